package com.velnevio.mydefaultpname.views;

import android.content.Context;
import android.widget.TextView;

import com.velnevio.mydefaultpname.utils.countdown.CountdownUnit;

/**
 * One unit of a countdown tile: the value left until the start time, above its label,
 * updated every second while shown. Shows 0 once the start time has passed.
 */
public class CountdownTextView extends TextView {

	private final String label;
	private final CountdownUnit unit;
	private final long unixStart;

	private final Runnable ticker = new Runnable() {
		@Override
		public void run() {
			update();
			postDelayed(this, 1000);
		}
	};

	public CountdownTextView(Context context, String label, CountdownUnit unit, long unixStart) {
		super(context);
		this.label = label;
		this.unit = unit;
		this.unixStart = unixStart;
		update();
	}

	private void update() {
		long secondsLeft = Math.max(0, unixStart - System.currentTimeMillis() / 1000);
		setText(unit.valueOf(secondsLeft) + "\n" + label);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		post(ticker);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(ticker);
		super.onDetachedFromWindow();
	}
}
