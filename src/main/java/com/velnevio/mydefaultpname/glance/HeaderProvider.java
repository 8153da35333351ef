package com.velnevio.mydefaultpname.glance;

/**
 * The title drawn above the grid for its first visible cell.
 */
interface HeaderProvider {

	String getHeaderText(int position);
}
