package com.velnevio.mydefaultpname.meeting;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.adapter.SectionedAdapter;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.presentations.PresentationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A class that takes a list of meeting list objects and builds ListAdapters for each section.
 *
 */
public final class SectionedMeetingAdapter extends SectionedAdapter {
	
	List<SearchResult> meetings;

	/**
	 * This is the constructor for the SectionedMeetingAdapter class.
	 * 
	 * @param context Application context variable
	 * @param meetings List of {@link SearchResult}
	 * @param loader Image loader
	 * @param presentationStore {@link PresentationManager} passed on to each section's adapter
	 * @param conference {@link Conference} for which to show meetings
	 */
	public SectionedMeetingAdapter(Context context, List<SearchResult> meetings, ImageLoader loader,
			PresentationManager presentationStore, Conference conference) {

		this.meetings = meetings;
		// This adapter supplies the header rows for each section, using the dark header layout.
		headerAdapter = new ArrayAdapter<>(context, R.layout.list_header_dark);

		// Meetings are grouped by getSection, and each group keeps the meetings in their input
		// order.
		for (int i = 0; i < meetings.size(); i++) {
			String section = meetings.get(i).getSection();
			if (!sections.containsKey(section)) {
				ArrayList<SearchResult> items = new ArrayList<SearchResult>();
				items.add(meetings.get(i));
				sections.put(section, items);
			} else {
				sections.get(section).add(meetings.get(i));
			}
		}
		
		// Section order follows the key iteration order of the sections map, which
		// SectionedAdapter declares.
		for (String key : sections.keySet()) {
			addSection(key, new MeetingListAdapter(context,  
					sections.get(key), loader, presentationStore, conference));
		}
	}


}
