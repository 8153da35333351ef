/*
 * Holds one booth row of the BoothData table, keyed by boothID, with every column kept as a String
 * through ORMLite field annotations. Besides plain accessors it derives values from its columns:
 * the logo test and URL come from companyLogoRastor, and the co-exhibitor list is parsed from the
 * JSON in coExhibitor. internalSearchField is rebuilt from that list's names. The sync payload
 * joins the account's ids with the booth's bookmark and visited flags. The JSON is parsed again on
 * every call, so callers that need the list more than once should keep the result.
 */
package com.velnevio.mydefaultpname.booths;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.io.Serializable;
import java.util.Arrays;

/**
 * An exhibitor or sponsor booth, as the exhibitor feed (BoothXmlHandler) sends it.
 * Every value stays the feed's text; flags are "1"/"0".
 */
@DatabaseTable(tableName = "BoothData")
public class BoothData implements Serializable {

	/**
	 * boothID is the table's id column, so it identifies the row; the scan and co-exhibitor
	 * lookups query on it together with appEventID.
	 */
	@DatabaseField(id = true)
	private String boothID;
	@DatabaseField
	private String appClientID;
	/**
	 * Lookups pair this event id with boothID, so the same booth id is found only within its
	 * event.
	 */
	@DatabaseField
	private String appEventID;
	@DatabaseField
	private String companyID;
	@DatabaseField
	private String companyName;
	@DatabaseField
	private String companyNameShort;
	@DatabaseField
	private String nameSort;
	@DatabaseField
	private String companyDescriptionShort;
	@DatabaseField
	private String companyDescriptionLong;
	@DatabaseField
	private String companyAddress1;
	@DatabaseField
	private String companyAddress2;
	@DatabaseField
	private String companyAddress3;
	@DatabaseField
	private String companyCity;
	@DatabaseField
	private String companyState;
	@DatabaseField
	private String companyZip;
	@DatabaseField
	private String companyCountry;
	@DatabaseField
	private String companyTelephone;
	@DatabaseField
	private String companyFax;
	@DatabaseField
	private String companyWebsite;
	@DatabaseField
	private String companyEmail;
	/** Logo image URL. */
	@DatabaseField
	private String companyLogoRastor;
	/** Categories, '|'-separated. */
	@DatabaseField
	private String companyKeywords;
	@DatabaseField
	private String companyFacebook;
	@DatabaseField
	private String companyLinkedIn;
	@DatabaseField
	private String companyTwitter;
	/**
	 * File name that BoothShareable passes to FileCache.getFile; when this is empty the share
	 * carries no image.
	 */
	@DatabaseField
	private String cShareLogo;
	/**
	 * Free text such as "12A"; BoothComparator orders on its leading digits and BoothListable
	 * shows it as "Booth 12A".
	 */
	@DatabaseField
	private String companyBoothNumber;
	@DatabaseField
	private String companyBoothSize;
	@DatabaseField
	private String companyBoothVersion;
	@DatabaseField
	private String isExhibitor;
	@DatabaseField
	private String isSponsor;
	/**
	 * When non-empty, BoothListable sorts and sections the row by this label instead of by company
	 * name.
	 */
	@DatabaseField
	private String sponsorLevelLabel;
	@DatabaseField
	private String sponsorLevel;
	@DatabaseField
	private String boothOrderModifier;
	/** Rectangle on the floor plan: "x1,y1,x2,y2". */
	@DatabaseField
	private String mapCoords;
	@DatabaseField
	private String boothSyncStamp;
	@DatabaseField
	private String boothLikes;
	@DatabaseField
	private String boothViews;
	@DatabaseField
	private String boothTweets;
	@DatabaseField
	private String boothDataChangeUNIXstamp;
	/**
	 * Flag text read through StringUtils.isTrue; the toggles write "1" or "0", and the value goes
	 * into the sync payload.
	 */
	@DatabaseField
	private String bookmarked;
	/**
	 * Same "1"/"0" convention as bookmarked, and it is also sent in the sync payload.
	 */
	@DatabaseField
	private String visited;
	@DatabaseField
	private String boothColor;
	@DatabaseField
	private String boothAction;
	@DatabaseField
	private String boothURL;
	/**
	 * Badge image URL; exhibitor rows (flag 8192) show badges when this or exLogo2 is non-empty.
	 */
	@DatabaseField
	private String exLogo1;
	@DatabaseField
	private String exLogo2;
	/** Brochure URL. */
	@DatabaseField
	private String boothFile;
	/** Co-exhibitors as JSON (a CoExhibitorList). */
	@DatabaseField
	private String coExhibitor;
	/** Co-exhibitor names, so that a search finds the hosting booth. */
	@DatabaseField
	private String internalSearchField;

	/**
	 * ORMLite needs this no-argument constructor to build rows it reads from the table.
	 */
	public BoothData() {
	}

	/**
	 * Any non-empty logo URL counts; its form is not checked.
	 */
	public boolean hasLogo() {
		return StringUtils.isNotEmpty(companyLogoRastor);
	}

	/**
	 * Returns companyLogoRastor, the same URL that hasLogo tests.
	 */
	public String getBitmapURL() {
		return companyLogoRastor;
	}

	/** The parsed co-exhibitors, or null when there are none or the JSON is broken. */
	public CoExhibitorList getCoExhibitors() {
		// Null or empty JSON means no co-exhibitors, and no parse is tried.
		if (StringUtils.isEmpty(coExhibitor)) {
			return null;
		}
		try {
			// A new Gson parses the text on each call; no parsed list is kept in the object.
			return new Gson().fromJson(coExhibitor, CoExhibitorList.class);
		} catch (JsonParseException e) {
			// Malformed JSON is reported the same way as no co-exhibitors, so callers cannot tell
			// the two apart.
			return null;
		}
	}

	public boolean hasCoExhibitors() {
		CoExhibitorList list = getCoExhibitors();
		// An empty list counts as none, as does JSON that parses but yields no list.
		return list != null && list.getList() != null && !list.getList().isEmpty();
	}

	/** Fills internalSearchField with the co-exhibitors' names. */
	public void setInternalSearchFieldForCoExhibitors() {
		StringBuilder names = new StringBuilder();
		if (hasCoExhibitors()) {
			// getCoExhibitors runs again here after hasCoExhibitors, so the JSON is parsed twice.
			for (ExhibitorListItem item : getCoExhibitors().getList()) {
				// Each name is followed by one space, and StringBuilder writes a null name as the
				// text "null".
				names.append(item.getName()).append(' ');
			}
		}
		// For names "Acme" and "Beta" the field becomes "Acme Beta". With no co-exhibitors it
		// becomes an empty string rather than null, replacing any earlier value.
		internalSearchField = names.toString().trim();
	}

	/** accountKey@@@eventID@@@accountID@@@boothID@@@bookmarked@@@visited */
	public String getSyncPostData(AccountDetails account) {
		// Example: key K, event 12, account 7, booth 55, bookmarked "1" and visited "0" give
		// "K@@@12@@@7@@@55@@@1@@@0".
		return TextUtils.join("@@@", Arrays.asList(account.getAccountKey(), account.getAppEventID(),
				account.getAccountID(), boothID, bookmarked, visited));
	}

	/**
	 * Plain accessors; several columns, such as companyNameShort, companyFax and the count
	 * columns, have only setters here.
	 */
	public String getBoothID() { return boothID; }
	public void setBoothID(String boothID) { this.boothID = boothID; }
	public String getAppClientID() { return appClientID; }
	public void setAppClientID(String appClientID) { this.appClientID = appClientID; }
	public String getAppEventID() { return appEventID; }
	public void setAppEventID(String appEventID) { this.appEventID = appEventID; }
	public String getCompanyID() { return companyID; }
	public void setCompanyID(String companyID) { this.companyID = companyID; }
	public String getCompanyName() { return companyName; }
	public void setCompanyName(String companyName) { this.companyName = companyName; }
	public void setCompanyNameShort(String companyNameShort) { this.companyNameShort = companyNameShort; }
	public String getNameSort() { return nameSort; }
	public void setNameSort(String nameSort) { this.nameSort = nameSort; }
	public void setCompanyDescriptionShort(String text) { this.companyDescriptionShort = text; }
	public String getCompanyDescriptionLong() { return companyDescriptionLong; }
	public void setCompanyDescriptionLong(String text) { this.companyDescriptionLong = text; }
	public String getCompanyAddress1() { return companyAddress1; }
	public void setCompanyAddress1(String companyAddress1) { this.companyAddress1 = companyAddress1; }
	public String getCompanyAddress2() { return companyAddress2; }
	public void setCompanyAddress2(String companyAddress2) { this.companyAddress2 = companyAddress2; }
	public String getCompanyAddress3() { return companyAddress3; }
	public void setCompanyAddress3(String companyAddress3) { this.companyAddress3 = companyAddress3; }
	public String getCompanyCity() { return companyCity; }
	public void setCompanyCity(String companyCity) { this.companyCity = companyCity; }
	public String getCompanyState() { return companyState; }
	public void setCompanyState(String companyState) { this.companyState = companyState; }
	public String getCompanyZip() { return companyZip; }
	public void setCompanyZip(String companyZip) { this.companyZip = companyZip; }
	public String getCompanyCountry() { return companyCountry; }
	public void setCompanyCountry(String companyCountry) { this.companyCountry = companyCountry; }
	public String getCompanyTelephone() { return companyTelephone; }
	public void setCompanyTelephone(String companyTelephone) { this.companyTelephone = companyTelephone; }
	public void setCompanyFax(String companyFax) { this.companyFax = companyFax; }
	public String getCompanyWebsite() { return companyWebsite; }
	public void setCompanyWebsite(String companyWebsite) { this.companyWebsite = companyWebsite; }
	public String getCompanyEmail() { return companyEmail; }
	public void setCompanyEmail(String companyEmail) { this.companyEmail = companyEmail; }
	public void setCompanyLogoRastor(String companyLogoRastor) { this.companyLogoRastor = companyLogoRastor; }
	public String getCompanyKeywords() { return companyKeywords; }
	public void setCompanyKeywords(String companyKeywords) { this.companyKeywords = companyKeywords; }
	public String getCompanyFacebook() { return companyFacebook; }
	public void setCompanyFacebook(String companyFacebook) { this.companyFacebook = companyFacebook; }
	public String getCompanyLinkedIn() { return companyLinkedIn; }
	public void setCompanyLinkedIn(String companyLinkedIn) { this.companyLinkedIn = companyLinkedIn; }
	public String getCompanyTwitter() { return companyTwitter; }
	public void setCompanyTwitter(String companyTwitter) { this.companyTwitter = companyTwitter; }
	public String getCShareLogo() { return cShareLogo; }
	public void setCShareLogo(String cShareLogo) { this.cShareLogo = cShareLogo; }
	public String getCompanyBoothNumber() { return companyBoothNumber; }
	public void setCompanyBoothNumber(String companyBoothNumber) { this.companyBoothNumber = companyBoothNumber; }
	public void setCompanyBoothSize(String companyBoothSize) { this.companyBoothSize = companyBoothSize; }
	public void setCompanyBoothVersion(String companyBoothVersion) { this.companyBoothVersion = companyBoothVersion; }
	public void setIsExhibitor(String isExhibitor) { this.isExhibitor = isExhibitor; }
	public void setIsSponsor(String isSponsor) { this.isSponsor = isSponsor; }
	public String getSponsorLevelLabel() { return sponsorLevelLabel; }
	public void setSponsorLevelLabel(String sponsorLevelLabel) { this.sponsorLevelLabel = sponsorLevelLabel; }
	public void setSponsorLevel(String sponsorLevel) { this.sponsorLevel = sponsorLevel; }
	public String getBoothOrderModifier() { return boothOrderModifier; }
	public void setBoothOrderModifier(String boothOrderModifier) { this.boothOrderModifier = boothOrderModifier; }
	public String getMapCoords() { return mapCoords; }
	public void setMapCoords(String mapCoords) { this.mapCoords = mapCoords; }
	public void setBoothSyncStamp(String boothSyncStamp) { this.boothSyncStamp = boothSyncStamp; }
	public void setBoothLikes(String boothLikes) { this.boothLikes = boothLikes; }
	public void setBoothViews(String boothViews) { this.boothViews = boothViews; }
	public void setBoothTweets(String boothTweets) { this.boothTweets = boothTweets; }
	public void setBoothDataChangeUNIXstamp(String stamp) { this.boothDataChangeUNIXstamp = stamp; }
	/**
	 * These setters take the flag text as given; the toggles in this package pass only "1" or "0".
	 */
	public String getBookmarked() { return bookmarked; }
	public void setBookmarked(String bookmarked) { this.bookmarked = bookmarked; }
	public String getVisited() { return visited; }
	public void setVisited(String visited) { this.visited = visited; }
	public String getBoothColor() { return boothColor; }
	public void setBoothColor(String boothColor) { this.boothColor = boothColor; }
	public void setBoothAction(String boothAction) { this.boothAction = boothAction; }
	public void setBoothURL(String boothURL) { this.boothURL = boothURL; }
	public String getExLogo1() { return exLogo1; }
	public void setExLogo1(String exLogo1) { this.exLogo1 = exLogo1; }
	public String getExLogo2() { return exLogo2; }
	public void setExLogo2(String exLogo2) { this.exLogo2 = exLogo2; }
	public String getBoothFile() { return boothFile; }
	public void setBoothFile(String boothFile) { this.boothFile = boothFile; }
	/**
	 * This takes the raw JSON as given; internalSearchField changes only when
	 * setInternalSearchFieldForCoExhibitors is called afterwards.
	 */
	public void setCoExhibitor(String coExhibitor) { this.coExhibitor = coExhibitor; }
}
