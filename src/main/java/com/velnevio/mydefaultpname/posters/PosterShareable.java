package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.bitly.BitlyShareable;
import com.velnevio.mydefaultpname.images.FileCache;

import java.io.File;

/**
 * A poster for the share popup: its title and presenter, the short link unless the event
 * suppresses it, and the downloaded poster image (to attach or save to the photo roll).
 */
public class PosterShareable extends BitlyShareable {

	private final File image;

	public PosterShareable(PosterData poster, boolean suppressShareUrl) {
		super("PosterData", poster.getPosterID(), poster.getAppEventID(), suppressShareUrl);
		this.subject = poster.getPosterTitle();
		this.text = poster.getPosterPresenterName() != null ? subject + " - " + poster.getPosterPresenterName() : subject;
		AccountDetails account = EventScribeApplication.getAccountDetails();
		this.image = account != null
				? FileCache.getFile(poster.getFilenameURL(account, null, null, account.getPosterQuality(), false))
				: null;
	}

	@Override
	public File getShareFile() {
		return image;
	}

	@Override
	public boolean hasPhotoRoll() {
		return image != null;
	}
}
