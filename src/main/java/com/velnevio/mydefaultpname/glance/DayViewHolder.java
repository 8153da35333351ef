/*
 * Holds one day label of the day strip and passes taps on the whole item to its DayAdapter.
 */
package com.velnevio.mydefaultpname.glance;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velnevio.alaac2016.R;

/**
 * A day of the day strip; a tap selects the day.
 */
final class DayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	private final DayAdapter adapter;
	private final TextView dayText;

	DayViewHolder(View itemView, DayAdapter adapter) {
		super(itemView);
		this.adapter = adapter;
		this.dayText = (TextView) itemView.findViewById(R.id.glance_day_tv);
		itemView.setOnClickListener(this);
	}

	void bind(String day) {
		dayText.setText(day);
	}

	@Override
	public void onClick(View v) {
		// Hands over the holder itself, so the adapter can work out the tapped position.
		adapter.dispatchItemClick(this);
	}
}
