/*
 * Click handler that passes the held presentation's evaluation URL to Navigator.openUrlOrWebview.
 * The URL is read at the moment of the tap.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the presentation's evaluation.
 */
final class EvaluationClickListener implements View.OnClickListener {

	final EvaluationMenuItem menuItem;

	EvaluationClickListener(EvaluationMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Navigator.openUrlOrWebview(v.getContext(), menuItem.presentation.getEvalUrl());
	}
}
