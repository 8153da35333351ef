/*
 * Presents one poster's presenter as a list row and as a speaker with bookmark and contact flags,
 * reading every value straight from the wrapped PosterData row. Setters and the bookmark toggle
 * change that row object. toggleBookmark then saves the flags through SpeakerDataManager to every
 * poster with the same presenter name, and queues a sync item whose values follow the field order
 * of the PosterSpeakerData request.
 */
package com.velnevio.mydefaultpname.posters.speakers;

import android.text.TextUtils;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.Listable;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncManager;
import com.velnevio.mydefaultpname.utils.AddressFormatter;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.Arrays;

/**
 * The presenter of a poster, read from the poster's row; known by the poster's id.
 * As a list row: "Last, First" under the initial of the last name, organization below.
 */
public class PosterSpeaker extends Listable {

	/**
	 * The single source of the speaker's values; the speaker's id is this poster's id.
	 */
	private final PosterData poster;
	/**
	 * Gives the event id, account keys for the sync data and the config that decides whether
	 * photos show.
	 */
	private final Conference conference;

	public PosterSpeaker(PosterData poster, Conference conference) {
		this.poster = poster;
		this.conference = conference;
	}

	public String getId() {
		return poster.getPosterID();
	}

	public String getPresenterName() {
		return poster.getPosterPresenterName();
	}

	public String getFirstName() {
		return poster.getPosterPresenterFirstName();
	}

	public String getLastName() {
		return poster.getPosterPresenterLastname();
	}

	public String getPosition() {
		return poster.getPosterPresenterPosition();
	}

	public String getOrganization() {
		return poster.getPosterPresenterOrganization();
	}

	public String getCityState() {
		return AddressFormatter.formatCityState(poster.getPosterPresenterCity(), poster.getPosterPresenterState());
	}

	public String getCountry() {
		return poster.getCountry();
	}

	public String getBio() {
		// A missing bio comes back as an empty string, so callers never get null here.
		return poster.getPosterPresenterBio() != null ? poster.getPosterPresenterBio() : "";
	}

	public boolean isContactAdded() {
		return StringUtils.isTrue(poster.getAddedToContacts());
	}

	/**
	 * Only the in-memory row changes; the flag reaches the database when saveSpeaker is called
	 * with this speaker.
	 */
	public void setContactAdded(String added) {
		poster.setAddedToContacts(added);
	}

	/** The initial of the last name (or of the name) */
	@Override
	public String getHeader(int style) {
		// A last name is preferred; without one the full presenter name gives the initial.
		String name = StringUtils.isNotEmpty(getLastName()) ? getLastName() : getPresenterName();
		// Leading spaces are trimmed first, so the header is the first visible character; an empty
		// name gives no header (null).
		return StringUtils.isNotEmpty(name) ? name.trim().substring(0, 1) : null;
	}

	/** "Last, First", or the name as given */
	@Override
	public String getTitle(int style) {
		// Both parts must be present; if either is missing the full presenter name is shown
		// unchanged.
		if (StringUtils.isNotEmpty(getLastName()) && StringUtils.isNotEmpty(getFirstName())) {
			return getLastName() + ", " + getFirstName();
		}
		return getPresenterName();
	}

	@Override
	public boolean hasSubhead(int style) {
		return StringUtils.isNotEmpty(getOrganization());
	}

	@Override
	public String getSubhead(int style) {
		return getOrganization();
	}

	@Override
	public boolean isBookmarked() {
		return StringUtils.isTrue(poster.getSpeakerBookmarked());
	}

	/** Stores the speaker's new bookmark and sends it to the server */
	@Override
	public void toggleBookmark() {
		// The bookmark is stored as the strings "1" and "0", flipped from the current value.
		poster.setSpeakerBookmarked(isBookmarked() ? "0" : "1");
		SpeakerDataManager manager = new SpeakerDataManager(EventScribeApplication.getInstance(), conference);
		// The update matches on event and presenter name, so all posters of this speaker get the
		// same bookmark and contact flags.
		manager.saveSpeaker(this);
		manager.close();
		SyncData data = new SyncData();
		data.setDataId(getId());
		data.setDataType("PosterSpeakerData");
		// Five values joined with "@@@" in the order accountKey, eventID, accountID, posterID,
		// bookmarked, the same order as the fields of PosterSpeakerData; the bookmark value sent
		// is the one just set.
		data.setPostData(TextUtils.join("@@@", Arrays.asList(conference.getAccount().getAccountKey(),
				conference.getEventId(), conference.getAccount().getAccountID(), getId(), poster.getSpeakerBookmarked())));
		SyncManager sync = new SyncManager(EventScribeApplication.getInstance(), conference);
		sync.addSyncData(data);
		sync.start();
	}

	/** Whether the event shows speaker photos and this speaker has one */
	@Override
	public boolean hasIcon() {
		return conference.getConfig().showSpeakerPhotos() && StringUtils.isNotEmpty(poster.getPresenterPhotoFileName());
	}

	@Override
	public String getIconURL() {
		return poster.getPresenterPhotoFileName();
	}

	@Override
	public boolean continuable() {
		// A speaker row never opens a further level.
		return false;
	}
}
