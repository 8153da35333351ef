/*
 * Sends the keyboard action on the event code field to the fragment's check, trimmed so
 * surrounding spaces never reach checkEventCode.
 */
package com.velnevio.mydefaultpname.activities.base;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

/** The keyboard's action key checks the entered event code. */
final class EventCodeEditorListener implements TextView.OnEditorActionListener {

	final EventCodeFragment fragment;
	final EditText codeInput;

	EventCodeEditorListener(EventCodeFragment fragment, EditText codeInput) {
		this.fragment = fragment;
		this.codeInput = codeInput;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		fragment.checkEventCode(codeInput.getText().toString().trim());
		// Returning true consumes the action whatever the actionId, so the default handling of the
		// action does not run.
		return true;
	}
}
