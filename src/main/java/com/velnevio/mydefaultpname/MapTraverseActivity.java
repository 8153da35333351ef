/*
 * Steps through the account's maps one at a time, loading each map's image URL into a single
 * ImageView and putting its label in the action bar. onCreate queries the maps, and if there are
 * none it shows a toast and finishes. Otherwise it builds the display options, listeners and
 * views. onResume then shows the map at currentIndex, and the left and right action bar items move
 * that index. The index survives recreation under the saved-state key "currentIndexState". The
 * menu is only known after onCreateOptionsMenu, so showMap updates the traverse items only once
 * optionsMenu is set.
 */
package com.velnevio.mydefaultpname;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.images.FileCache;
import com.velnevio.mydefaultpname.images.ImageLoadListener;
import com.velnevio.mydefaultpname.maps.MapData;
import com.velnevio.mydefaultpname.maps.MapRepository;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class MapTraverseActivity extends BaseActivity {
	
	
	private MapRepository mapRepository = null;
	List<MapData> maps = new ArrayList<MapData>();
	ViewPager viewPager = null;
	/**
	 * This is the position in maps of the map on screen. The bounds checks in
	 * onOptionsItemSelected keep it between 0 and size minus 1.
	 */
	private int currentIndex = 0;
	DisplayOptions displayOptions = null;
	private ImageLoadListener loadListener = null;
	ImageLoadListener progressListener = null;
	/**
	 * Caches on disk only, not in memory, and applies no scaling. These are the options showMap
	 * actually loads with.
	 */
	private DisplayOptions thumbOptions = null;
	ImageView mapView = null;
	ProgressBar progressBar = null;
	private Menu optionsMenu = null;
	/**
	 * This is the right item's original icon, kept so it can be put back after updateMenuState
	 * clears it on the last map.
	 */
	private Drawable nextIcon = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FileCache.init();
		setContentView(R.layout.map_traversal);
		
		mapRepository = new MapRepository(this);
		QueryParams params = new QueryParams();
		params.put("appClientID", getAccount().getAppClientID()).put("appEventID", getAccount().getAppEventID());
		maps = mapRepository.query(params);
		
		// The index is restored here before any map is shown, because showing first happens in
		// onResume.
		if (savedInstanceState != null) {
			currentIndex = savedInstanceState.getInt("currentIndexState", 0);
		}
		
		if (maps.size() == 0) {
			Toast.makeText(this, "No maps are currently available.  Please try again later.", Toast.LENGTH_LONG).show();
			this.finish();
		
		} else {

			FileCache.init();
			thumbOptions = new DisplayOptionsBuilder()
				.cacheOnDisk()
				.cacheInMemory(false)
				.imageScaleType(ImageScaleType.NONE)
				.build();
	
			displayOptions = new DisplayOptionsBuilder().cacheOnDisk()
					.resetViewBeforeLoading().build();
			
			progressListener = new ProgressListenerImpl(this);
			
			loadListener = new LoadListenerImpl(this);
			mapView = (ImageView) findViewById(R.id.map);
			progressBar = (ProgressBar) findViewById(R.id.progBar);
		}
	}
	
	private void showMap(int index) {

		if (optionsMenu != null) {
			updateMenuState(index);
		}
		
		// Any attacher stored in the view's tag by an earlier load is released before the next
		// image loads.
		if (mapView.getTag() != null) {
			((PhotoViewAttacher) mapView.getTag()).cleanup();
		}
		
		// The title is cleared first so a map with an empty label does not keep the previous map's
		// title.
		setActionBarTitle("");
		if(maps.get(index) != null) {
			String label = maps.get(index).getLabel();
			
			if (StringUtils.isNotEmpty(label)) {
				setActionBarTitle(label);
			}
			// A display task still pending for this view is cancelled, so a slow earlier load
			// cannot land over the new map.
			imageLoader.cancelDisplayTask(mapView);
			loadImage(mapView, maps.get(index).getUrl(), loadListener, thumbOptions);
		} 
	}
	
	private void updateMenuState(int index) {
		// With three maps, index 0 hides left and enables right. Index 2 shows left but disables
		// right and clears its icon and title. Index 1 shows both.
		if ( index == 0) {
			 optionsMenu.findItem(R.id.left_traverse).setVisible(false);
		} else {
			optionsMenu.findItem(R.id.left_traverse).setVisible(true);
		}
	
		if (index == maps.size() - 1) {
			 optionsMenu.findItem(R.id.right_traverse).setIcon(null);
			 optionsMenu.findItem(R.id.right_traverse).setEnabled(false);
			 optionsMenu.findItem(R.id.right_traverse).setTitle("");
		} else {
			optionsMenu.findItem(R.id.right_traverse).setEnabled(true);
			optionsMenu.findItem(R.id.right_traverse).setIcon(nextIcon);
			optionsMenu.findItem(R.id.right_traverse).setTitle(R.string.next);
		}
	}
	
	@Override
    protected void onResume() {
        super.onResume();
    	// Showing the map here runs it after onCreate has built the views, and again each time the
    	// activity returns to the foreground.
    	showMap(currentIndex);
    }

	private void loadImage(ImageView owningImageView, String url,
			ImageLoadListener listener, DisplayOptions options) {
		imageLoader.displayImage(owningImageView, url, options, listener);
	}
	
	@Override
	protected final void setupActionBar() {
		actionBarItems = ActionBarFactory.create(
				18, getConference());
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.left_traverse) {
			// At either end the press changes nothing but is still reported as handled by
			// returning true.
			if (currentIndex > 0) {
				currentIndex--;
				showMap(currentIndex);
			}
		} else	if (item.getItemId() == R.id.right_traverse) {
			if (currentIndex < maps.size() - 1) {
				currentIndex++;
				showMap(currentIndex);
			}
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The same key is read back in onCreate and onRestoreInstanceState.
		outState.putInt("currentIndexState", currentIndex);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Always call the superclass so it can restore the view hierarchy
		if (savedInstanceState != null) {
			currentIndex = savedInstanceState.getInt("currentIndexState", 0);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean val = super.onCreateOptionsMenu(menu);
		optionsMenu = menu;
		// The icon is captured before updateMenuState, which may set it to null when the current
		// map is the last one.
		nextIcon = menu.findItem(R.id.right_traverse).getIcon();
		updateMenuState(currentIndex);
		return val;
	}

}
