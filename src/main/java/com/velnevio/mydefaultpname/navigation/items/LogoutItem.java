/*
 * Drawer entry that finds the app record for the conference's event id and marks it logged out. It
 * then opens the container load screen.
 */
package com.velnevio.mydefaultpname.navigation.items;

import android.content.Context;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.apps.AppDao;
import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Signs the user out of the event and goes back to the start screen.
 */
public final class LogoutItem extends SectionHeaderItem {

	private final Conference conference;

	public LogoutItem(String label, Conference conference) {
		super(label);
		this.conference = conference;
	}

	@Override
	public void open(Context context) {
		QueryParams params = new QueryParams();
		params.put("eventID", conference.getEventId());
		AppDao appDao = new AppDao(context.getApplicationContext());
		AppInfo app = appDao.findFirst(params);
		// When no app row matches the event id, nothing is saved, but the user is still sent to
		// the load screen.
		if (app != null) {
			app.setLoggedIn(false);
			appDao.save(app);
		}
		// The DAO is closed before navigating, whether or not a row was found.
		appDao.close();
		Navigator.openContainerLoad(context);
	}
}
