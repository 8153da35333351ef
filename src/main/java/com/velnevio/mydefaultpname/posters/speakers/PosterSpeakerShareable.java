package com.velnevio.mydefaultpname.posters.speakers;

import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.Shareable;
import com.velnevio.mydefaultpname.utils.IntentFactory;

import java.io.File;

/**
 * A poster speaker for the share popup: the event's name and the speaker's short link.
 */
public class PosterSpeakerShareable implements Shareable {

	private final String id;
	private final String appEventId;
	private final String text;
	private String bitlyUrl = null;

	public PosterSpeakerShareable(String id, String eventName) {
		this.id = id;
		this.appEventId = IntentFactory.getEventId();
		this.text = "A speaker at " + eventName;
	}

	@Override
	public String getDataId() {
		return id;
	}

	@Override
	public String getDataType() {
		return "PosterSpeakerData";
	}

	@Override
	public String getAppEventId() {
		return appEventId;
	}

	@Override
	public void setBitlyData(BitlyData bitlyData) {
		bitlyUrl = bitlyData.getBitlyUrl();
	}

	public String getBitlyUrl() {
		return bitlyUrl;
	}

	@Override
	public String getTweetExtra() {
		return withUrl(text);
	}

	@Override
	public String getFacebookExtra() {
		return withUrl(text);
	}

	@Override
	public boolean hasFacebookImage() {
		return false;
	}

	@Override
	public String getEmailSubject() {
		return text;
	}

	@Override
	public String getEmailExtra() {
		return withUrl(text);
	}

	@Override
	public File getShareFile() {
		return null;
	}

	@Override
	public boolean hasPhotoRoll() {
		return false;
	}

	private String withUrl(String message) {
		return bitlyUrl != null ? message + " " + bitlyUrl : message;
	}
}
