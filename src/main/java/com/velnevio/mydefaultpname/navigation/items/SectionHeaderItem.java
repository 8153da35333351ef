package com.velnevio.mydefaultpname.navigation.items;

import android.content.Context;

/**
 * A row of the navigation drawer: a section header, or (in the subclasses) an entry that opens
 * a screen.
 */
public class SectionHeaderItem {

	private final String label;
	/**
	 * Rows start as entries; markAsHeader sets this once and nothing clears it.
	 */
	private boolean header = false;

	public SectionHeaderItem(String label) {
		this.label = label;
	}

	/** Shows this row as the header of the rows below it. */
	public final void markAsHeader() {
		header = true;
	}

	public final boolean isHeader() {
		return header;
	}

	public String getLabel() {
		return label;
	}

	/** Opens the entry's screen; section headers open nothing. */
	public void open(Context context) {
	}
}
