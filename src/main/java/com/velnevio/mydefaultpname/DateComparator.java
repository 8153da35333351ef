/*
 * Sorts event rows so the latest start comes first, reading each row's start as a trimmed long; a
 * blank or non-numeric start counts as 0.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.Comparator;

/**
 * Orders events by start time, the latest first.
 */
final class DateComparator implements Comparator<AppInfo> {

	@Override
	public int compare(AppInfo first, AppInfo second) {
		long a = startOf(first);
		long b = startOf(second);
		// Reversed order: starts 200 and 100 give -1, so 200 sorts first, and equal starts give 0.
		return a < b ? 1 : (a > b ? -1 : 0);
	}

	private static long startOf(AppInfo app) {
		try {
			return StringUtils.isNotEmpty(app.getStartUnixTimeStamp()) ? Long.parseLong(app.getStartUnixTimeStamp().trim()) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
