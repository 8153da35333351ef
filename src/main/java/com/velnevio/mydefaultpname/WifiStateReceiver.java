package com.velnevio.mydefaultpname;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

/** Stops the bulk download when the wifi connection is lost (wifi-only downloads). */
final class WifiStateReceiver extends BroadcastReceiver {

	final ImageDownloaderActivity activity;

	WifiStateReceiver(ImageDownloaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!intent.getBooleanExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED, false)) {
			ImageDownloaderActivity.onWifiLost(activity);
		}
	}
}
