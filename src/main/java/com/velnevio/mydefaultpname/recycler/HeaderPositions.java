package com.velnevio.mydefaultpname.recycler;

import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Shows a row's own section header only at the given positions.
 */
final class HeaderPositions implements SectionHeaderBinder<Object, TextView> {

	private final List<Integer> positions;

	HeaderPositions(List<Integer> positions) {
		this.positions = positions;
	}

	@Override
	public void bind(Object item, TextView view, int position) {
		view.setVisibility(positions.contains(position) ? View.VISIBLE : View.GONE);
	}
}
