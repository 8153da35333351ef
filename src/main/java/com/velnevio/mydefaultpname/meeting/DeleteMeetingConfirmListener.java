/*
 * Handles the Yes button of the meeting delete dialog. It builds a syncable for the meeting,
 * deletes the meeting from the activity's repository, closes the dialog and reruns the current
 * search so the list no longer shows the row.
 */
package com.velnevio.mydefaultpname.meeting;

import android.content.DialogInterface;

import com.velnevio.mydefaultpname.sync.SyncManager;

final class DeleteMeetingConfirmListener implements DialogInterface.OnClickListener {
	final MeetingItemClickListener listener;
	final SearchResult item; 
	
	DeleteMeetingConfirmListener(MeetingItemClickListener listener, SearchResult item) {
		this.listener = listener;
		this.item =  item;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {				
				
		// The syncable is built from the meeting before the repository delete runs, so it still
		// has the full meeting to work from.
		item.getMeeting()
			.createSyncable(listener.activity.getApplicationContext(), 
					new SyncManager(listener.activity.getApplicationContext(), listener.activity.getConference()), 
					listener.activity.getConference(), true);
		listener.activity.meetingRepository.delete(item.getMeeting());
		dialog.dismiss();
		listener.activity.runSearch(listener.activity.searchText);
		

	}
}
