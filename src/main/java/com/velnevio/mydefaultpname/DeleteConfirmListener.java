package com.velnevio.mydefaultpname;

import android.content.DialogInterface;

import com.velnevio.mydefaultpname.presentations.Presentation;

/**
 * Handler for the positive button of the delete prompt.
 */
final class DeleteConfirmListener implements DialogInterface.OnClickListener {
		
		final PresentationItemClickListener parentListener;
		final Presentation presentation;
		
		DeleteConfirmListener(PresentationItemClickListener listener, Presentation presentation) {
			this.parentListener = listener;
			this.presentation = presentation;
		}
		
		@Override		//This makes it so that if you click yes, it deletes it
		public final void onClick(DialogInterface dialog, int which) {
			// Removes only the downloaded files, not the presentation entry itself. The button
			// index is ignored.
			presentation.deleteDownloads();
		}	
	}
