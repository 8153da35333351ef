package com.velnevio.mydefaultpname.glance;

/**
 * The column labels drawn above the cells of the first grid row.
 */
interface HorizontalProvider {

	boolean hasDecoration(int position);

	String getDecorationText(int position);
}
