package com.velnevio.mydefaultpname.booths.ui;

import android.view.View;

import de.greenrobot.event.EventBus;

/** The "find on map" icon of a category row: highlights the category on the map */
final class CategoryClickListener implements View.OnClickListener {

	final String category;

	CategoryClickListener(String category) {
		this.category = category;
	}

	@Override
	public void onClick(View v) {
		EventBus.getDefault().post(new CategorySelectedEvent(category));
	}
}
