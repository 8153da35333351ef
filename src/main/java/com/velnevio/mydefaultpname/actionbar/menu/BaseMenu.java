/*
 * Default action bar helper that holds the conference and a settable title, supplies the empty
 * menu layout and handles the items shared by the menus built on it. Subclasses override getMenuId
 * to choose a layout, and many pass ids they do not handle to handleMenuItem here. updateMenu
 * hides the QR, share and camera items according to the conference config and camera support.
 */
package com.velnevio.mydefaultpname.actionbar.menu;

import android.app.Activity;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.permissions.CameraLauncher;
import com.velnevio.mydefaultpname.permissions.QrScannerLauncher;
import com.velnevio.mydefaultpname.navigation.NavigationFragment;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.CameraSupport;
import com.velnevio.mydefaultpname.utils.StringUtils;

public class BaseMenu implements ActionBarHelper {

	protected Conference conference = null;
	protected String title = "";

	public BaseMenu(Conference conference) {
		this.conference = conference;
	}
	
	@Override
	public final void setTitle(String newTitle) {
		title = newTitle;
	}

	@Override
	public String getTitle() {
		return title;
	}
	
	@Override
	public int getMenuId() {
		return R.menu.null_menu;
	}

	@Override
	public boolean handleMenuItem(Context context, MenuItem item) {
		boolean result = true;
		// Returns true when the item was acted on, and false both for unknown ids and for home.
		switch (item.getItemId()) {
		case R.id.home:
			// The context must be an Activity here, and a BaseActivity for the nav, camera and QR
			// cases, or the cast throws ClassCastException.
			Navigator.openHomeScreen(context);
			((Activity) context).finish();
			result = false;
			break;
		case R.id.universal_search:
			Navigator.openUniversalSearch(context);
			break;
		case R.id.nav_menu:
			BaseActivity activity = (BaseActivity) context;
			// The navigation fragment is added to navContainerId and pushed on the back stack
			// under the same name, so Back removes it again.
			activity.getSupportFragmentManager().beginTransaction().add(R.id.navContainerId, 
					NavigationFragment.newInstance(conference.getEventId()), FragmentType.NAVIGATION_FRAG.getName())
					.addToBackStack(FragmentType.NAVIGATION_FRAG.getName()).commit();
			break;
		case R.id.camera:
			BaseActivity baseActivity = (BaseActivity) context;
			new CameraLauncher(baseActivity).launch();
			break;
		case R.id.qr:
			BaseActivity base = (BaseActivity) context;
			// Scanning is refused with a toast until the account reports that the event
			// information has been downloaded.
			if (!conference.getAccount().isEventInfoDownloaded()) {
				Toast.makeText(base, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
			} else {
				new QrScannerLauncher(base).launch();
			}
			break;
		default:
			result = false;
		}
		return result;
	}

	@Override
	public boolean usesBackNavigation() {
		return false;
	}
	
	@Override
	public void updateMenu(Menu menu) {
		// Only do this if the conference config exists
		if (conference != null && conference.getConfig() != null) {
			// Hide the QR scanner unless poster scanning is enabled and supported
			if(!(StringUtils.isTrue(conference.getConfig().getPosterQRscanner()))
					|| !(CameraSupport.hasCamera())) {
				hideItem(menu.findItem(R.id.qr));
			}
			if(conference.getConfig().supressSharing()) {
				hideItem(menu.findItem(R.id.share));
			} 
			if(conference.getConfig().suppressCamera()) {
				hideItem(menu.findItem(R.id.camera));
			} 
		}
	}

	/**
	 * Null items are skipped, so a menu layout that lacks the id is not an error.
	 */
	protected static void hideItem(MenuItem item) {
		if (item != null) {
			item.setVisible(false);
		}
	}

}
