package com.velnevio.mydefaultpname.sessions;

import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * Joins a session's number to its name as the config's session number format says:
 * no format shows the name alone, "2" puts the number after the name, others before it.
 */
public class SessionNumberFormatter {

	private final String format;

	public SessionNumberFormatter(String format) {
		this.format = format;
	}

	public String format(String number, String name) {
		if (StringUtils.isEmpty(format) || StringUtils.isEmpty(number)) {
			return name;
		}
		return "2".equals(format) ? name + " (" + number + ")" : number + " - " + name;
	}
}
