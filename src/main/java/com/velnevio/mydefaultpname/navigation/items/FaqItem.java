/*
 * Drawer entry that keeps the FAQ address it was built with and passes it unchanged to Navigator
 * each time the row is opened.
 */
package com.velnevio.mydefaultpname.navigation.items;

import android.content.Context;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the event's FAQ page.
 */
public final class FaqItem extends SectionHeaderItem {

	private final String url;

	public FaqItem(String label, String url) {
		super(label);
		this.url = url;
	}

	@Override
	public void open(Context context) {
		Navigator.openUrlOrWebview(context, url);
	}
}
