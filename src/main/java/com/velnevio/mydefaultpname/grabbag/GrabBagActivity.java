/*
 * Shows a grab-bag screen as a wall of tiles read from the local home screen database. onCreate
 * reads the tile configuration and the widget id from the launching intent. loadGrabBag then
 * either starts a data fetch, when no matching grid is stored, or lays the tiles into the bound
 * table. Scroll position is saved as an x/y pair and restored when the activity is recreated.
 * GrabBagEvents are handled on the UI thread.
 */
package com.velnevio.mydefaultpname.grabbag;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;

import butterknife.Bind;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.grabbag.events.GrabBagEvent;
import com.velnevio.mydefaultpname.home.HomeScreenDatabase;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.tiles.ActionRunner;
import com.velnevio.mydefaultpname.tiles.TileAccessController;
import com.velnevio.mydefaultpname.tiles.TileAction;
import com.velnevio.mydefaultpname.tiles.TileFactory;
import com.velnevio.mydefaultpname.tiles.ScrollRestoreRunnable;
import com.velnevio.mydefaultpname.tiles.TileGridLayouter;

public class GrabBagActivity extends BaseActivity {
	@Bind(R.id.tiled_wall) TableLayout tiledWall;
	@Bind(R.id.full_view) View fullView;
	@Bind(R.id.tiled_wall_scroller) ScrollView scrollView;
	
	private TileGridLayouter tileWallController = null;
	/**
	 * Read from the intent extra "grabBagWidgetIdExtra"; it is null when that extra is absent and
	 * is passed into the query as it is.
	 */
	String grabBagWidgetId = null;
	private TileAction tileConfig = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		tileConfig = getTileAction();
		
		setContentLayout(R.layout.grabbag);
		// Clearing the window background leaves the painting to the content views, which get their
		// background from paintBackground.
		getWindow().setBackgroundDrawable(null);
		
		grabBagWidgetId = getIntent().getStringExtra("grabBagWidgetIdExtra");
		loadGrabBag(grabBagWidgetId);
	}

	/**
	 * Takes the first grid matching the event id, grid type "GrabBag" and widget id. The database
	 * is closed before either branch uses the result.
	 */
	void loadGrabBag(String grabBagWidgetId) {
		HomeScreenDatabase hsd = new HomeScreenDatabase(getApplicationContext());
		QueryParams queryParams = new QueryParams();
		queryParams.put("appEventID", getConference().getEventId());
		queryParams.put("gridType", "GrabBag");
		queryParams.put("grabBagWidgetId", grabBagWidgetId);
		HomeScreenGrid hsg = hsd.findFirst(queryParams);
		hsd.close();
		
		if (hsg == null) {
			// No stored grid: a retrieval for the event is started and nothing is laid out.
			Navigator.startRetrieveData(getConference().getEventId(), 23);
		}
		else {
			tileWallController = new TileGridLayouter(this, hsg, scrollView, tileConfig);
			tileWallController.paintBackground(fullView);
			TileFactory tf = new TileFactory(this, new ActionRunner(getConference()), getAccount(), tileConfig);
			// The access controller wraps the factory with the account's access level, and
			// layoutTiles builds its tiles through it.
			TileAccessController tac = new TileAccessController(getAccount().getAccountAccessLevel(), tf);
			tileWallController.layoutTiles(tiledWall, getConference(), tac);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("scrollState", scrollView.getScrollY());
		// Saves [scrollX, scrollY] under "scrollState"; onRestoreInstanceState reads this array
		// back.
		outState.putIntArray("scrollState", new int[] {scrollView.getScrollX(), scrollView.getScrollY()});
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		final int[] scrollState = savedInstanceState.getIntArray("scrollState");
		if (scrollState != null) {
			// Posting defers the scroll until the view's message queue runs it, instead of
			// scrolling during the restore call.
			scrollView.post(new ScrollRestoreRunnable(scrollView, scrollState));
		}
	}
	
	@Override
	protected final void setupActionBar() {
		actionBarItems = ActionBarFactory.create(7, getConference());
		setBanner(new BannerBuilder(getAppInfo(), getBannerController(), imageLoader, getDisplayOptions()).build("Home"));
	}
	
	/**
	 * runOnUiThread runs the runnable at once when called on the UI thread and queues it
	 * otherwise.
	 */
	public void onEvent(final GrabBagEvent event) {
		runOnUiThread(new GrabBagEventRunnable(this, event));
	}
}
