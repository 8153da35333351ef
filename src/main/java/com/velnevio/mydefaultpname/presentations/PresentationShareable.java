package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.Shareable;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.io.File;
import java.util.List;

/**
 * A presentation for the share popup: its title, presenters, time and room, plus its short link
 * unless the config suppresses share links.
 */
public class PresentationShareable implements Shareable {

	private final String id;
	private final String appEventId;
	private final String title;
	private final String text;
	private final String details;
	private final boolean suppressUrl;
	private String bitlyUrl = null;

	public PresentationShareable(Presentation presentation, List<PresenterData> presenters,
			PresentationTitleNumberDisplay display, boolean suppressUrl) {
		this.id = presentation.getId();
		this.appEventId = presentation.getAppEventId();
		this.suppressUrl = suppressUrl;
		this.title = display.getDisplayedTitle(presentation.getNumber(), presentation.getTitle());
		StringBuilder names = new StringBuilder();
		for (PresenterData presenter : presenters) {
			names.append(names.length() > 0 ? ", " : "").append(presenter.getFn()).append(" ").append(presenter.getLn());
		}
		this.text = names.length() > 0 ? title + " - " + names : title;
		StringBuilder sb = new StringBuilder(text).append("\n").append(presentation.getDate()).append(" ")
				.append(presentation.getStartTime()).append(" - ").append(presentation.getEndTime());
		if (StringUtils.isNotEmpty(presentation.getRoom())) {
			sb.append("\n").append(presentation.getRoom());
		}
		this.details = sb.toString();
	}

	@Override
	public String getDataId() {
		return id;
	}

	@Override
	public String getDataType() {
		return "PresentationData";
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
		return false;
	}

	@Override
	public String getEmailSubject() {
		return title;
	}

	@Override
	public String getEmailExtra() {
		return withUrl(details);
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
		return getBitlyUrl() != null ? message + " " + getBitlyUrl() : message;
	}
}
