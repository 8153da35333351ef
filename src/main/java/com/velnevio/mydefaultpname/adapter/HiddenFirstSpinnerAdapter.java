/*
 * Spinner adapter whose dropdown hides the row at selectedPosition. The closed spinner still shows
 * that item normally, because only getDropDownView is overridden.
 */
package com.velnevio.mydefaultpname.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velnevio.alaac2016.R;

import java.util.ArrayList;

/**
 * The selected item is not visible in the list, but still occupies the first position.
 * 
 */
public final class HiddenFirstSpinnerAdapter extends ArrayAdapter<String> {

    /**
     * Stays at 0 in this class, so the first list entry is the one hidden from the dropdown.
     */
    private int selectedPosition = 0;
	
    public HiddenFirstSpinnerAdapter(Context context, ArrayList<String> list) {
        super(context, R.layout.attendee_profile_spinner_textview, list);
    }

    public android.view.View getDropDownView(int position, android.view.View convertView, android.view.ViewGroup parent) {
        View dropDownView;
        if (position == selectedPosition) {
            TextView hiddenView = new TextView(getContext());
            dropDownView = hiddenView;
            hiddenView.setVisibility(View.GONE);
        } else {
            // Passes null rather than convertView so that a recycled GONE TextView is never reused
            // as a visible row; super inflates a fresh one instead.
            dropDownView = super.getDropDownView(position, null, parent);
        }
        return dropDownView;
    }
}
