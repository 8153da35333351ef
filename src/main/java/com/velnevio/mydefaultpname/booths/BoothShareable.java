package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.bitly.BitlyShareable;
import com.velnevio.mydefaultpname.images.FileCache;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.io.File;

/**
 * A booth for the share popup: company name and booth number, plus the short link;
 * the company's share logo (when downloaded) goes along as the image.
 */
public class BoothShareable extends BitlyShareable {

	private final String shareLogo;

	public BoothShareable(BoothData booth) {
		super("BoothData", booth.getBoothID(), booth.getAppEventID(), false);
		this.subject = booth.getCompanyName();
		this.text = StringUtils.isNotEmpty(booth.getCompanyBoothNumber())
				? subject + ", booth " + booth.getCompanyBoothNumber()
				: subject;
		this.shareLogo = booth.getCShareLogo();
	}

	@Override
	public File getShareFile() {
		return StringUtils.isNotEmpty(shareLogo) ? FileCache.getFile(shareLogo) : null;
	}
}
