/*
 * Starts the question display screen for the menu item's presentation. The presentation's data
 * goes in as an intent extra, so the questions screen gets the data itself rather than an id.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.surveys.questions.QuestionDisplayActivity;

/**
 * Opens the survey of the presentation.
 */
final class SurveyClickListener implements View.OnClickListener {

	final SurveyMenuItem menuItem;

	SurveyClickListener(SurveyMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(v.getContext(), QuestionDisplayActivity.class);
		// The data is read from the menu item's presentation at click time and sent under the
		// extra key "presentation".
		intent.putExtra("presentation", menuItem.presentation.getPresentationData());
		v.getContext().startActivity(intent);
	}
}
