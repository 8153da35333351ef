/*
 * Builds the home tile wall from a stored container's grid JSON. onCreate reads the first
 * container record and the hasBuckets extra, then parses either the testing or the production JSON
 * into a HomeScreenGrid. It hands the grid to TileGridLayouter, which paints the background and
 * lays the tiles into the table with a TileWallListener. Missing, null or unparsable JSON sends
 * the user to a bucket list or the container search instead and closes this screen. The scroll
 * position is saved and restored when the activity is recreated.
 */
package com.velnevio.mydefaultpname.container;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;

import butterknife.Bind;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.ContainerSearchActivity;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.SettingsClickListener;
import com.velnevio.mydefaultpname.actionbar.menu.ContainerSearchMenu;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.apps.AppDao;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.tiles.ScrollRestoreRunnable;
import com.velnevio.mydefaultpname.tiles.TileFactory;
import com.velnevio.mydefaultpname.tiles.TileGridLayouter;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class ContainerTileWallActivity extends BaseActivity {
	@Bind(R.id.brickwall) TableLayout brickwall;
	@Bind(R.id.full_view) View fullView;
    @Bind(R.id.brickwall_scroller) ScrollView scrollView;

	private TileGridLayouter tileWall = null;
	private ContainerInfo containerInfo = null;
	private ContainerDao containerLoader = null;
    private boolean hasBuckets = false;

	@Override
	protected final void setupActionBar() {
		actionBarItems = new ContainerSearchMenu(getConference());
		setBanner(new BannerBuilder(EventScribeApplication.getInstance(), imageLoader).build("Event"));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		containerLoader = new ContainerDao(this);
        containerInfo = containerLoader.findFirst(new QueryParams());
        // Defaults to false when the launching intent lacks the extra, which makes openFallback go
        // to the container search.
        hasBuckets = getIntent().getBooleanExtra("hasBuckets", false);

		super.onCreate(savedInstanceState);

		setContentLayout(R.layout.container_tile_wall);

		// The window draws no background of its own; the visible one comes from paintBackground on
		// fullView.
		getWindow().setBackgroundDrawable(null);

		Gson gson = new Gson();
		try {
			// The testing JSON is used only when it is non-empty and the testing switch is on in
			// the saved settings. Otherwise the production JSON is used, and when neither applies
			// the fallback opens.
			if (StringUtils.isNotEmpty(containerInfo.getJsonTesting()) && IntentFactory.loadSettings(getApplicationContext()).isContainerJsonTesting()) {
                showHomeGrid(gson.fromJson(containerInfo.getJsonTesting(), HomeScreenGrid.class));
			} else if (StringUtils.isNotEmpty(containerInfo.getJson())) {
                showHomeGrid(gson.fromJson(containerInfo.getJson(), HomeScreenGrid.class));
			} else {
				openFallback();
			}
		} catch (JsonSyntaxException e) {
			ToastUtils.show(this, "Invalid json passed: " +e.getMessage());
			openFallback();
		}

		findViewById(R.id.settings).setOnClickListener(new SettingsClickListener(this));
	}

    private void showHomeGrid(HomeScreenGrid homeGrid) {
        // Gson can yield null, for example for the JSON literal null, so that case falls back too.
        if (homeGrid == null) {
            openFallback();
        } else {
            // let the tile layouter build the UI
            tileWall = new TileGridLayouter(this, homeGrid, scrollView, null);
            tileWall.paintBackground(fullView);
            tileWall.layoutTiles(brickwall, getConference(), new TileWallListener(this, new TileFactory(), new AppDao(getApplicationContext()), hasBuckets));
        }

    }

    /**
     * Shows the bucket list or the container search instead of the tile wall and closes this screen.
     */
    private void openFallback() {
        if (hasBuckets) {
            Navigator.openBucketList(this);
        } else {
            startActivity(new Intent(this, ContainerSearchActivity.class));
        }
        // Finishing removes this screen from the back stack, so Back does not return to an empty
        // wall.
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        state.putInt("scrollState", scrollView.getScrollY());
        // Saved as {x, y}, the form that onRestoreInstanceState reads back under this key.
        state.putIntArray("scrollState", new int[]{scrollView.getScrollX(), scrollView.getScrollY()});
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        int[] position = state.getIntArray("scrollState");
        // A bundle without the array leaves the scroll view at its starting position.
        if (position != null) {
            scrollView.post(new ScrollRestoreRunnable(scrollView, position));
        }
    }

    public void gotoSettings(View v){
        Navigator.openSettings(this, 1);
    }
}
