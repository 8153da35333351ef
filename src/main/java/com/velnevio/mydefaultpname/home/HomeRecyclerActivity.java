/*
 * Shows the home tile wall as a RecyclerView grid. onCreate tags crash reports, plays the intro
 * audio once per client and event, sets the layout, builds the secondary menu once, and calls
 * loadGrid. loadGrid sizes a GridLayoutManager from the stored grid and the device, and paints the
 * background. The enclosing scroll view's position is saved and restored as an x/y pair, and
 * HomeEvents are passed to the UI thread.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Bind;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.menu.SecondaryMenuController;
import com.velnevio.mydefaultpname.menu.items.MenuBuilder;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.service.IntroAudioService;
import com.velnevio.mydefaultpname.tiles.ScrollRestoreRunnable;
import com.velnevio.mydefaultpname.tiles.TileGridLayouter;
import com.velnevio.mydefaultpname.tiles.TileSpacingDecoration;
import com.velnevio.mydefaultpname.tiles.WidgetAdapter;
import com.velnevio.mydefaultpname.utils.PrefsUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

public class HomeRecyclerActivity extends BaseActivity {
	@Bind(R.id.tile_wall_recycler) RecyclerView tileWall;
	@Bind(R.id.full_view) View fullView;
	@Bind(R.id.secondary_menu) RelativeLayout secondaryMenuLayout = null;
	@Bind(R.id.secondary_menu_background_iv) ImageView secondaryMenuBackground;
	@Bind(R.id.secondary_menu_icons) LinearLayout secondaryMenuIconLayout = null;
	@Bind(R.id.brickwall_scroller) ScrollView scrollView;
	@Bind(R.id.sticky_banner_iv) ImageView stickyBanner;

	private TileGridLayouter tileWallController = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Crashlytics.setUserIdentifier(getAccount().getAccountID());
		// The intro plays only while the flag under client id + "audioPlayed" + event id is "-1".
		// Writing "audioPlayed" after starting the service stops it on later launches.
		if (StringUtils.isNotEmpty(getAppInfo().getAudioIntro()) 
				&& "-1".equals(PrefsUtils.getString(getConference().getClientId() + "audioPlayed" + getConference().getEventId()))) {
			Intent intro = new Intent(getApplicationContext(), IntroAudioService.class);
			intro.putExtra(IntroAudioService.EXTRA_PLAY_INTRO, IntroAudioService.EXTRA_PLAY_INTRO);
			startService(intro);
			PrefsUtils.putString(getConference().getClientId() + "audioPlayed" + getConference().getEventId(), "audioPlayed");
		}
		setContentLayout(R.layout.brickwall);
		// With the window background cleared, the content views do all the painting.
		getWindow().setBackgroundDrawable(null);
		
		// Built once here rather than on every resume, so no icons need clearing. This MenuBuilder
		// gets the event and social URLs but no account or tile action.
		SecondaryMenuController secondaryMenuController = new SecondaryMenuController(this, imageLoader, getConference());
		MenuBuilder menuBuilder = new MenuBuilder(this)
			.setEvent(getConference())
			.setFacebookUrl(getConference().getConfig().getFacebookURL())
			.setTwitterUrl(getAppInfo().getTwitterURL());
		secondaryMenuController.buildMenu
			(getAppInfo().getMenusJson(), secondaryMenuBackground, secondaryMenuLayout, secondaryMenuIconLayout, menuBuilder);
		
		loadGrid();
	}

	/**
	 * The query uses the app info's event id, while the retrieval call uses the conference's event
	 * id. The database is closed before the result is read.
	 */
	final void loadGrid() {
		HomeScreenDatabase hsd = new HomeScreenDatabase(getApplicationContext());
		QueryParams queryParams = new QueryParams();
		queryParams.put("appEventID", getAppInfo().getEventID());
		queryParams.put("gridType", "Brickwall");
		HomeScreenGrid hsg = hsd.findFirst(queryParams);
		hsd.close();
		
		if (hsg == null) {
			Navigator.startRetrieveData(getConference().getEventId(), 23);
		}
		else {
			// With nested scrolling off, the recycler does not take scroll gestures from the
			// enclosing ScrollView, so the wall scrolls as one page.
			tileWall.setNestedScrollingEnabled(false);
			
			//Portrait Phone only layout
			int columnCount = 12;
			if (hsg.isPhonePortModeOn()
					&& getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
					&& !getResources().getBoolean(R.bool.islarge)) {
				columnCount = 6;
			}
			
			final GridLayoutManager manager = new GridLayoutManager(this, columnCount);
			// The ArrayList constructor copies the elements, so the adapter holds its own list
			// separate from the grid's collection.
			final ArrayList widgets = new ArrayList<>(hsg.getWidgetsCollection());
			WidgetAdapter adapter = new WidgetAdapter(widgets);
			// WidgetAdapter also acts as the span lookup, so it decides how many of the 12 or 6
			// columns each widget takes.
			manager.setSpanSizeLookup(adapter);
			tileWall.setLayoutManager(manager);
			// Spacing between tiles comes from the grid's cell spacing setting.
			tileWall.addItemDecoration(new TileSpacingDecoration(hsg.getCellSpacing()));
			
			// The layouter is used here only to paint the background onto fullView.
			tileWallController = new TileGridLayouter(this, hsg, scrollView, getTileAction());
			tileWallController.paintBackground(fullView);
			
			boolean isSticky = (hsg.getStickyBanners() != null);
			if (isSticky) {
				hsg.getStickyBanners();
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("scrollState", scrollView.getScrollY());
		// Stores x and y together under "scrollState", the key onRestoreInstanceState reads.
		outState.putIntArray("scrollState", new int[] {scrollView.getScrollX(), scrollView.getScrollY()});
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		final int[] scrollState = savedInstanceState.getIntArray("scrollState");
		if (scrollState != null) {
			// Posted so the scroll is applied from the view's queue after the restore call.
			scrollView.post(new ScrollRestoreRunnable(scrollView, scrollState));
		}
	}
	
	@Override
	protected final void setupActionBar() {
		// Sets only the action bar items; no banner is set on this screen.
		actionBarItems = ActionBarFactory.create(7, getConference());
	}
	
	/**
	 * The event's content is not read; the runnable gets only the activity and runs on the UI
	 * thread.
	 */
	public void onEvent(HomeEvent event) {
		runOnUiThread(new HomeRecyclerEventRunnable(this));
	}
}
