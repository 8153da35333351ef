package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * Joins a presentation's number to its title as the config's number format says:
 * "2" puts the number after the title, any other format before it.
 */
public class PresentationTitleNumberDisplay {

	private final String format;
	private final boolean showNumbers;

	public PresentationTitleNumberDisplay(String format, boolean showNumbers) {
		this.format = format;
		this.showNumbers = showNumbers;
	}

	public String getDisplayedTitle(String number, String title) {
		if (!showNumbers || StringUtils.isEmpty(number)) {
			return title;
		}
		return "2".equals(format) ? title + " (" + number + ")" : number + " - " + title;
	}
}
