/*
 * Holds the user's device-wide preferences as one serializable ORMLite row: Wi-Fi-only downloads,
 * high-resolution slides, calendar export of favourites and a container JSON testing switch. Each
 * preference has a separate flag beside its value.
 */
package com.velnevio.mydefaultpname.settings;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The user's device-wide settings (container DB, one row). The "...Set" flags record that
 * the matching onboarding question has been asked.
 */
@DatabaseTable(tableName = "SettingsInfo")
public class SettingsInfo implements java.io.Serializable {

	/**
	 * The database assigns this on insert, so a row not yet stored reads 0.
	 */
	@DatabaseField(generatedId = true) private int id;
	/**
	 * A new row reads false here, the same as an unanswered question, so only wifiDownloadSet
	 * tells the two apart.
	 */
	@DatabaseField private boolean wifiOnly;
	@DatabaseField private boolean wifiDownloadSet;
	@DatabaseField private boolean retinaSlidesWhenAvailable;
	@DatabaseField private boolean retinaSlidesOptionSet;
	@DatabaseField private boolean calendarOptionSet;
	@DatabaseField private int calendarFavsOption;
	@DatabaseField private boolean containerJsonTesting;

	public boolean isWifiOnly() { return wifiOnly; }
	public void setWifiOnly(boolean wifiOnly) { this.wifiOnly = wifiOnly; }
	public boolean isWifiDownloadSet() { return wifiDownloadSet; }
	public void setWifiDownloadSet(boolean set) { wifiDownloadSet = set; }
	public boolean isRetinaSlidesWhenAvailable() { return retinaSlidesWhenAvailable; }
	public void setRetinaSlidesWhenAvailable(boolean retina) { retinaSlidesWhenAvailable = retina; }
	public boolean isRetinaSlidesOptionSet() { return retinaSlidesOptionSet; }
	public void setRetinaSlidesOptionSet(boolean set) { retinaSlidesOptionSet = set; }
	public boolean isCalendarOptionSet() { return calendarOptionSet; }
	public void setCalendarOptionSet(boolean set) { calendarOptionSet = set; }
	public int getCalendarFavsOption() { return calendarFavsOption; }
	public void setCalendarFavsOption(int option) { calendarFavsOption = option; }
	public boolean isContainerJsonTesting() { return containerJsonTesting; }
	public void setContainerJsonTesting(boolean testing) { containerJsonTesting = testing; }
}
