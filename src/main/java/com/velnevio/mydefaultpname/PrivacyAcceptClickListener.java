/*
 * Records that the privacy terms were accepted, then moves to home at once or waits for the
 * configuration to load.
 */
package com.velnevio.mydefaultpname;

import android.app.ProgressDialog;
import android.os.Message;
import android.view.View;

import com.velnevio.mydefaultpname.account.AccountSaver;

final class PrivacyAcceptClickListener implements View.OnClickListener {

	final PrivacyActivity activity;
	
	PrivacyAcceptClickListener(final PrivacyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// The flag is saved before navigating, so it persists even if the config wait fails.
		activity.getAccount().setPrivacySigned(true);
		AccountSaver as = new AccountSaver(activity);
		as.save(activity.getAccount());
		as.close();
		
		if (EventScribeApplication.getConfigInfo() != null) {
			activity.openHome();
		} else {
			// Stored on the activity because ConfigWaitHandler reads and dismisses that same
			// field.
			activity.progressDialog = ProgressDialog.show(activity, "", "Loading Configuration");
			activity.handler.sendMessageDelayed(new Message(), 1000);
		}
	}
}
