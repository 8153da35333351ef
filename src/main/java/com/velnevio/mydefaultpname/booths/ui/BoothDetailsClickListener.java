package com.velnevio.mydefaultpname.booths.ui;

import android.view.View;

import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.utils.StringUtils;

import de.greenrobot.event.EventBus;

/** Toggles the visited mark of an exhibitor row, stores and syncs it, and tells the map */
final class BoothDetailsClickListener implements View.OnClickListener {

	final ExhibitorSearchAdapter adapter;
	final BoothData booth;

	BoothDetailsClickListener(ExhibitorSearchAdapter adapter, BoothData booth) {
		this.adapter = adapter;
		this.booth = booth;
	}

	@Override
	public void onClick(View v) {
		booth.setVisited(StringUtils.isTrue(booth.getVisited()) ? "0" : "1");
		adapter.listener.saveState(adapter.getContext(), adapter.conference, booth);
		adapter.notifyDataSetChanged();
		EventBus.getDefault().post(new BoothVisitedEvent(booth));
	}
}
