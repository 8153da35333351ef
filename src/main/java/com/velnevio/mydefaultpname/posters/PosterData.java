/*
 * Holds one poster row and derives the rest from its ids. Image, thumbnail and audio addresses are
 * built from the slide URL of the given config or, when it is null, of the poster's own event.
 * Local files are found through FileCache or the app's files directory. Bookmark and download
 * methods change the fields only in memory; saving the row is left to the caller, as the poster
 * page does.
 */
package com.velnevio.mydefaultpname.posters;

import android.content.Intent;
import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.images.FileCache;
import com.velnevio.mydefaultpname.interfaces.AlphaNumSortable;
import com.velnevio.mydefaultpname.interfaces.ThumbnailSource;
import com.velnevio.mydefaultpname.service.QueueService;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * An e-poster with its presenter, the user's bookmark and notes. The poster image lies on
 * the slide server as {event}-{posterID}-{quality}.jpg (quality "0800", "2400" or "3200"),
 * its thumbnail as {event}-{posterID}-t{size}.jpg, its audio as {event}-{posterID}.mp3.
 */
@DatabaseTable(tableName = "PosterData")
public class PosterData implements Serializable, ThumbnailSource, AlphaNumSortable {

	/**
	 * This is the primary key; id = true means the value is stored as given rather than generated.
	 */
	@DatabaseField(id = true)
	private String posterID;
	@DatabaseField
	private String appClientID;
	@DatabaseField
	private String appEventID;
	@DatabaseField
	private String posterTitle;
	@DatabaseField
	private String posterTitleSorting;
	@DatabaseField
	private String posterNumber;
	@DatabaseField
	private String posterTrack;
	@DatabaseField
	private String posterDate;
	@DatabaseField
	private String startTime;
	@DatabaseField
	private String endTime;
	@DatabaseField
	private String posterStartTimeUNIX;
	@DatabaseField
	private String posterSessionName;
	@DatabaseField
	private String topic;
	@DatabaseField
	private String posterPresenterFirstName;
	@DatabaseField
	private String posterPresenterLastname;
	@DatabaseField
	private String posterPresenterName;
	@DatabaseField
	private String posterPresenterCity;
	@DatabaseField
	private String posterPresenterState;
	@DatabaseField
	private String country;
	@DatabaseField
	private String posterPresenterOrganization;
	@DatabaseField
	private String posterPresenterPosition;
	@DatabaseField
	private String posterPresenterBio;
	@DatabaseField
	private String presenterPhotoFileName;
	@DatabaseField
	private String speakerBookmarked;
	@DatabaseField
	private String addedToContacts;
	/** Set when the poster has an image. */
	@DatabaseField
	private String posterExists;
	/** Set when the poster has narration audio. */
	@DatabaseField
	private String posterAudio;
	/** Handout URL. */
	@DatabaseField
	private String handout;
	/**
	 * toggleBookmark stores "1" or "0" here, and the value is sent as the last field of
	 * getSyncPostData.
	 */
	@DatabaseField
	private String bookmarked;
	@DatabaseField
	private String notes;
	/** Bytes of the downloaded image and audio. */
	@DatabaseField
	private long filesize;

	/**
	 * ORMLite builds rows through this no-argument constructor.
	 */
	public PosterData() {
	}

	/**
	 * A null config falls back to the config of the poster's own event, looked up by appEventID.
	 */
	private String getBaseURL(ConfigInfo config) {
		String url = (config != null ? config : Conference.getConference(appEventID).getConfig()).getSlideURL();
		// A slash is appended only when missing, so "s/slides" and "s/slides/" both yield
		// "s/slides/".
		return url.endsWith("/") ? url : url + "/";
	}

	/** URL of the poster image at the given quality (config null = this poster's event). */
	public String getFilenameURL(AccountDetails account, SettingsInfo settings, ConfigInfo config,
			String quality, boolean updated) {
		// Example: event E1, poster P7 and quality 2400 give base + "E1-P7-2400.jpg", or base +
		// "U-E1-P7-2400.jpg" when updated is true.
		return getBaseURL(config) + (updated ? "U-" : "") + appEventID + "-" + posterID + "-" + quality + ".jpg";
	}

	@Override
	public String getThumbnailURL(String size) {
		// This always uses the poster's event config; size "200" gives base + "E1-P7-t200.jpg" for
		// event E1, poster P7.
		return getBaseURL(null) + appEventID + "-" + posterID + "-t" + size + ".jpg";
	}

	/** Where the poster's audio is saved on the device. */
	public File getAudioFile() {
		// The name matches the server file, so the saved audio for event E1, poster P7 is
		// E1-P7.mp3 in the app's files directory.
		return new File(EventScribeApplication.getInstance().getFilesDir(), appEventID + "-" + posterID + ".mp3");
	}

	public String getAudioURL() {
		return getBaseURL(null) + appEventID + "-" + posterID + ".mp3";
	}

	/** The saved audio, or else its address on the slide server. */
	public String getAudioURI() {
		// The existence of the local file alone decides which source is returned.
		return isMp3Downloaded() ? "file://" + getAudioFile().getAbsolutePath() : getAudioURL();
	}

	public boolean bmpExists() {
		return StringUtils.isTrue(posterExists);
	}

	public boolean hasAudio() {
		return StringUtils.isTrue(posterAudio);
	}

	public boolean isMp3Downloaded() {
		// The file is checked on each call, so a deletion shows at once.
		return getAudioFile().exists();
	}

	public boolean hasHandout() {
		return StringUtils.isNotEmpty(handout);
	}

	public boolean posterDownloaded(ConfigInfo config, String quality) {
		// Only the non-updated image name at the given quality is checked; a cached "U-" image
		// does not count.
		return FileCache.getFile(getFilenameURL(null, null, config, quality, false)) != null;
	}

	/** Sums the downloaded image and audio into filesize. */
	public void calculateDownloadedFiles(ConfigInfo config, String quality) {
		long size = 0L;
		// Only the non-updated image at this quality is counted, plus the audio when saved; with
		// neither, filesize becomes 0.
		File image = FileCache.getFile(getFilenameURL(null, null, config, quality, false));
		if (image != null) {
			size += image.length();
		}
		if (isMp3Downloaded()) {
			size += getAudioFile().length();
		}
		filesize = size;
	}

	/** Deletes the downloaded image and audio; true when a file was deleted. */
	public boolean deleteDownloads(ConfigInfo config, String quality) {
		boolean deleted = false;
		File image = FileCache.getFile(getFilenameURL(null, null, config, quality, false));
		if (image != null) {
			deleted = image.delete();
		}
		if (isMp3Downloaded()) {
			// Both deletions are attempted; |= keeps the result true if either file was removed,
			// and filesize is zeroed even when a delete fails.
			deleted |= getAudioFile().delete();
		}
		filesize = 0L;
		return deleted;
	}

	/** Sets the bookmark; a new bookmark also fetches the poster image at the account's quality. */
	public void toggleBookmark(AccountDetails account, boolean bookmark) {
		// Clearing the bookmark only changes this field; downloaded files stay.
		bookmarked = bookmark ? "1" : "0";
		// A fetch is queued only when the bookmark is being set, the poster has an image and the
		// image at the account's quality is not cached yet.
		if (bookmark && bmpExists()) {
			String url = getFilenameURL(account, null, null, account.getPosterQuality(), false);
			if (FileCache.getFile(url) == null) {
				SettingsInfo settings = EventScribeApplication.getUserSettings();
				Intent intent = new Intent(EventScribeApplication.getInstance(), QueueService.class);
				intent.putExtra("serviceableExtra", 1);
				// With no user settings, the download is not limited to Wi-Fi.
				intent.putExtra("wifiOnly", settings != null && settings.isWifiOnly());
				// The service receives a one-element list holding this image URL.
				intent.putExtra("imageUris", new ArrayList<String>(Arrays.asList(url)));
				intent.putExtra("updatedSlides", false);
				EventScribeApplication.getInstance().startService(intent);
			}
		}
	}

	/** accountKey@@@eventID@@@accountID@@@posterID@@@bookmarked */
	public String getSyncPostData(AccountDetails account) {
		// Example: key K, event E1, account A9, poster P7 and bookmarked "1" give
		// "K@@@E1@@@A9@@@P7@@@1".
		return TextUtils.join("@@@", Arrays.asList(account.getAccountKey(), account.getAppEventID(),
				account.getAccountID(), posterID, bookmarked));
	}

	/** accountKey@@@eventID@@@accountID@@@posterID@@@notes */
	public String getSyncPostNotesData(AccountDetails account) {
		// This uses the same layout as getSyncPostData, with the notes in place of the bookmark
		// flag.
		return TextUtils.join("@@@", Arrays.asList(account.getAccountKey(), account.getAppEventID(),
				account.getAccountID(), posterID, notes));
	}

	/** Posters sort by number. */
	@Override
	public String getAlphaNum() {
		return posterNumber;
	}

	public String getPosterID() { return posterID; }
	public String getAppEventID() { return appEventID; }
	public String getPosterTitle() { return posterTitle; }
	public String getPosterTitleSorting() { return posterTitleSorting; }
	public String getPosterNumber() { return posterNumber; }
	public String getPosterTrack() { return posterTrack; }
	public String getPosterDate() { return posterDate; }
	public String getStartTime() { return startTime; }
	public String getEndTime() { return endTime; }
	public String getPosterStartTimeUNIX() { return posterStartTimeUNIX; }
	public String getPosterSessionName() { return posterSessionName; }
	public String getTopic() { return topic; }
	public String getPosterPresenterFirstName() { return posterPresenterFirstName; }
	public String getPosterPresenterLastname() { return posterPresenterLastname; }
	public String getPosterPresenterName() { return posterPresenterName; }
	public String getPosterPresenterCity() { return posterPresenterCity; }
	public String getPosterPresenterState() { return posterPresenterState; }
	public String getCountry() { return country; }
	public String getPosterPresenterOrganization() { return posterPresenterOrganization; }
	public String getPosterPresenterPosition() { return posterPresenterPosition; }
	public String getPosterPresenterBio() { return posterPresenterBio; }
	public String getSpeakerBookmarked() { return speakerBookmarked; }
	public void setSpeakerBookmarked(String speakerBookmarked) { this.speakerBookmarked = speakerBookmarked; }
	public String getAddedToContacts() { return addedToContacts; }
	public void setAddedToContacts(String addedToContacts) { this.addedToContacts = addedToContacts; }
	public String getPresenterPhotoFileName() { return presenterPhotoFileName; }
	public String getHandout() { return handout; }
	public String getBookmarked() { return bookmarked; }
	public void setBookmarked(String bookmarked) { this.bookmarked = bookmarked; }
	public String getNotes() { return notes; }
	public void setNotes(String notes) { this.notes = notes; }
	public long getFilesize() { return filesize; }
}
