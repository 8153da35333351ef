package com.velnevio.mydefaultpname.bitly;

import java.io.File;

/**
 * An item for the share popup: its text, with its short link when it has one and the event does not suppress it,
 * to tweet, post and e-mail under its subject; no file unless the item has one.
 */
public abstract class BitlyShareable implements Shareable {

	private final String dataType;
	private final String dataId;
	private final String appEventId;
	private final boolean suppressUrl;
	private String bitlyUrl = null;
	protected String subject;
	protected String text;

	protected BitlyShareable(String dataType, String dataId, String appEventId, boolean suppressUrl) {
		this.dataType = dataType;
		this.dataId = dataId;
		this.appEventId = appEventId;
		this.suppressUrl = suppressUrl;
	}

	@Override
	public String getDataId() {
		return dataId;
	}

	@Override
	public String getDataType() {
		return dataType;
	}

	@Override
	public String getAppEventId() {
		return appEventId;
	}

	@Override
	public void setBitlyData(BitlyData bitlyData) {
		bitlyUrl = bitlyData.getBitlyUrl();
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
		return getShareFile() != null;
	}

	@Override
	public String getEmailSubject() {
		return subject;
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

	protected String withUrl(String message) {
		return bitlyUrl != null && !suppressUrl ? message + " " + bitlyUrl : message;
	}
}
