package com.velnevio.mydefaultpname.recycler;

import android.support.v7.widget.GridLayoutManager;

/**
 * A grid with a fixed number of equal columns that scrolls vertically.
 */
public final class FixedGridLayoutManager extends GridLayoutManager {

	public FixedGridLayoutManager() {
		// the context argument is not used by the grid
		super(null, 1);
	}

	public void setColumnCount(int columnCount) {
		setSpanCount(columnCount);
	}
}
