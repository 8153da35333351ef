/*
 * Orders BoothData items by sort name when both have a non-empty one, otherwise by company name;
 * both cases use case-sensitive String.compareTo.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.Comparator;

public final class BoothNameComparator implements Comparator<Object> {
	public int compare(final Object obj1, final Object obj2) {
		BoothData b1 = (BoothData) obj1;
		BoothData b2 = (BoothData) obj2;
		
		if(StringUtils.isNotEmpty(b1.getNameSort()) && StringUtils.isNotEmpty(b2.getNameSort())) {
			return b1.getNameSort().compareTo(b2.getNameSort());
		}
		else {
			return b1.getCompanyName().compareTo(b2.getCompanyName());
		}
	}
}
