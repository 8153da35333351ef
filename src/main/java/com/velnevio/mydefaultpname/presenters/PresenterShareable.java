package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.Shareable;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.io.File;

/**
 * A presenter for the share popup: name, position and organization, plus the short link.
 */
public class PresenterShareable implements Shareable {

	private final String id;
	private final String appEventId;
	private final String name;
	private final String text;
	private String bitlyUrl = null;

	public PresenterShareable(Presenter presenter) {
		this.id = presenter.getId();
		this.appEventId = presenter.getPresenterData().getAppEventID();
		this.name = presenter.getPresenterFullName();
		StringBuilder sb = new StringBuilder(name);
		if (StringUtils.isNotEmpty(presenter.getPresenterPosition())) {
			sb.append(", ").append(presenter.getPresenterPosition());
		}
		if (StringUtils.isNotEmpty(presenter.getPresenterOrganization())) {
			sb.append(", ").append(presenter.getPresenterOrganization());
		}
		this.text = sb.toString();
	}

	@Override
	public String getDataId() {
		return id;
	}

	@Override
	public String getDataType() {
		return "PresenterData";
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
		return name;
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
