/*
 * Runs when the delete confirmation is accepted: deletes the row item's downloaded files according
 * to its content type, then removes the row from the activity's section lists and redraws the
 * expandable list. The item and both positions are those of the row when the dialog was built.
 */
package com.velnevio.mydefaultpname.managecontent;

import android.content.DialogInterface;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;

/**
 * "Yes" in the delete confirmation: deletes the downloaded files of the row's presentation
 * (content type 1) or poster (type 3) and takes the row out of the list.
 */
final class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final ContentChildClickListener parent;
	final int contentType;
	final Object item;
	final int groupPosition;
	final int childPosition;

	DeleteConfirmListener(ContentChildClickListener parent, int contentType, Object item, int groupPosition,
			int childPosition) {
		this.parent = parent;
		this.contentType = contentType;
		this.item = item;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SearchContentActivity activity = parent.activity;
		Conference conference = activity.conference;
		// Types other than 1 and 3 delete no files here, but their row is still removed below.
		if (contentType == 1) {
			new Presentation((PresentationData) item, conference).deleteDownloads();
		} else if (contentType == 3) {
			((PosterData) item).deleteDownloads(conference.getConfig(), conference.getAccount().getPosterQuality());
		}
		// groupPosition picks the section name that keys the section's item list, and
		// childPosition indexes into that list, so both must still match the list as it was when
		// the dialog opened.
		activity.sectionItems.get(activity.sections.get(groupPosition)).remove(childPosition);
		parent.adapter.notifyDataSetChanged();
	}
}
