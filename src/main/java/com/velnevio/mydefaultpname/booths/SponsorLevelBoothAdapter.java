package com.velnevio.mydefaultpname.booths;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.adapter.SectionedAdapter;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.images.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Booth adapter that shows booths organized based on their sponsor level.
 */
public final class SponsorLevelBoothAdapter extends SectionedAdapter {

	// The booths as they are displayed in the list.
	protected List<BoothData> displayBooths = null;
	
	// All of the booths.
	protected List<BoothData> allBooths = null;
	
	/**
	 * @param context the application or activity context
	 * @param boothList the list of BoothData objects to display
	 * @param dataManager the booth data manager
	 * @param nameDisplay how exhibitor names are shown
	 * @param showBookmarks whether to show exhibitor bookmarks
	 * @param imageLoader image loading utility
	 * @param boothOption whether to show booth number in the ListView
	 * @param hideLogo whether to hide logos in the ListView
	 */
	public SponsorLevelBoothAdapter(Context context, List<BoothData> boothList, BoothDataManager dataManager, int nameDisplay, boolean showBookmarks, ImageLoader imageLoader, boolean boothOption, boolean hideLogo, Conference conference) {

		// Make a copy of the list of all booths.
		allBooths = new ArrayList<BoothData>(boothList);

		// Section headers use the dark list header layout.
		headerAdapter = new ArrayAdapter<String>(context, R.layout.list_header_dark);

		// Create a list for each sponsor level.
		for (int i = 0; i < allBooths.size(); i++) {
			String compareSponsor = allBooths.get(i).getSponsorLevelLabel();
			
			// If the sponsor level hasn't been added as a section yet, do so.
			if (!sections.containsKey(compareSponsor)) {
				List<BoothData> sectionList = new ArrayList<BoothData>();
				sectionList.add(allBooths.get(i));
				sections.put(compareSponsor, sectionList);
			} else {
				sections.get(compareSponsor).add(allBooths.get(i));
			}

		}

		for (String sponsor : sections.keySet()) {
			// Each sponsor level gets its own BoothListAdapter, which holds only that level's
			// booths.
			addSection(sponsor, new BoothListAdapter(context, R.layout.sponsor_search_list, sections.get(sponsor), dataManager, nameDisplay, showBookmarks, imageLoader, boothOption, hideLogo, conference));
		}

		// A separate copy of every booth, so changes to displayBooths leave allBooths and the
		// caller's list untouched.
		displayBooths = new ArrayList<BoothData>(allBooths);
	}


}
