package com.velnevio.mydefaultpname.booths.ui;

import android.content.DialogInterface;

/** Closes the "category selected on the map" dialog */
final class OkClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
