/*
 * Watches editable text and sets a TextView's colour to the attendee profile text colour once the
 * text is non-empty.
 */
package com.velnevio.mydefaultpname.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.velnevio.alaac2016.R;

public final class TextColorWatcher implements TextWatcher {

	private TextView textView;
	
	public TextColorWatcher(final TextView textView) {
		this.textView = textView;
	}
	
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// Null or empty text leaves the colour unchanged, so clearing the field does not undo the
		// change.
		if ((s != null) && (s.length() > 0)) {
	    	textView.setTextColor(textView.getContext().getResources().getColor(R.color.attendee_profile_text));
	    }	
	}

	@Override
	public final void afterTextChanged(Editable s) {}
	
}
