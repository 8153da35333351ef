package com.velnevio.mydefaultpname;

import android.content.DialogInterface;

/**
 * Applies the item chosen in the dialog, then closes the dialog.
 */
final class SettingsChoiceListener implements DialogInterface.OnClickListener {		
	
	final SettingsActivity activity;
	
	SettingsChoiceListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// which is the index of the chosen item. It is applied before the dialog closes.
		activity.onCalendarOptionChosen(which);
		dialog.dismiss();
	}
}
