/*
 * Shows a message in a title-less dialog styled by R.style.IosDialog, with one OK view.
 * newInstance stores the message in the fragment's arguments, and onCreateView reads it back into
 * the message view. onResume then sets the dialog window to a fixed width taken from resources,
 * with a height that wraps the content.
 */
package com.velnevio.mydefaultpname.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.velnevio.alaac2016.R;

public class IosDialogFragment extends DialogFragment{


    /**
     * The message is stored under the "message" key, and onCreateView reads that same key, so the
     * two must change together. Arguments are kept when the fragment is recreated, while
     * constructor parameters are not.
     */
    public static IosDialogFragment newInstance(String message){
        IosDialogFragment fragment = new IosDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before the dialog is built, so the no-title style and the theme apply
        // to it.
        setStyle(STYLE_NO_TITLE, R.style.IosDialog);
    }

    /**
    * {@inheritDoc}
    */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ios_dialog, container, false);
        ((TextView) view.findViewById(R.id.message_tv)).setText(getArguments().getString("message"));
        ((TextView) view.findViewById(R.id.ok_tv)).setOnClickListener(new OkClickListener(this));
        // Lets a tap outside the dialog dismiss it, as well as the OK view.
        getDialog().setCanceledOnTouchOutside(true);
        return view;
    }

    @Override
    public void onResume() {
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        // getDimension returns a float, and the cast truncates it to whole pixels for the window
        // width.
        params.width = (int) getContext().getResources().getDimension(R.dimen.ios_dialog_width);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The cast holds because getAttributes returns a WindowManager.LayoutParams, which is only
        // read through its ViewGroup supertype here.
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
        super.onResume();
    }
}
