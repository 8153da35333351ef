package com.velnevio.mydefaultpname.adapter;

import android.view.View;

/**
 * Shows the tapped slide of a SlideAdapter (slides are numbered from 1).
 */
final class SlideClickListener implements View.OnClickListener {

	final SlideAdapter adapter;
	final int position;

	SlideClickListener(SlideAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.getSlideBitmap(position + 1);
		}
	}
}
