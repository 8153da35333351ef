/*
 * Polls every second until the app's configuration is loaded, then opens the home screen, or stops
 * with a toast once the device is offline.
 */
package com.velnevio.mydefaultpname;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.velnevio.mydefaultpname.network.NetworkUtils;

final class ConfigWaitHandler extends Handler {
	
	final PrivacyActivity activity;
	
	ConfigWaitHandler(final PrivacyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		if (EventScribeApplication.getConfigInfo() != null) {
			// Dismisses the progress dialog only when it is showing.
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
	            activity.progressDialog.dismiss();
	        }
			
			activity.openHome();
		} else {
			if (NetworkUtils.isOnline(activity.getApplicationContext())) {
				// Re-posts itself, so the check repeats every 1000 ms while online with no retry
				// limit.
				sendMessageDelayed(new Message(), 1000);
			} else {
				if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
		            activity.progressDialog.dismiss();
		        }
				
				Toast.makeText(activity, 
						"Internet Connection is required.  Please try again later.",
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
