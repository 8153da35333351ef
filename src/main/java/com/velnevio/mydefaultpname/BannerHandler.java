package com.velnevio.mydefaultpname;

import android.os.Handler;
import android.os.Message;

import com.velnevio.mydefaultpname.network.NetworkUtils;

/**
 * Ends the event splash once the event's configuration is there: checks every second until
 * the download has stored it. When no download runs (offline, or the configuration was
 * already fetched on an earlier start) the stored configuration is used.
 */
final class BannerHandler extends Handler {

	final BannerActivity activity;

	BannerHandler(BannerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		boolean downloading = NetworkUtils.isOnline(activity) && !activity.getSettings().isCalendarOptionSet();
		if (EventScribeApplication.getConfigInfo() == null && !downloading) {
			EventScribeApplication.setConfigInfo(activity.getConfig());
		}
		if (EventScribeApplication.getConfigInfo() != null) {
			activity.proceedToNext();
		} else {
			sendEmptyMessageDelayed(1, 1000);
		}
	}
}
