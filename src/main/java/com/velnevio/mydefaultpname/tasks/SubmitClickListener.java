/*
 * Passes a submit tap on to TaskDisplayActivity.submitAnswer with the activity given at
 * construction; the tapped view itself is not used.
 */
package com.velnevio.mydefaultpname.tasks;

import android.view.View;

/**
 * Grades the chosen answer of the task.
 */
final class SubmitClickListener implements View.OnClickListener {

	private final TaskDisplayActivity activity;

	SubmitClickListener(TaskDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TaskDisplayActivity.submitAnswer(activity);
	}
}
