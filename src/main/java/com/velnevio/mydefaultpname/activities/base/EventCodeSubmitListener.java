/*
 * Does the same check as the keyboard path. The field is read and trimmed when clicked, so the
 * button always submits the text shown at that moment.
 */
package com.velnevio.mydefaultpname.activities.base;

import android.view.View;
import android.widget.EditText;

/** Checks the entered event code. */
final class EventCodeSubmitListener implements View.OnClickListener {

	final EventCodeFragment fragment;
	final EditText codeInput;

	EventCodeSubmitListener(EventCodeFragment fragment, EditText codeInput) {
		this.fragment = fragment;
		this.codeInput = codeInput;
	}

	@Override
	public void onClick(View v) {
		fragment.checkEventCode(codeInput.getText().toString().trim());
	}
}
