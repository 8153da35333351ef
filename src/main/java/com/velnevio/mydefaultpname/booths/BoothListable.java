/*
 * Adapts a BoothData to the row contract of ListableItem, reading each shown value from the booth
 * and from the flags given at construction. Toggling the bookmark or visited mark flips the
 * booth's flag text, then stores and syncs it at once through a short-lived BoothDataManager.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * A booth as a list row: company name, booth number, logo. Flag 8192 marks an exhibitor row
 * (bookmark, visited mark and the exLogo badges); flag 67108864 hides the logo.
 * Sponsor lists section the rows by sponsor level.
 */
public class BoothListable extends ListableItem {

	private final BoothData booth;

	public BoothListable(BoothData booth, Conference conference, int flags) {
		super(conference, flags);
		this.booth = booth;
	}

	@Override
	public String getTitle() {
		return booth.getCompanyName();
	}

	@Override
	public String getSortKey() {
		// For example, a sponsor labelled "Gold" sorts under "Gold", while a booth with no label
		// sorts under its company name.
		return StringUtils.isNotEmpty(booth.getSponsorLevelLabel()) ? booth.getSponsorLevelLabel() : booth.getCompanyName();
	}

	@Override
	public CharSequence getSubhead() {
		// The number shows only when the event config enables exhibitor booths; number "12A" gives
		// "Booth 12A", and an empty number gives no subhead.
		if (conference.getConfig().showExBooths() && StringUtils.isNotEmpty(booth.getCompanyBoothNumber())) {
			return "Booth " + booth.getCompanyBoothNumber();
		}
		return null;
	}

	@Override
	public boolean hasIcon() {
		// Flag 67108864 hides the logo even when the booth has one.
		return !hasFlag(67108864) && booth.hasLogo();
	}

	@Override
	public String getIconUrl() {
		return booth.getBitmapURL();
	}

	@Override
	public boolean hasBadges() {
		// Badges need the exhibitor flag and at least one of the two badge URLs.
		return hasFlag(8192) && (StringUtils.isNotEmpty(booth.getExLogo1()) || StringUtils.isNotEmpty(booth.getExLogo2()));
	}

	@Override
	public String getBadge1Url() {
		return booth.getExLogo1();
	}

	@Override
	public String getBadge2Url() {
		return booth.getExLogo2();
	}

	@Override
	public boolean hasBookmark() {
		return hasFlag(8192);
	}

	@Override
	public boolean isBookmarked() {
		return StringUtils.isTrue(booth.getBookmarked());
	}

	@Override
	public void toggleBookmark() {
		booth.setBookmarked(isBookmarked() ? "0" : "1");
		saveState();
	}

	@Override
	public boolean hasVisited() {
		return hasFlag(8192);
	}

	@Override
	public boolean isVisited() {
		return StringUtils.isTrue(booth.getVisited());
	}

	@Override
	public void toggleVisited() {
		booth.setVisited(isVisited() ? "0" : "1");
		saveState();
	}

	/**
	 * Opens a manager on the application context, saves through it and closes it again on each
	 * toggle, so the row holds no database handle between taps.
	 */
	private void saveState() {
		BoothDataManager manager = new BoothDataManager(EventScribeApplication.getInstance(), conference);
		manager.saveState(EventScribeApplication.getInstance(), conference, booth);
		manager.close();
	}
}
