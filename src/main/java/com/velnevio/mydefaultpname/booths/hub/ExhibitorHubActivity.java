/*
 * Shows the exhibit hall screen. onCreate fills the info and hours text from the config's expo
 * text and adds one view per expo schedule row stored for this conference. onResume rebuilds the
 * footer menu from the config's comma-separated expo menu list, and setupActionBar sets the title
 * and an Expo banner.
 */
package com.velnevio.mydefaultpname.booths.hub;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.menu.items.MenuBuilder;
import com.velnevio.mydefaultpname.menu.MenuItemFactory;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

/**
 * Shows the exhibit hall info and schedule.
 */
public class ExhibitorHubActivity extends BaseActivity {

	/**
	 * Read only by onResume, where a null booth gives the menu builder a null Facebook URL.
	 */
	BoothData booth = null;
	
	TextView infoText = null;
	LinearLayout scheduleContainer = null;
	TextView hoursText = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exhibitor_hub);
		
		infoText = (TextView) findViewById(R.id.hub_info);
		scheduleContainer = (LinearLayout) findViewById(R.id.hub_schedule);
		hoursText = (TextView) findViewById(R.id.hub_hours);
		
		
		
		// Expo text holds HTML info before the first @@@ and plain hours text after it; text
		// without @@@ yields one element, so reading expoText[1] throws
		// ArrayIndexOutOfBoundsException.
		String[] expoText = getConfig().getExpoText().split("@@@");
		
		infoText.setText(Html.fromHtml(expoText[0]));
		
		hoursText.setText(expoText[1]);
		
		Dao<ExpoScheduleData, Integer> esd = databaseHelper.daoFor(ExpoScheduleData.class);
		QueryBuilder<ExpoScheduleData, Integer> qb = esd.queryBuilder();
		try {
			// Rows are limited to this conference's client and event IDs, and they are added in
			// the order the query returns them.
			qb.where().eq("appClientID", getConference().getClientId())
			.and()
			.eq("appEventID", getConference().getEventId());
			List<ExpoScheduleData> buzzList = esd.query(qb.prepare());
			
			
			View v;
		    LayoutInflater mInflater = getLayoutInflater();
		    
			for (ExpoScheduleData data : buzzList) {
				// Inflated with attachToRoot false so the container supplies layout params, while
				// addView below is what places the row.
				v = mInflater.inflate(R.layout.exhibitor_hub_schedule, scheduleContainer, false);
				
				((TextView) v.findViewById(R.id.date)).setText(data.getDate());
				((TextView) v.findViewById(R.id.day)).setText(data.getDay());
				((TextView) v.findViewById(R.id.start)).setText(data.getStart());
				((TextView) v.findViewById(R.id.end)).setText(data.getEnd());
				scheduleContainer.addView(v);

				//Add spacer
				v = new View(this);
				// A 1 by 10 pixel blank view after each row spaces the entries; these LayoutParams
				// values are pixels, not dp.
				LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(1, 10);
				v.setLayoutParams(llp);
				scheduleContainer.addView(v);
			}
		} catch (SQLException e) {

			// Only the query can throw here, so on failure no schedule rows are shown, but the
			// info and hours text set above remain.
			showDatabaseError();
		}
		
	}
	

	@Override
	public void onResume() {
		super.onResume();

		LinearLayout menuGrpView = (LinearLayout) findViewById(R.id.footer_icons);
		// onResume runs on each return to the screen, so clearing first keeps the menu items from
		// being appended again every time.
		menuGrpView.removeAllViews();
		
		ConfigInfo config = getConfig();
		
		MenuBuilder menuBuilder = new MenuBuilder(this).setEvent(getConference()).setSource("ExpoHub").setFacebookUrl(booth != null ? booth.getCompanyFacebook() : null);
		String menuOptions = config.getExpoMenu();
		// Each comma-separated entry becomes one footer item, in config order; entries are not
		// trimmed, so "a, b" passes " b" with its space.
		String[] menuArray = menuOptions.split(",");
		
		for(String menuI : menuArray) {
			MenuItemFactory.getInstance();
			menuGrpView.addView(MenuItemFactory.createMenuItem(menuI, menuBuilder));
		}
	}


	@Override
	protected void setupActionBar() {
		actionBarItems = ActionBarFactory.create(16, getConference());
		actionBarItems.setTitle("Exhibitor Hub");
		
		setBanner(new BannerBuilder(getAppInfo(), getBannerController(), imageLoader, getDisplayOptions()).build("Expo"));
	}
}
