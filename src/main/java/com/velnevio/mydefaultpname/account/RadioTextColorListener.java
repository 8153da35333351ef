/*
 * Resets a TextView's text colour to the attendee profile text colour whenever the checked button
 * in a radio group changes, for any checked id.
 */
package com.velnevio.mydefaultpname.account;

import android.widget.RadioGroup;
import android.widget.TextView;

import com.velnevio.alaac2016.R;

public final class RadioTextColorListener implements RadioGroup.OnCheckedChangeListener {
	
	private TextView textView;
	
	public RadioTextColorListener(final TextView textView) {
		this.textView = textView;
	}
	
	@Override
	public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
		this.textView.setTextColor(this.textView.getContext().getResources().getColor(R.color.attendee_profile_text));
	}
}
