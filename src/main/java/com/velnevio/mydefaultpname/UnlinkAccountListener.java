/*
 * Confirms unlinking: shows a toast, logs out of the event, closes the dialog and returns to the
 * container load screen.
 */
package com.velnevio.mydefaultpname;

import android.content.DialogInterface;
import android.widget.Toast;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Unlinks the account and returns to the container load screen.
 */
final class UnlinkAccountListener implements DialogInterface.OnClickListener {
	
	final SettingsActivity activity;
	
	UnlinkAccountListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		Toast.makeText(activity, "Unlinking account...", Toast.LENGTH_LONG).show();
		
		// Logs out before navigating, so the load screen starts without the linked account.
		activity.logOutOfEvent();
		
		dialog.dismiss();
		// Runs after dismiss so the dialog is closed before the next screen opens.
		Navigator.openContainerLoad(activity);
	}
}
