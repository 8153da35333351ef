/*
 * Routes taps on search-result rows. A swipe asks to delete the item, and a plain tap opens it.
 * Presentations get a delete-content dialog only when they have downloaded files. Meetings get a
 * delete dialog whose Yes button is handled by DeleteMeetingConfirmListener. Each dialog is stored
 * in the activity's dialog field, so the activity keeps a reference to the one most recently
 * shown.
 */
package com.velnevio.mydefaultpname.meeting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.listeners.SwipeDetector;
import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * The click listener that deals with clicks on the meeting items.
 *
 */
final class MeetingItemClickListener implements AdapterView.OnItemClickListener {
	final MyScheduleSearchActivity activity;
	final SwipeDetector detector;
	
	MeetingItemClickListener(MyScheduleSearchActivity activity, SwipeDetector detector) {
		this.activity = activity;
		this.detector = detector;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, 
			final int position, long id) {
		// The adapter item is cast to SearchResult, so the adapter must hold only SearchResult
		// objects.
		final SearchResult currItem = (SearchResult) activity.adapter.getItem(position);
		// The detector's swipe state for this same touch decides between deletion and navigation.
		if (detector.swipeDetected()) {
			if (currItem.isPresentation()) {
				// If no files have been downloaded there is nothing to delete, so the swipe is
				// ignored and no dialog appears.
				if (currItem.getPresentation().hasDownloadedFiles(false)) {
			
					activity.dialog = new AlertDialog.Builder(activity).create();
					activity.dialog.setTitle(activity.getString(R.string.delete_content_confirmation));
					activity.dialog.setCancelable(false);
	
					activity.dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.yes), new DeleteContentConfirmListener(this, currItem));
	
					activity.dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.no), new DeleteContentCancelListener(this));
		
		
					// Set the Icon for the Dialog
					activity.dialog.setIcon(android.R.drawable.ic_dialog_alert);
					activity.dialog.show();
				}
	
			} else {
				activity.dialog = new AlertDialog.Builder(activity).create();
				activity.dialog.setTitle(activity.getString(R.string.delete_verification));
				activity.dialog.setMessage(String.format(activity.getString(R.string.meeting_delete_verification), 
						currItem.getMeeting().getTitle()));
				// Unlike the content dialog, this one can be dismissed with the back key without
				// choosing an answer.
				activity.dialog.setCancelable(true);
				activity.dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes",
						new DeleteMeetingConfirmListener(this, currItem));
				activity.dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No",
						new DeleteMeetingCancelListener(this));
				activity.dialog.show();
			}
				
			
		} else {
			// Presentations open through Navigator by id, and every other item is treated as a
			// meeting and opened in MeetingActivity.
			if (currItem.isPresentation()) {
				Navigator.openPresentation(activity, currItem.getId());
			} else {
				MeetingActivity.launch(activity, currItem.getId());
			}
		}
	}

}
