/*
 * Handles the negative button of the delete prompt by doing nothing, so the dialog just closes.
 */
package com.velnevio.mydefaultpname;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
		
	final PresentationItemClickListener parentListener;
		
	CancelDialogListener(PresentationItemClickListener listener) {
		this.parentListener = listener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	
	}
}
