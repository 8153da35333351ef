/*
 * On each change of the search text, stores the new text in the list fragment's filterText and
 * starts filtering with it; the before and after callbacks do nothing.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the list as the search text changes.
 */
final class SearchTextWatcher implements TextWatcher {

	final ESFragmentList fragment;

	SearchTextWatcher(ESFragmentList fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		fragment.filterText = s;
		fragment.startFilter(s);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
