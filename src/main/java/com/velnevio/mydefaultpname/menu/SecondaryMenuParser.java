package com.velnevio.mydefaultpname.menu;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * Reads the secondary menu JSON of the event configuration.
 */
public final class SecondaryMenuParser {

	private SecondaryMenuParser() {
	}

	/** Returns the parsed menu, or null when the JSON is empty or malformed. */
	public static SecondaryMenuJson parse(String json) {
		if (!StringUtils.isNotEmpty(json)) {
			return null;
		}
		try {
			return new Gson().fromJson(json, SecondaryMenuJson.class);
		} catch (JsonSyntaxException e) {
			return null;
		}
	}
}
