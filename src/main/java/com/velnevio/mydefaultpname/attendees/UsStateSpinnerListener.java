/*
 * Copies the name of the US state picked in a spinner into the activity's state text field.
 */
package com.velnevio.mydefaultpname.attendees;

import android.view.View;
import android.widget.AdapterView;

/** A picked US state goes into the form. */
final class UsStateSpinnerListener implements AdapterView.OnItemSelectedListener {

	final AttendeeProfileActivity activity;

	UsStateSpinnerListener(AttendeeProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 leaves the field unchanged; any other position is read from usStateNames at
		// the same index as the spinner item.
		if (position > 0) {
			activity.state_et.setText(activity.usStateNames.get(position));
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
