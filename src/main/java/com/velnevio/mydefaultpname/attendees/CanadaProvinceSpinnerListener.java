/*
 * Copies the chosen province name into the activity's state field. The spinner position indexes
 * the activity's canadaProvinceNames list directly, so that list must line up with the spinner
 * items.
 */
package com.velnevio.mydefaultpname.attendees;

import android.view.View;
import android.widget.AdapterView;

/** A picked Canadian province goes into the form. */
final class CanadaProvinceSpinnerListener implements AdapterView.OnItemSelectedListener {

	final AttendeeProfileActivity activity;

	CanadaProvinceSpinnerListener(AttendeeProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is ignored, leaving the state field unchanged.
		if (position > 0) {
			activity.state_et.setText(activity.canadaProvinceNames.get(position));
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
