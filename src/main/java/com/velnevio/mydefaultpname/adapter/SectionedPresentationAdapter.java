/*
 * Builds a sectioned presentation list whose section keys depend on the group mode: 1 keys by date
 * plus time, 2 by the first letter of the title, and 3 by start time. Each mode walks the input
 * once and collects presentations with equal keys into a new PresentationList in the inherited
 * sections map. It then registers every entry through addSection, each with its own
 * PresentationAdapter that gets the same display flags, loader and formatter. Any other group
 * value sets no header adapter and adds no sections.
 */
package com.velnevio.mydefaultpname.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationList;
import com.velnevio.mydefaultpname.presentations.PresentationManager;
import com.velnevio.mydefaultpname.presentations.PresentationTitleNumberDisplay;
import com.velnevio.mydefaultpname.sessions.SessionNumberFormatter;

public final class SectionedPresentationAdapter extends SectionedAdapter {

	/**
	 * Built once and shared by every instance; each section's PresentationAdapter receives this
	 * same options object.
	 */
	protected static DisplayOptions	imageOptions	= new DisplayOptionsBuilder()
															.cacheInMemory()
															.cacheOnDisk(true)
															.showStubImage()
															.build();

	public SectionedPresentationAdapter(Context context,
			PresentationList presentationList,
			PresentationManager presentationManager,
			ImageLoader imageLoader,
			boolean showBookmark,
			boolean row1Title,
			int group,
			boolean showCode,
			boolean showRow2,
			PresentationTitleNumberDisplay titleNumberDisplay,
			Conference theConference, SessionNumberFormatter formatter) {
		super();

		if (group == 1) { // group by date/time
			this.headerAdapter = new ArrayAdapter<String>(context,
					R.layout.list_header_dark);

			for (int i = 0; i < presentationList.size(); i++) {
				String presentationDate;

				// The key string is also the header text, so its format decides both grouping and
				// label. When timeDisplay is true, presentations on the same date with different
				// time lengths fall into separate sections.
				if (presentationList.getPresentation(i).timeDisplay() == true) {

					presentationDate = presentationList.getPresentation(i).getDate() + " "
							+ presentationList.getPresentation(i).getTimeLength();

				} else {
					presentationDate = presentationList.getPresentation(i).getDateNoYear()
							+ " " + presentationList.getPresentation(i).getStartTime();
				}

				PresentationList pl;

				// The first presentation for a key creates its list, and later ones are appended,
				// which keeps input order within a section.
				if (!sections.containsKey(presentationDate)) {
					pl = new PresentationList(theConference);

					pl.addPresentation(presentationList.getPresentation(i));
					sections.put(presentationDate, pl);

				} else {

					sections.get(presentationDate).add(presentationList.getPresentation(i));
				}

			}

			// Each section gets its own adapter over only its own presentations, and all of them
			// use the search-list row layout.
			for (String section : sections.keySet()) {

				this.addSection(section, new PresentationAdapter(context,
						R.layout.presentation_search_list,
						(PresentationList) sections.get(section),
						presentationManager, imageLoader, showBookmark,
						row1Title, showCode, showRow2, titleNumberDisplay,
						theConference, imageOptions, formatter));
			}
		} else if (group == 2) { // group by first letter of the title

			this.headerAdapter = new ArrayAdapter<String>(context,
					R.layout.list_header_dark);

			String currentChar;
			for (int i = 0; i < presentationList.size(); i++) {

				Presentation thePres = presentationList.getPresentation(i);

				// The sorting title wins over the display title. Both are trimmed only for the
				// emptiness test, which keeps substring(0, 1) off empty strings. When both are
				// blank the key is a space, which then falls into "@".
				if ((!thePres.getTitleSorting().trim().equals("")))
					currentChar = presentationList.getPresentation(i).getTitleSorting()
							.substring(0, 1).toUpperCase();
				else if ((!thePres.getTitle().trim().equals("")))
					currentChar = presentationList.getPresentation(i).getTitle()
							.substring(0, 1).toUpperCase();
				else
					currentChar = " ";

				// sort all numbers and special characters into one category
				if (currentChar.charAt(0) > 'Z' || currentChar.charAt(0) < 'A') {
					// Anything outside A to Z after upper-casing goes to the shared "@" section,
					// for example "3D Imaging" giving '3', or accented letters, which sort above
					// 'Z'.
					currentChar = "@";
				}

				PresentationList pl;

				if (!sections.containsKey(currentChar)) {
					pl = new PresentationList(theConference);

					pl.addPresentation(presentationList.getPresentation(i));
					sections.put(currentChar, pl);

				} else {

					sections.get(currentChar).add(presentationList.getPresentation(i));
				}

			}

			for (String section : sections.keySet()) {

				this.addSection(section, new PresentationAdapter(context,
						R.layout.presentation_search_list,
						(PresentationList) sections.get(section),
						presentationManager, imageLoader, showBookmark,
						row1Title, showCode, showRow2, titleNumberDisplay,
						theConference, imageOptions, formatter));

			}
		} else if (group == 3) { // group by time

			this.headerAdapter = new ArrayAdapter<String>(context,
					R.layout.list_header_dark);

			for (int i = 0; i < presentationList.size(); i++) {

				// Only the start time forms the key, so presentations on different days with the
				// same start time share one section.
				String presStartTime = presentationList.getPresentation(i).getStartTime();

				PresentationList pl;

				if (!sections.containsKey(presStartTime)) {
					pl = new PresentationList(theConference);

					pl.addPresentation(presentationList.getPresentation(i));
					sections.put(presStartTime, pl);

				} else {

					sections.get(presStartTime).add(presentationList.getPresentation(i));
				}

			}

			for (String section : sections.keySet()) {

				this.addSection(section, new PresentationAdapter(context,
						R.layout.presentation_search_list,
						(PresentationList) sections.get(section),
						presentationManager, imageLoader, showBookmark,
						row1Title, showCode, showRow2, titleNumberDisplay,
						theConference, imageOptions, formatter));

			}

		}

	}
}
