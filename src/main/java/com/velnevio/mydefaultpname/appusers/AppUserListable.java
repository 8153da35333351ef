/*
 * Adapts an AppUser to the ListableItem row contract. The title and section letter come from the
 * names, and the icon depends on the event config. Toggling the bookmark saves the user and
 * uploads the change through short-lived DAO and SyncManager instances.
 */
package com.velnevio.mydefaultpname.appusers;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.sync.SyncManager;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * An app user as a list row: "Last, First", the organization below, the photo and the star.
 */
public final class AppUserListable extends ListableItem {

	private final AppUser user;

	public AppUserListable(AppUser user, Conference conference, int flags) {
		super(conference, flags);
		this.user = user;
	}

	@Override
	public String getTitle() {
		// If either name is empty, the two are joined without a comma. For example, last "Lee"
		// with no first name gives "Lee", and two null names give "".
		if (StringUtils.isEmpty(user.getLastName()) || StringUtils.isEmpty(user.getFirstName())) {
			return StringUtils.defaultIfEmpty(user.getLastName(), "") + StringUtils.defaultIfEmpty(user.getFirstName(), "");
		}
		return user.getLastName() + ", " + user.getFirstName();
	}

	@Override
	public String getSortKey() {
		// The letter matches the UPPER(SUBSTR(lastName, 1, 1)) grouping of AppUserDao's header
		// counts. A row with no last name has no section key.
		return StringUtils.isNotEmpty(user.getLastName()) ? user.getLastName().substring(0, 1).toUpperCase() : null;
	}

	@Override
	public CharSequence getSubhead() {
		return user.getOrganization();
	}

	@Override
	public boolean hasIcon() {
		// Any image flag other than "1" or "2" hides every photo, even when the user has one.
		String flag = conference.getConfig().getAppUserImageFlag();
		return ("1".equals(flag) || "2".equals(flag)) && StringUtils.isNotEmpty(user.getPhoto());
	}

	@Override
	public String getIconUrl() {
		return user.getPhoto();
	}

	@Override
	public boolean hasBookmark() {
		return true;
	}

	@Override
	public boolean isBookmarked() {
		return StringUtils.isTrue(user.getBookmarked());
	}

	@Override
	public void toggleBookmark() {
		// The flag is flipped from the current value, so a null or unknown value becomes "1".
		user.setBookmarked(isBookmarked() ? "0" : "1");
		// Each store is opened for this one change and closed after use. The bookmark is saved
		// locally before it is queued for upload.
		AppUserDao dao = new AppUserDao(EventScribeApplication.getInstance(), conference);
		dao.save(user);
		dao.close();
		SyncManager syncManager = new SyncManager(EventScribeApplication.getInstance(), conference);
		new AppUserBookmarkSync(syncManager, user, conference.getAccount()).sync();
		syncManager.close();
	}
}
