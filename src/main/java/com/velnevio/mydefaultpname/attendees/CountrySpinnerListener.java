package com.velnevio.mydefaultpname.attendees;

import android.view.View;
import android.widget.AdapterView;

/**
 * A picked country goes into the form; the United States and Canada offer their states or
 * provinces, other countries cover the state spinner.
 */
final class CountrySpinnerListener implements AdapterView.OnItemSelectedListener {

	final AttendeeProfileActivity activity;

	CountrySpinnerListener(AttendeeProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			// the "Country" placeholder
			return;
		}
		String country = activity.countryNames.get(position);
		activity.country_et.setText(country);
		if (country.equals(activity.usCountryName)) {
			activity.setupUsStates();
		} else if (country.equals(activity.canadaCountryName)) {
			activity.setupCanadaProvinces();
		} else {
			activity.state_et.setText("");
			activity.stateHider.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
