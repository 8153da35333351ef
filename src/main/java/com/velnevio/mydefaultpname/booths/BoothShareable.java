package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.Shareable;
import com.velnevio.mydefaultpname.images.FileCache;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.io.File;

/**
 * A booth for the share popup: company name and booth number, plus the short link;
 * the company's share logo (when downloaded) goes along as the image.
 */
public class BoothShareable implements Shareable {

	private final BoothData booth;
	private final String text;
	private String bitlyUrl = null;

	public BoothShareable(BoothData booth) {
		this.booth = booth;
		this.text = StringUtils.isNotEmpty(booth.getCompanyBoothNumber())
				? booth.getCompanyName() + ", booth " + booth.getCompanyBoothNumber()
				: booth.getCompanyName();
	}

	@Override
	public String getDataId() {
		return booth.getBoothID();
	}

	@Override
	public String getDataType() {
		return "BoothData";
	}

	@Override
	public String getAppEventId() {
		return booth.getAppEventID();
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
		return getShareFile() != null;
	}

	@Override
	public String getEmailSubject() {
		return booth.getCompanyName();
	}

	@Override
	public String getEmailExtra() {
		return withUrl(text);
	}

	@Override
	public File getShareFile() {
		return StringUtils.isNotEmpty(booth.getCShareLogo()) ? FileCache.getFile(booth.getCShareLogo()) : null;
	}

	@Override
	public boolean hasPhotoRoll() {
		return false;
	}

	private String withUrl(String message) {
		return bitlyUrl != null ? message + " " + bitlyUrl : message;
	}
}
