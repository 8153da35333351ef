package com.velnevio.mydefaultpname.booths;

import java.util.Comparator;

/**
 * Orders booths by the number of their booth (digits compared as numbers), then by company name.
 */
public final class BoothComparator implements Comparator<BoothData> {

	@Override
	public int compare(BoothData b1, BoothData b2) {
		int result = compareNumbers(b1.getCompanyBoothNumber(), b2.getCompanyBoothNumber());
		return result != 0 ? result : String.valueOf(b1.getCompanyName()).compareToIgnoreCase(String.valueOf(b2.getCompanyName()));
	}

	/** Leading digits as a number, then the rest as text; booths without a number go last */
	static int compareNumbers(String n1, String n2) {
		if (n1 == null || n1.length() == 0) {
			return n2 == null || n2.length() == 0 ? 0 : 1;
		}
		if (n2 == null || n2.length() == 0) {
			return -1;
		}
		long v1 = leadingNumber(n1);
		long v2 = leadingNumber(n2);
		if (v1 != v2) {
			return v1 < v2 ? -1 : 1;
		}
		return n1.compareToIgnoreCase(n2);
	}

	private static long leadingNumber(String s) {
		int end = 0;
		while (end < s.length() && end < 18 && Character.isDigit(s.charAt(end))) {
			end++;
		}
		return end == 0 ? Long.MAX_VALUE : Long.parseLong(s.substring(0, end));
	}
}
