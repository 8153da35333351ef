package com.velnevio.mydefaultpname.interfaces;

/**
 * An item ordered by its alphanumeric number (presentation or poster number).
 */
public interface AlphaNumSortable {

	/** The text the item sorts by, e.g. "A12" */
	String getAlphaNum();
}
