package com.velnevio.mydefaultpname.tiles;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velnevio.mydefaultpname.utils.DeviceUtils;

/**
 * The grid's cell spacing (dp) around each tile of a recycler tile grid.
 */
public final class TileSpacingDecoration extends RecyclerView.ItemDecoration {

	private final int halfSpacing;

	public TileSpacingDecoration(int cellSpacing) {
		this.halfSpacing = DeviceUtils.toPixels(cellSpacing) / 2;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
	}
}
