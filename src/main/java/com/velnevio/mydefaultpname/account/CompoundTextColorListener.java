/*
 * Resets a TextView's text colour to the attendee profile text colour whenever a compound button's
 * checked state changes, whether it becomes checked or unchecked.
 */
package com.velnevio.mydefaultpname.account;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.velnevio.alaac2016.R;

public final class CompoundTextColorListener implements CompoundButton.OnCheckedChangeListener {
	
	private TextView textView;
	
	public CompoundTextColorListener(final TextView textView) {
		this.textView = textView;
	}
	
	@Override
	public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		this.textView.setTextColor(this.textView.getContext().getResources().getColor(R.color.attendee_profile_text));
	}
}
