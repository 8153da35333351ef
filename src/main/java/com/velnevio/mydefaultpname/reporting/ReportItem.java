package com.velnevio.mydefaultpname.reporting;

/**
 * One entry of the metrics report: the item's id, its extra value and "Tap" or "View" (serialised by Gson).
 */
public class ReportItem {

	private final long id;
	private final long extra;
	private final String actionType;

	public ReportItem(long id, long extra, String actionType) {
		this.id = id;
		this.extra = extra;
		this.actionType = actionType;
	}
}
