/*
 * Turns a tap in the photo options dialog into an action on the attendee profile screen, after
 * aligning the dialog index with a fixed order of options.
 */
package com.velnevio.mydefaultpname.attendees;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * The photo options dialog: [delete,] take a photo (request 5), or pick one from the library (request 4).
 */
final class PhotoOptionsClickListener implements DialogInterface.OnClickListener {

	final AttendeeProfileActivity activity;
	final boolean hasPhoto;

	PhotoOptionsClickListener(AttendeeProfileActivity activity, boolean hasPhoto) {
		this.activity = activity;
		this.hasPhoto = hasPhoto;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Without a photo the dialog has no delete entry, so each index is shifted up by one:
		// tapping the first entry (which 0) gives option 1, the camera.
		int option = hasPhoto ? which : which + 1;
		if (option == 0) {
			AttendeeProfileActivity.markPhotoDeleted(activity);
			activity.showDefaultPhoto();
		} else if (option == 1) {
			activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 5);
		} else {
			AttendeeProfileActivity.pickImageFromLibrary(activity);
		}
	}
}
