/*
 * Action bar menu for the about screen. Its title comes from a string resource, and it handles two
 * items of its own: one starts an email to the support address and one opens the website. Every
 * other item goes to BaseMenu, and back navigation is on.
 */
package com.velnevio.mydefaultpname.actionbar.menu;

import android.content.Context;
import android.view.MenuItem;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.EmailUtils;

public final class AboutMenu extends BaseMenu {

	protected AboutMenu(Conference conference) {
		super(conference);
	}

	@Override
	public final int getMenuId() {
		return R.menu.about_app;
	}	
	
	/* (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.actionbar.menu.BaseMenu#getTitle()
	 */
	@Override
	public final String getTitle() {
		// Read from the application's resources on each call, not stored in the title field.
		return EventScribeApplication.getInstance().getString(R.string.about_es);
	}

	@Override
	public final boolean handleMenuItem(Context context, MenuItem item) {
		// result stays true for the two items handled here; for any other id, BaseMenu decides the
		// result.
		boolean result = true;
		switch (item.getItemId()) {
		case R.id.email:
			EmailUtils.sendEmail(context, "Conference App feedback for Android device", null, new String[]{EventScribeApplication.getInstance().getString(R.string.to_support_email)});
			break;	
		case R.id.website:
			// Uses the application instance as the context, not the context passed in.
			Navigator.openUrl(EventScribeApplication.getInstance(),
					"http://www.conference-app.example");
			break;	
			
		default:
			result = super.handleMenuItem(context, item);
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.actionbar.menu.BaseMenu#usesBackNavigation()
	 */
	@Override
	public final boolean usesBackNavigation() {
		return true;
	}
	
}
