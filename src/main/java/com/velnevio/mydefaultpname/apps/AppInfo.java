/*
 * Maps one row of the AppInfo table through ORMLite annotations; each column takes its name from
 * the field, so renaming a field renames its column. Flags arrive as strings: three getters turn
 * theirs into booleans through isOn, while others, such as loginPWcase and loginPWhide, are
 * returned raw. The only setter is setLoggedIn, and the class is Serializable, so a whole instance
 * can be written out as one object.
 */
package com.velnevio.mydefaultpname.apps;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One event (app) of the container's event list (container DB), identified by clientID and eventID:
 * its listing data, login screen settings and artwork. loggedIn is set by the app.
 */
@DatabaseTable(tableName = "AppInfo")
public class AppInfo implements java.io.Serializable {

	/**
	 * generatedId lets the database assign this key when the row is created, so a new instance
	 * holds 0 until then.
	 */
	@DatabaseField(generatedId = true) private int id;
	@DatabaseField private String clientID;
	@DatabaseField private String eventID;
	/**
	 * A primitive, so a new instance starts as false. setLoggedIn is the only method in the class
	 * that changes a field.
	 */
	@DatabaseField private boolean loggedIn;

	// Listing: name, dates, filters and order of the event list
	@DatabaseField private String eventName;
	@DatabaseField private String eventCode;
	/**
	 * No getter here returns eventDate or ordering; unlike the fields around them, they exist only
	 * as columns.
	 */
	@DatabaseField private String eventDate;
	/**
	 * Held as text; turning it into a number or a date is left to the caller.
	 */
	@DatabaseField private String startUnixTimeStamp;
	@DatabaseField private String eventAudience;
	@DatabaseField private String eventTopic;
	@DatabaseField private String eventBucket;
	@DatabaseField private String eventAlbumCover;
	@DatabaseField private String ordering;

	// Login screens; loginPWcase, loginPWhide and loginQr are "1"/"0" flags
	@DatabaseField private String eventLoginStyle;
	@DatabaseField private String eventCreateAccStyle;
	@DatabaseField private String loginLabels;
	/**
	 * Returned by getLoginBtnColor, just as navBackgroundColor and navForegroundColor are returned
	 * by getNavBgColor and getNavFgColor. The field name, not the getter name, names the column.
	 */
	@DatabaseField private String loginButtonColor;
	/**
	 * getLoginPWcase and getLoginPWhide return these as raw strings, not through isOn, so callers
	 * decide how to read the flag.
	 */
	@DatabaseField private String loginPWcase;
	@DatabaseField private String loginPWhide;
	@DatabaseField private String loginQr;
	@DatabaseField private String navBackgroundColor;
	@DatabaseField private String navForegroundColor;

	// Artwork and the version 1 home screen; bannerJson holds the banners per section
	@DatabaseField private String landBanner;
	@DatabaseField private String portBanner;
	@DatabaseField private String bannerJson;
	@DatabaseField private String landSplash;
	@DatabaseField private String portSplash;
	@DatabaseField private String landSponsorSplash;
	@DatabaseField private String portSponsorSplash;
	@DatabaseField private String landMenu;
	@DatabaseField private String portMenu;
	@DatabaseField private String audioIntro;
	@DatabaseField private String rateAppProps;
	@DatabaseField private String sponsor1;
	@DatabaseField private String sponsor2;
	@DatabaseField private String sponsor3;
	@DatabaseField private String submenuSpot1;
	@DatabaseField private String submenuSpot2;
	@DatabaseField private String submenuSpot3;
	@DatabaseField private String submenuSpot4;
	@DatabaseField private String submenuSpot5;
	@DatabaseField private String menusJson;
	@DatabaseField private String facebookURL;
	@DatabaseField private String twitterURL;
	@DatabaseField private String noExHub;
	@DatabaseField private String suppressSharing;

	/**
	 * Accepts "1", or "true" in any letter case, and rejects everything else. isOn("TRUE") and
	 * isOn("1") are true, while isOn("0"), isOn("yes") and isOn(null) are false. Null is safe
	 * because the literal is the receiver of equals.
	 */
	private static boolean isOn(String flag) {
		return "1".equals(flag) || "true".equalsIgnoreCase(flag);
	}

	public String getClientID() { return clientID; }
	public String getEventID() { return eventID; }
	public boolean isLoggedIn() { return loggedIn; }
	public void setLoggedIn(boolean loggedIn) { this.loggedIn = loggedIn; }

	public String getEventName() { return eventName; }
	public String getEventCode() { return eventCode; }
	public String getStartUnixTimeStamp() { return startUnixTimeStamp; }
	public String getEventAudience() { return eventAudience; }
	public String getEventTopic() { return eventTopic; }
	public String getEventBucket() { return eventBucket; }
	public String getEventAlbumCover() { return eventAlbumCover; }

	public String getEventLoginStyle() { return eventLoginStyle; }
	public String getEventCreateAccStyle() { return eventCreateAccStyle; }
	public String getLoginLabels() { return loginLabels; }
	public String getLoginBtnColor() { return loginButtonColor; }
	public String getLoginPWcase() { return loginPWcase; }
	public String getLoginPWhide() { return loginPWhide; }
	/**
	 * hasLoginQr, noExHub and supressSharing are the only getters that read their flag through
	 * isOn, so a missing value means off.
	 */
	public boolean hasLoginQr() { return isOn(loginQr); }
	public String getNavBgColor() { return navBackgroundColor; }
	public String getNavFgColor() { return navForegroundColor; }

	public String getLandBanner() { return landBanner; }
	public String getPortBanner() { return portBanner; }
	public String getBannerJson() { return bannerJson; }
	public String getLandSplash() { return landSplash; }
	public String getPortSplash() { return portSplash; }
	public String getLandSponsorSplash() { return landSponsorSplash; }
	public String getPortSponsorSplash() { return portSponsorSplash; }
	public String getLandMenu() { return landMenu; }
	public String getPortMenu() { return portMenu; }
	public String getAudioIntro() { return audioIntro; }
	public String getRateAppProps() { return rateAppProps; }
	public String getSponsor1() { return sponsor1; }
	public String getSponsor2() { return sponsor2; }
	public String getSponsor3() { return sponsor3; }
	public String getSubmenuSpot1() { return submenuSpot1; }
	public String getSubmenuSpot2() { return submenuSpot2; }
	public String getSubmenuSpot3() { return submenuSpot3; }
	public String getSubmenuSpot4() { return submenuSpot4; }
	public String getSubmenuSpot5() { return submenuSpot5; }
	public String getMenusJson() { return menusJson; }
	public String getFacebookURL() { return facebookURL; }
	public String getTwitterURL() { return twitterURL; }
	public boolean noExHub() { return isOn(noExHub); }
	public boolean supressSharing() { return isOn(suppressSharing); }
}
