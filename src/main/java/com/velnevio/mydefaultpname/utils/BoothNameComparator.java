package com.velnevio.mydefaultpname.utils;

import com.velnevio.mydefaultpname.interfaces.AlphaNumSortable;

import java.util.Comparator;

/**
 * Orders posters and presentations by their number the way people read it: "A2" before "A10".
 * Runs of digits compare by value, the rest case-insensitively; items without a number go last.
 */
public final class BoothNameComparator implements Comparator<AlphaNumSortable> {

	@Override
	public int compare(AlphaNumSortable o1, AlphaNumSortable o2) {
		String s1 = o1.getAlphaNum();
		String s2 = o2.getAlphaNum();
		if (StringUtils.isEmpty(s1) || StringUtils.isEmpty(s2)) {
			return StringUtils.isEmpty(s1) ? (StringUtils.isEmpty(s2) ? 0 : 1) : -1;
		}
		int i = 0;
		int j = 0;
		while (i < s1.length() && j < s2.length()) {
			char c1 = s1.charAt(i);
			char c2 = s2.charAt(j);
			if (Character.isDigit(c1) && Character.isDigit(c2)) {
				int end1 = digitsEnd(s1, i);
				int end2 = digitsEnd(s2, j);
				String n1 = s1.substring(i, end1).replaceFirst("^0+(?=.)", "");
				String n2 = s2.substring(j, end2).replaceFirst("^0+(?=.)", "");
				int result = n1.length() != n2.length() ? n1.length() - n2.length() : n1.compareTo(n2);
				if (result != 0) {
					return result;
				}
				i = end1;
				j = end2;
			} else {
				int result = Character.toLowerCase(c1) - Character.toLowerCase(c2);
				if (result != 0) {
					return result;
				}
				i++;
				j++;
			}
		}
		return (s1.length() - i) - (s2.length() - j);
	}

	private static int digitsEnd(String s, int start) {
		int end = start;
		while (end < s.length() && Character.isDigit(s.charAt(end))) {
			end++;
		}
		return end;
	}
}
