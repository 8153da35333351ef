/*
 * Closes the task screen by finishing the activity this listener was built with, so no answer gets
 * graded.
 */
package com.velnevio.mydefaultpname.tasks;

import android.view.View;

/**
 * Leaves the task without answering.
 */
final class CancelClickListener implements View.OnClickListener {

	private final TaskDisplayActivity activity;

	CancelClickListener(TaskDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
