/*
 * Builds an indeterminate progress dialog whose message newInstance stores in the fragment's
 * argument bundle and onCreateDialog reads back.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * A progress dialog with a message.
 */
public final class DialogFrag extends DialogFragment {

	private static final String MESSAGE = "message";

	public static DialogFrag newInstance(String message) {
		DialogFrag fragment = new DialogFrag();
		Bundle args = new Bundle();
		args.putString(MESSAGE, message);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		ProgressDialog dialog = new ProgressDialog(getActivity());
		// The message comes from the arguments, not a field, so it survives when the system
		// recreates the fragment.
		dialog.setMessage(getArguments().getString(MESSAGE));
		dialog.setIndeterminate(true);
		return dialog;
	}
}
