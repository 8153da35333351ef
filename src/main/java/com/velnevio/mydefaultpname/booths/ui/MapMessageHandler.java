package com.velnevio.mydefaultpname.booths.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import de.greenrobot.event.EventBus;

/** Reports the map as ready when the delayed message (sent after the booths) arrives. */
final class MapMessageHandler extends Handler {

	MapMessageHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		EventBus.getDefault().post(new MapReadyEvent());
	}
}
