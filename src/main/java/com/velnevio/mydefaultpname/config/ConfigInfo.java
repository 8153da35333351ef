/*
 * Keeps one event's configuration as an ORMLite row in table ConfigInfo, one column per setting,
 * nearly all held as raw strings. Plain getters return values unchanged. Every boolean getter runs
 * its flag through isOn, the three filter-map getters parse a "key,label;key,label" list through
 * toFilterMap on each call, and getEventJson parses eventJson with Gson once and keeps the result.
 * With no setters, the fields are filled by reflection, as ORMLite does when it reads a row; the
 * parsed cache is neither a column nor serialized.
 */
package com.velnevio.mydefaultpname.config;

import com.google.gson.Gson;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * The configuration of one event as the server sends it: feature flags, labels, colors,
 * URLs and JSON blocks. Flags come as "1"/"0"/"true" strings; the has/show/hide methods read them.
 */
@DatabaseTable(tableName = "ConfigInfo")
public class ConfigInfo implements Serializable {

	/**
	 * No field gives a columnName, so ORMLite uses each field name as its column name; renaming a
	 * field moves its data to a different column.
	 */
	@DatabaseField(generatedId = true) private int id;
	@DatabaseField private String appClientID;
	@DatabaseField private String appEventID;

	// Home screen, menus and JSON blocks
	@DatabaseField private int homeScreenVersion;
	@DatabaseField private String homeScreenUrl;
	@DatabaseField private String altHomeScreenUrl;
	@DatabaseField private String dev1HomeScreenUrl;
	@DatabaseField private String dev2HomeScreenUrl;
	@DatabaseField private String eventUrl;
	/**
	 * These hold JSON text; only eventJson is decoded in this class, and the others come back from
	 * their getters as text for the caller to parse.
	 */
	@DatabaseField private String menusJson;
	@DatabaseField private String eventJson;
	@DatabaseField private String appUserJson;
	@DatabaseField private String boothJson;
	@DatabaseField private String expoHubJson;
	@DatabaseField private String speakerJson;
	@DatabaseField private String presenterJson;
	@DatabaseField private String whoJson;
	@DatabaseField private String presJson;
	@DatabaseField private String glanceRooms;
	@DatabaseField private String appUserDataZip;
	@DatabaseField private String attendeeZip;
	@DatabaseField private String appUserAccessLevels;
	@DatabaseField private String appUserAccessMessage;

	// Colors, texts and formats
	@DatabaseField private String navBackgroundColor;
	/**
	 * Colors are kept as strings; no parsing or format check happens here.
	 */
	@DatabaseField private String navForegroundColor;
	@DatabaseField private String labels;
	@DatabaseField private String hamburgerLabels;
	@DatabaseField private String tasksText;
	@DatabaseField private String presentationNumberFormat;
	@DatabaseField private String sessionNumberFormat;
	@DatabaseField private String byDaySorting;
	@DatabaseField private String customPresFields;
	@DatabaseField private String calenderInstructions;
	@DatabaseField private String faq;
	@DatabaseField private String frontMatterTitle;
	@DatabaseField private String frontMatterText;
	@DatabaseField private String frontMatterButton;
	@DatabaseField private String termsConditionsTitle;
	@DatabaseField private String termsConditionsText;
	@DatabaseField private String termsConditionsButton;
	@DatabaseField private String whosWhoMode;
	@DatabaseField private String whosWhoLabel;
	@DatabaseField private String uto;
	@DatabaseField private String posterSort;
	/**
	 * These values are read only as raw text: their getters skip isOn, so callers decide which
	 * values count as on.
	 */
	@DatabaseField private String appUserImageFlag;
	@DatabaseField private String posterAudio;
	@DatabaseField private String posterQRscanner;
	@DatabaseField private String showPosterImages;
	@DatabaseField private String showPosterSessions;
	@DatabaseField private String skipAudioAutoPlay;

	// Filter footers: "key,label;key,label"
	@DatabaseField private String appUserFilters;
	/**
	 * Each is a "key,label;key,label" list; toFilterMap turns it into an ordered map, and
	 * speakerFilters and posterPresenterFilters also have raw-text getters.
	 */
	@DatabaseField private String speakerFilters;
	@DatabaseField private String posterPresenterFilters;

	// URLs
	@DatabaseField private String facebookURL;
	/**
	 * URL strings are stored and returned as received, with no validation or encoding here.
	 */
	@DatabaseField private String twitterURL;
	@DatabaseField private String instagramURL;
	@DatabaseField private String linkedInURL;
	@DatabaseField private String leaderboardURL;
	@DatabaseField private String presenterSharingFlag;
	@DatabaseField private String presenterSharingUrl;
	@DatabaseField private String slideFmt;
	@DatabaseField private String slideURL;
	@DatabaseField private String arsUrl;

	// Exhibitors
	@DatabaseField private String phoneExpoMap;
	/**
	 * Exhibitor map and list settings, all returned by plain getters as raw strings, so their
	 * meaning is left to the callers.
	 */
	@DatabaseField private String exBrochureLabel;
	@DatabaseField private String exButtons;
	@DatabaseField private String exContactButtons;
	@DatabaseField private String exFloorFont;
	@DatabaseField private String exFloorFontCo;
	@DatabaseField private String exFloorTextColor;
	@DatabaseField private String exMapDim;
	@DatabaseField private String exMapImage;
	@DatabaseField private String exMapLogoMode;
	@DatabaseField private String exMapNameMode;
	@DatabaseField private String exZip;
	@DatabaseField private String exhibitorColors;
	@DatabaseField private String expoMenu;
	@DatabaseField private String expoText;
	@DatabaseField private String expoBrowseByImages;

	// Section labels
	@DatabaseField private String photoLabel;
	/**
	 * Section labels, returned as stored; photoLabel is exposed as getLabelPhoto, the only label
	 * getter whose name does not follow its field.
	 */
	@DatabaseField private String messagingLabel;
	@DatabaseField private String labelBrowseByPosterDay;
	@DatabaseField private String labelBrowseByPosterNumber;
	@DatabaseField private String labelBrowseByPosterSession;
	@DatabaseField private String labelBrowseByPresentationNumber;
	@DatabaseField private String labelEducationSection;
	@DatabaseField private String labelFacebook;
	@DatabaseField private String labelTwitter;
	@DatabaseField private String labelSocial;
	@DatabaseField private String labelFriends;
	@DatabaseField private String labelMyPlan;
	@DatabaseField private String labelPosterBookmarked;
	@DatabaseField private String labelPosterDwonloaded;
	@DatabaseField private String labelPosterTitle;
	@DatabaseField private String labelPosterTrack;
	@DatabaseField private String labelPresentationSection;
	@DatabaseField private String labelPresentationTitles;
	@DatabaseField private String labelScheduleAtAGlance;
	@DatabaseField private String labelSearchByCourse;
	@DatabaseField private String labelSearchByDay;
	@DatabaseField private String labelSearchBySpeaker;
	@DatabaseField private String labelSearchByTrack;

	// Feature flags
	@DatabaseField private String appUsers;
	/**
	 * Feature flags: every boolean getter below reads one of these through isOn, so only "1", or
	 * "true" in any case, turns a feature on.
	 */
	@DatabaseField private String appUserImages;
	@DatabaseField private String attendees;
	@DatabaseField private String exhibitors;
	@DatabaseField private String notifications;
	@DatabaseField private String posters;
	@DatabaseField private String presentations;
	@DatabaseField private String presentationNumbers;
	@DatabaseField private String searchByDate;
	@DatabaseField private String superSessions;
	@DatabaseField private String whosWho;
	@DatabaseField private String social;
	@DatabaseField private String nextGenVersion;
	@DatabaseField private String audienceResponseSystem;
	@DatabaseField private String hideAppUserEmail;
	@DatabaseField private String hideAppUserPhone;
	@DatabaseField private String hideExLogos;
	@DatabaseField private String hideUserEmailReq;
	@DatabaseField private String killTraffic;
	@DatabaseField private String noExHub;
	@DatabaseField private String showAAGlance;
	@DatabaseField private String showAttendeeOrg;
	@DatabaseField private String showAttendeeCity;
	@DatabaseField private String showAttendeeState;
	@DatabaseField private String showAttendeeCountry;
	@DatabaseField private String showAttendeeSpecialty;
	@DatabaseField private String showAudio;
	@DatabaseField private String showBrowseByPosterDay;
	@DatabaseField private String showBrowseByPosterNumber;
	@DatabaseField private String showBrowseByPresentationNumber;
	@DatabaseField private String showBrowsebyDateTime;
	@DatabaseField private String showBrowsebyTopic;
	@DatabaseField private String showCourses;
	@DatabaseField private String showDownloadedPosters;
	@DatabaseField private String showExBooths;
	@DatabaseField private String showExhibitorSendInfo;
	@DatabaseField private String showHappeningNow;
	@DatabaseField private String showPosterFavs;
	@DatabaseField private String showPosterHN;
	@DatabaseField private String showPosterPresenters;
	@DatabaseField private String showPosterTracks;
	@DatabaseField private String showPosterTimes;
	@DatabaseField private String showPresentationAbstractBanner;
	@DatabaseField private String showSessions;
	@DatabaseField private String showSpeakerBios;
	@DatabaseField private String showSpeakerPhotos;
	@DatabaseField private String showThumbsPage;
	@DatabaseField private String showTracks;
	@DatabaseField private String suppressCalSync;
	@DatabaseField private String suppressCamera;
	@DatabaseField private String suppressSharing;
	@DatabaseField private String suppressShareUrl;
	@DatabaseField private String suppressShareSlides;

	/** Parsed eventJson, kept after the first read. */
	private transient EventJson parsedEventJson;

	/**
	 * Null-safe because the literals are the receivers, so null gives false. "1", "true" and
	 * "TRUE" give true; "0", "yes", "" and " 1" with a leading space give false, since nothing is
	 * trimmed.
	 */
	private static boolean isOn(String flag) {
		return "1".equals(flag) || "true".equalsIgnoreCase(flag);
	}

	/** Reads a "key,label;key,label" filter list in its order. */
	private static LinkedHashMap<String, String> toFilterMap(String filters) {
		// A LinkedHashMap keeps entries in the order they appear in the string; a key repeated
		// later replaces the label but keeps the key's first position.
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		// null gives an empty map, never null; an empty string also ends empty, because its single
		// piece has no comma.
		if (filters != null) {
			// split drops trailing empty pieces, so a final ";" adds nothing.
			for (String entry : filters.split(";")) {
				// The limit 2 splits at the first comma only, so a label may contain commas:
				// "b,Beta, new" gives key "b" and label "Beta, new".
				String[] pair = entry.split(",", 2);
				// Pieces without a comma are skipped, and key and label are trimmed. Example: " a
				// , Alpha;c;b,Beta" gives a to Alpha, then b to Beta.
				if (pair.length == 2) map.put(pair[0].trim(), pair[1].trim());
			}
		}
		return map;
	}

	public String getAppEventID() { return appEventID; }

	public int getHomeScreenVersion() { return homeScreenVersion; }
	/**
	 * Returned as stored; the other home screen URL columns are separate values and are not used
	 * as a fallback here.
	 */
	public String getHomeScreenUrl() { return homeScreenUrl; }

	/**
	 * Returns null while eventJson is null or empty and tries again on every such call.
	 * parsedEventJson is transient, so after Java deserialization it is null and the text is
	 * parsed again.
	 */
	public EventJson getEventJson() {
		if (parsedEventJson == null && eventJson != null && eventJson.length() > 0) {
			// Gson throws JsonSyntaxException on malformed text, and then no cache is set. Once
			// set, the object is reused; two threads calling at once may each parse, and the last
			// assignment stays.
			parsedEventJson = new Gson().fromJson(eventJson, EventJson.class);
		}
		return parsedEventJson;
	}

	/**
	 * Raw JSON text; each caller parses it, and nothing is cached here.
	 */
	public String getMenusJson() { return menusJson; }
	public String getAppUserJson() { return appUserJson; }
	public String getBoothJson() { return boothJson; }
	public String getExpoHubJson() { return expoHubJson; }
	public String getSpeakerJson() { return speakerJson; }
	public String getPresenterJson() { return presenterJson; }

	/**
	 * Some getter names are shortened from their fields: navBackgroundColor and navForegroundColor
	 * here, presentationNumberFormat and presenterSharingUrl below.
	 */
	public String getNavBgColor() { return navBackgroundColor; }
	public String getNavFgColor() { return navForegroundColor; }
	/**
	 * labels and hamburgerLabels are returned as raw text; any list or JSON inside is left to the
	 * caller to split.
	 */
	public String getLabels() { return labels; }
	public String getHamburgerLabels() { return hamburgerLabels; }
	public String getTasksText() { return tasksText; }
	public String getPresNumberFormat() { return presentationNumberFormat; }
	public String getSessionNumberFormat() { return sessionNumberFormat; }
	public String getByDaySorting() { return byDaySorting; }
	public String getCustomPresFields() { return customPresFields; }
	public String getCalenderInstructions() { return calenderInstructions; }
	public String getFaq() { return faq; }
	public String getFrontMatterTitle() { return frontMatterTitle; }
	public String getFrontMatterText() { return frontMatterText; }
	public String getFrontMatterButton() { return frontMatterButton; }
	public String getTermsConditionsTitle() { return termsConditionsTitle; }
	public String getTermsConditionsText() { return termsConditionsText; }
	public String getTermsConditionsButton() { return termsConditionsButton; }
	public String getWhosWhoMode() { return whosWhoMode; }
	public String getWhosWhoLabel() { return whosWhoLabel; }
	public String getUto() { return uto; }
	public String getPosterSort() { return posterSort; }
	public String getAppUserImageFlag() { return appUserImageFlag; }
	public String getPosterAudio() { return posterAudio; }
	public String getPosterQRscanner() { return posterQRscanner; }
	public String getShowPosterImages() { return showPosterImages; }
	public String getShowPosterSessions() { return showPosterSessions; }
	public String getSkipAudioAutoPlay() { return skipAudioAutoPlay; }

	/**
	 * Builds a new map from the text on every call, so a caller's changes to it touch neither the
	 * stored string nor other callers' maps.
	 */
	public LinkedHashMap<String, String> getAppUserFilterMap() { return toFilterMap(appUserFilters); }
	/**
	 * Both the raw list and its parsed map are offered; they come from the same column.
	 */
	public String getSpeakerFilters() { return speakerFilters; }
	public LinkedHashMap<String, String> getSpeakerFilterMap() { return toFilterMap(speakerFilters); }
	public String getPosterPresenterFilters() { return posterPresenterFilters; }
	public LinkedHashMap<String, String> getPosterPresenterFilterMap() { return toFilterMap(posterPresenterFilters); }

	public String getFacebookURL() { return facebookURL; }
	public String getTwitterURL() { return twitterURL; }
	public String getInstagramURL() { return instagramURL; }
	public String getLinkedInURL() { return linkedInURL; }
	public String getLeaderboardURL() { return leaderboardURL; }
	public String getPresSharingUrl() { return presenterSharingUrl; }
	public String getSlideFmt() { return slideFmt; }
	public String getSlideURL() { return slideURL; }
	public String getArsUrl() { return arsUrl; }

	/**
	 * Each exhibitor getter returns its column unchanged, null included when the column is empty.
	 */
	public String getPhoneExpoMap() { return phoneExpoMap; }
	public String getExBrochureLabel() { return exBrochureLabel; }
	public String getExButtons() { return exButtons; }
	public String getExContactButtons() { return exContactButtons; }
	public String getExFloorFont() { return exFloorFont; }
	public String getExFloorFontCo() { return exFloorFontCo; }
	public String getExFloorTextColor() { return exFloorTextColor; }
	public String getExMapDim() { return exMapDim; }
	public String getExMapImage() { return exMapImage; }
	public String getExMapLogoMode() { return exMapLogoMode; }
	public String getExMapNameMode() { return exMapNameMode; }
	public String getExZip() { return exZip; }
	public String getExhibitorColors() { return exhibitorColors; }
	public String getExpoMenu() { return expoMenu; }
	public String getExpoText() { return expoText; }
	public String getExpoBrowseByImages() { return expoBrowseByImages; }

	public String getLabelPhoto() { return photoLabel; }
	public String getLabelBrowseByPosterDay() { return labelBrowseByPosterDay; }
	public String getLabelBrowseByPosterNumber() { return labelBrowseByPosterNumber; }
	public String getLabelBrowseByPosterSession() { return labelBrowseByPosterSession; }
	public String getLabelBrowseByPresentationNumber() { return labelBrowseByPresentationNumber; }
	public String getLabelEducationSection() { return labelEducationSection; }
	public String getLabelFacebook() { return labelFacebook; }
	public String getLabelTwitter() { return labelTwitter; }
	public String getLabelSocial() { return labelSocial; }
	public String getLabelFriends() { return labelFriends; }
	public String getLabelMyPlan() { return labelMyPlan; }
	public String getLabelPosterBookmarked() { return labelPosterBookmarked; }
	public String getLabelPosterDwonloaded() { return labelPosterDwonloaded; }
	public String getLabelPosterTitle() { return labelPosterTitle; }
	public String getLabelPosterTrack() { return labelPosterTrack; }
	public String getLabelPresentationSection() { return labelPresentationSection; }
	public String getLabelPresentationTitles() { return labelPresentationTitles; }
	public String getLabelScheduleAtAGlance() { return labelScheduleAtAGlance; }
	public String getLabelSearchByCourse() { return labelSearchByCourse; }
	public String getLabelSearchByDay() { return labelSearchByDay; }
	public String getLabelSearchBySpeaker() { return labelSearchBySpeaker; }
	public String getLabelSearchByTrack() { return labelSearchByTrack; }

	/**
	 * An absent flag, a null column, reads as off, the same as "0".
	 */
	public boolean hasAppUsers() { return isOn(appUsers); }
	public boolean hasAppUserImages() { return isOn(appUserImages); }
	public boolean hasAttendees() { return isOn(attendees); }
	public boolean hasExhibitors() { return isOn(exhibitors); }
	public boolean hasNotifications() { return isOn(notifications); }
	public boolean hasPosters() { return isOn(posters); }
	public boolean hasPresentations() { return isOn(presentations); }
	public boolean hasPresentationNumbers() { return isOn(presentationNumbers); }
	public boolean hasSearchByDate() { return isOn(searchByDate); }
	public boolean hasSuperSessions() { return isOn(superSessions); }
	public boolean hasWhosWho() { return isOn(whosWho); }
	public boolean hasSocial() { return isOn(social); }
	public boolean hasNextGenVersion() { return isOn(nextGenVersion); }
	public boolean hasAudienceResponseSystem() { return isOn(audienceResponseSystem); }
	public boolean hideAppUserEmail() { return isOn(hideAppUserEmail); }
	public boolean hideAppUserPhone() { return isOn(hideAppUserPhone); }
	public boolean hideExLogos() { return isOn(hideExLogos); }
	public boolean hideUserEmailReq() { return isOn(hideUserEmailReq); }
	/**
	 * killTraffic and noExHub are read like the other flags, so turning them on also takes exactly
	 * "1" or "true".
	 */
	public boolean killTraffic() { return isOn(killTraffic); }
	public boolean noExHub() { return isOn(noExHub); }
	public boolean showAAGlance() { return isOn(showAAGlance); }
	public boolean showAttendeeOrg() { return isOn(showAttendeeOrg); }
	public boolean showAttendeeCity() { return isOn(showAttendeeCity); }
	public boolean showAttendeeState() { return isOn(showAttendeeState); }
	public boolean showAttendeeCountry() { return isOn(showAttendeeCountry); }
	public boolean showAttendeeSpecialty() { return isOn(showAttendeeSpecialty); }
	public boolean showAudio() { return isOn(showAudio); }
	public boolean showBrowseByPosterDay() { return isOn(showBrowseByPosterDay); }
	public boolean showBrowseByPosterNumber() { return isOn(showBrowseByPosterNumber); }
	public boolean showBrowseByPresentationNumber() { return isOn(showBrowseByPresentationNumber); }
	public boolean showBrowsebyDateTime() { return isOn(showBrowsebyDateTime); }
	public boolean showBrowsebyTopic() { return isOn(showBrowsebyTopic); }
	public boolean showCourses() { return isOn(showCourses); }
	public boolean showDownloadedPosters() { return isOn(showDownloadedPosters); }
	public boolean showExBooths() { return isOn(showExBooths); }
	public boolean showExhibitorSendInfo() { return isOn(showExhibitorSendInfo); }
	public boolean showHappeningNow() { return isOn(showHappeningNow); }
	public boolean showPosterFavs() { return isOn(showPosterFavs); }
	public boolean showPosterHN() { return isOn(showPosterHN); }
	public boolean showPosterPresenters() { return isOn(showPosterPresenters); }
	public boolean showPosterTracks() { return isOn(showPosterTracks); }
	public boolean showPosterTimes() { return isOn(showPosterTimes); }
	/**
	 * showPresAbstractBanner reads the field showPresentationAbstractBanner under a shortened
	 * method name.
	 */
	public boolean showPresAbstractBanner() { return isOn(showPresentationAbstractBanner); }
	public boolean showSessions() { return isOn(showSessions); }
	public boolean showSpeakerBios() { return isOn(showSpeakerBios); }
	public boolean showSpeakerPhotos() { return isOn(showSpeakerPhotos); }
	public boolean showThumbsPage() { return isOn(showThumbsPage); }
	public boolean showTracks() { return isOn(showTracks); }
	public boolean suppressCalSync() { return isOn(suppressCalSync); }
	public boolean suppressCamera() { return isOn(suppressCamera); }
	/**
	 * Method supressSharing reads field suppressSharing; search for both spellings when tracing
	 * this flag.
	 */
	public boolean supressSharing() { return isOn(suppressSharing); }
	public boolean suppressShareUrl() { return isOn(suppressShareUrl); }
}
