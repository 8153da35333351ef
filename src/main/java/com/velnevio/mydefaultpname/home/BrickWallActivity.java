/*
 * Shows the home brick wall: a tile grid built from the stored home screen grid, a secondary menu,
 * and sticky banners when the grid has them. onCreate tags crash reports with the account id,
 * plays the intro audio once per client and event, and sets the layout. The menu and the grid are
 * built in onResume, so they are rebuilt each time the screen comes back. Scroll position is kept
 * across recreation as an x/y pair, and HomeEvents are passed to the UI thread.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import butterknife.Bind;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.menu.SecondaryMenuController;
import com.velnevio.mydefaultpname.menu.items.MenuBuilder;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.service.IntroAudioService;
import com.velnevio.mydefaultpname.tiles.ActionRunner;
import com.velnevio.mydefaultpname.tiles.TileAccessController;
import com.velnevio.mydefaultpname.tiles.TileAction;
import com.velnevio.mydefaultpname.tiles.TileFactory;
import com.velnevio.mydefaultpname.tiles.ScrollRestoreRunnable;
import com.velnevio.mydefaultpname.tiles.TileGridLayouter;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBannerController;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBannerData;
import com.velnevio.mydefaultpname.utils.PrefsUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.crashlytics.android.Crashlytics;

public class BrickWallActivity extends BaseActivity {
	@Bind(R.id.brickwall) TableLayout brickwall;
	@Bind(R.id.full_view) View fullView;
	@Bind(R.id.secondary_menu) RelativeLayout secondaryMenuLayout = null;
	@Bind(R.id.secondary_menu_background_iv) ImageView secondaryMenuBackground;
	@Bind(R.id.secondary_menu_icons) LinearLayout secondaryMenuIconLayout = null;
	@Bind(R.id.brickwall_scroller) ScrollView scrollView;
	@Bind(R.id.sticky_banner_iv) ImageView stickyBanner;
	
	private TileGridLayouter tileWallController = null;
	private TileAction tileConfig = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Kept in a field because loadGrid hands it to the layouter, tile factory and sticky
		// banner controller.
		tileConfig = getTileAction();
		
		// Crash reports from here on carry the account id.
		Crashlytics.setUserIdentifier(getAccount().getAccountID());
		// Plays only when the app has an intro audio and the stored flag is "-1". The key joins
		// client id, "audioPlayed" and event id; for example, client 7 and event 42 give
		// "7audioPlayed42".
		if (StringUtils.isNotEmpty(getAppInfo().getAudioIntro()) 
				&& "-1".equals(PrefsUtils.getString(getConference().getClientId() + "audioPlayed" + getConference().getEventId()))) {
			Intent intro = new Intent(getApplicationContext(), IntroAudioService.class);
			intro.putExtra(IntroAudioService.EXTRA_PLAY_INTRO, IntroAudioService.EXTRA_PLAY_INTRO);
			startService(intro);
			// Writing "audioPlayed" under the same key makes the check fail on later launches for
			// that client and event, so the intro starts once.
			PrefsUtils.putString(getConference().getClientId() + "audioPlayed" + getConference().getEventId(), "audioPlayed");
		}
		setContentLayout(R.layout.brickwall);
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		// onResume runs on every return to the screen, so the old icons are removed before
		// buildMenu adds them again.
		secondaryMenuIconLayout.removeAllViews();
		SecondaryMenuController secondaryMenuController = new SecondaryMenuController(this, imageLoader, getConference());
		MenuBuilder menuBuilder = new MenuBuilder(this)
			.setEvent(getConference())
			.setAccount(getAccount())
			.setTileAction(getTileAction())
			.setFacebookUrl(getConference().getConfig().getFacebookURL())
			.setTwitterUrl(getAppInfo().getTwitterURL());
		secondaryMenuController.buildMenu
			(getAppInfo().getMenusJson(), secondaryMenuBackground, secondaryMenuLayout, secondaryMenuIconLayout, menuBuilder);
		
		// The tiles are cleared for the same reason, because loadGrid adds tiles into brickwall.
		brickwall.removeAllViews();
		loadGrid();
	}

	/**
	 * Reads the first grid stored for the event with type "Brickwall" and closes the database
	 * before using it. With no grid it starts a retrieval and shows nothing. Otherwise it paints
	 * the background, lays out the tiles through the access-controlled factory, and shows any
	 * sticky banners.
	 */
	final void loadGrid() {
		HomeScreenDatabase hsd = new HomeScreenDatabase(getApplicationContext());
		QueryParams queryParams = new QueryParams();
		queryParams.put("appEventID", getConference().getEventId());
		queryParams.put("gridType", "Brickwall");
		HomeScreenGrid hsg = hsd.findFirst(queryParams);
		hsd.close();
		
		if (hsg == null) {
			Navigator.startRetrieveData(getConference().getEventId(), 23);
		}
		else {
			tileWallController = new TileGridLayouter(this, hsg, scrollView, tileConfig);
			tileWallController.paintBackground(fullView);
			TileFactory tf = new TileFactory(this, new ActionRunner(getConference()), getAccount(), tileConfig);
			TileAccessController tac = new TileAccessController(getAccount().getAccountAccessLevel(), tf);
			tileWallController.layoutTiles(brickwall, getConference(), tac);
			
			// Sticky banners are optional; when null, the stickyBanner view is left untouched.
			boolean isSticky = (hsg.getStickyBanners() != null);
			if (isSticky) {
				StickyBannerData stickyBanners = hsg.getStickyBanners();
				StickyBannerController sbc = new StickyBannerController
					(this, imageLoader, hsg.getImageBaseUrl(), getAccount(), tileConfig);
				sbc.show(stickyBanner, stickyBanners, brickwall);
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
			// Posted so the scroll runs from the view's queue after the restore call returns.
			scrollView.post(new ScrollRestoreRunnable(scrollView, scrollState));
		}
	}
	
	@Override
	protected final void setupActionBar() {
		actionBarItems = ActionBarFactory.create(7, getConference());
		setBanner(new BannerBuilder(getAppInfo(), getBannerController(), imageLoader, getDisplayOptions()).build("Home"));
	}
	
	/**
	 * The event's content is not read; the runnable receives only the activity.
	 */
	public void onEvent(HomeEvent event) {
		runOnUiThread(new BrickWallEventRunnable(this));
	}
}
