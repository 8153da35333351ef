/*
 * Handles taps on the presentation search list: a swipe on an item with downloaded files asks
 * whether to delete them, and a plain tap opens it.
 */
package com.velnevio.mydefaultpname;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.listeners.SwipeDetector;
import com.velnevio.mydefaultpname.presentations.Presentation;

final class PresentationItemClickListener implements AdapterView.OnItemClickListener {
	
	final PresentationSearchActivity activity;
	final SwipeDetector swipeDetector;
		
	PresentationItemClickListener(PresentationSearchActivity activity, SwipeDetector swipeDetector) {
		this.activity = activity;
		this.swipeDetector = swipeDetector;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Presentation selectedPres = (Presentation) activity.adapter.getItem(position);
		// The shared SwipeDetector tells whether the tap that fired came from a swipe gesture.
		if(swipeDetector.swipeDetected()){
			// Swipes on items without downloads are ignored; no dialog appears.
			if(selectedPres.hasDownloadedFiles(false)){
				AlertDialog deleteAlert = new AlertDialog.Builder(activity).create();
				deleteAlert.setTitle(activity.getString(R.string.delete_content_confirmation));
				// Not cancelable, so the prompt closes only through Yes or No.
				deleteAlert.setCancelable(false);
				deleteAlert.setButton(AlertDialog.BUTTON_POSITIVE,
						activity.getString(R.string.yes), new DeleteConfirmListener(this, selectedPres));
				deleteAlert.setButton(AlertDialog.BUTTON_NEGATIVE,
						activity.getString(R.string.no), new CancelDialogListener(this));
				deleteAlert.setIcon(android.R.drawable.ic_dialog_alert);
				deleteAlert.show();
			}
		}
		else{
			activity.openPresentation(selectedPres);
		}
	}
}
