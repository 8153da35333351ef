package com.velnevio.mydefaultpname.glance;

/**
 * The content block drawn over each grid cell.
 */
interface BlockDecorationProvider {

	/** Whether the cell has no presentation of its own */
	boolean isHeader(int position);

	/** Whether a cell without presentation still gets its background drawn */
	boolean hasDecoration(int position);

	String getTitle(int position);

	/** Background colour as "#rrggbb", or null */
	String getBackgroundColor(int position);

	/** View visibility of the block text */
	int getVisibility(int position);
}
