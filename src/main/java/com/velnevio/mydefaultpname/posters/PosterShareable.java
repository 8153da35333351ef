package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.Shareable;
import com.velnevio.mydefaultpname.images.FileCache;

import java.io.File;

/**
 * A poster for the share popup: its title and presenter, the short link unless the event
 * suppresses it, and the downloaded poster image (to attach or save to the photo roll).
 */
public class PosterShareable implements Shareable {

	private final String id;
	private final String appEventId;
	private final String title;
	private final String text;
	private final boolean suppressUrl;
	private final File image;
	private String bitlyUrl = null;

	public PosterShareable(PosterData poster, boolean suppressShareUrl) {
		this.id = poster.getPosterID();
		this.appEventId = poster.getAppEventID();
		this.title = poster.getPosterTitle();
		this.text = poster.getPosterPresenterName() != null ? title + " - " + poster.getPosterPresenterName() : title;
		this.suppressUrl = suppressShareUrl;
		AccountDetails account = EventScribeApplication.getAccountDetails();
		this.image = account != null
				? FileCache.getFile(poster.getFilenameURL(account, null, null, account.getPosterQuality(), false))
				: null;
	}

	@Override
	public String getDataId() {
		return id;
	}

	@Override
	public String getDataType() {
		return "PosterData";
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
		return suppressUrl ? null : bitlyUrl;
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
		return image != null;
	}

	@Override
	public String getEmailSubject() {
		return title;
	}

	@Override
	public String getEmailExtra() {
		return withUrl(text);
	}

	@Override
	public File getShareFile() {
		return image;
	}

	@Override
	public boolean hasPhotoRoll() {
		return image != null;
	}

	private String withUrl(String message) {
		return getBitlyUrl() != null ? message + " " + getBitlyUrl() : message;
	}
}
