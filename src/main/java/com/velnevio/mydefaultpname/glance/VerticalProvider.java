package com.velnevio.mydefaultpname.glance;

/**
 * The row label drawn at the left of each grid row.
 */
interface VerticalProvider {

	String getDecorationText(int position);
}
