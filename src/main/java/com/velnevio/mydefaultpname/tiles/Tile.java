package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.view.View;

/**
 * One tile of a tile wall: builds its view.
 */
public interface Tile {

	View createView(Context context);
}
