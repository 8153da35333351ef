package com.velnevio.mydefaultpname.presentations;

import java.util.Comparator;

/**
 * Orders presentations by their start time (so by day, then time), keeping the list order
 * of presentations without a valid time.
 */
public class PresentationDayComparator implements Comparator<Presentation> {

	@Override
	public int compare(Presentation a, Presentation b) {
		long first = startOf(a);
		long second = startOf(b);
		return first < second ? -1 : (first == second ? 0 : 1);
	}

	private static long startOf(Presentation p) {
		try {
			return Long.parseLong(p.getStartUnix());
		} catch (NumberFormatException e) {
			return Long.MAX_VALUE;
		}
	}
}
