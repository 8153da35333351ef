package com.velnevio.mydefaultpname.appusers;

/**
 * A custom field shown on app user pages: the AppUser column ("custom1".."custom10") and its label.
 */
public class AppUserFieldConfig {

	private String field;
	private String label;

	public String getField() {
		return field;
	}

	public String getLabel() {
		return label;
	}
}
