package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.view.View;

/**
 * Builds the view of one kind of tile.
 */
public interface TileViewFactory {

	/**
	 * Given only a context, so the tile kind alone decides the view it builds.
	 */
	View createView(Context context);
}
