/*
 * Shows a searchable attendee list whose behaviour depends on the current search mode. Radio
 * buttons in the filter footer pick a mode through the factory, and a mode can also switch itself
 * through onSearchModeChanged. Each change detaches the old mode's listener and attaches this
 * activity, toggles the search bar and reruns the search. Searches go through the mode using this
 * activity's DAO, and the mode also builds the list adapter. One previous mode is kept so that
 * back can return to it.
 */
package com.velnevio.mydefaultpname.appusers.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.activities.AppUserSearchMode;
import com.velnevio.mydefaultpname.activities.ListCallback;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.appusers.ui.filter.AppUserSearchFactory;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.filter.FilterFooterBuilder;
import com.velnevio.mydefaultpname.labels.LabelFormatter;

import java.util.List;

/**
 * List activity for showing App Users.
 */
public class AppUserSearchActivity extends BaseListActivity implements RadioGroup.OnCheckedChangeListener, ListCallback {
	
	private AppUserDao dataManager = null;
	private LabelFormatter eventSettings = null;

	private AppUserSearchMode searchMode = null;
	private AppUserSearchMode previousSearchMode = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The default mode "0" is created before super.onCreate, so searchMode is already set
		// before the base class setup runs.
		searchMode = AppUserSearchFactory.create("0", getConference().getEventId(), getConference());
		super.onCreate(savedInstanceState);
		
		// if we are to display only favorites
		if (getIntent().getBooleanExtra("favorites", false)) {
			// change the imageview to the correct icon
			imageLoader.displayImage(favoritesIcon, "drawable://" + R.drawable.gemiconstaryellow);
			// Later searches pass this flag to the mode, limiting results to bookmarked users.
			bookmarkedOnly = true;
		}
		dataManager = new AppUserDao(getApplicationContext(), getConference());
		
		// show message if the app users are not downloaded yet
		if (!getAccount().isAppUserDownloaded()) {
			Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", 
					Toast.LENGTH_LONG).show();
		}
		
		/** ADD FOOTER HERE! **/
		new FilterFooterBuilder(this)
			.setMode(getConfig().getHomeScreenVersion())
			.setTextColor(getConfig().getNavFgColor())
			.setBackgroundColor(getConfig().getNavBgColor())
			
			.setOnCheckedChangeListener(this)
			.setAnchor(findViewById(R.id.holder))
			.setContainer((ViewGroup) findViewById(R.id.default_search_layout))
			.setOptions(getConfig().getAppUserFilterMap())
			.build()
				.show();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The search reruns on each resume, so changes made on other screens show up.
		runSearch(searchText);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		dataManager.close();
		// The DAO is closed and the active mode reset once the activity is destroyed.
		searchMode.reset();
	}
	
	@Override
	public void onBackPressed() {
		// Back restores the remembered mode only if the current one allows it; otherwise the
		// activity handles back normally.
		if (searchMode.canGoBack() && previousSearchMode != null) {
			searchMode = previousSearchMode;
			// The restored mode was detached when it was replaced, so it is reattached here.
			searchMode.setListener(this);
			runSearch(searchText);
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.searchMode.onItemSelected(this, position);
	}
	
	@Override
	public final boolean isSearchEnabled() {
		return true;
	}

	public final boolean isSearchFilterActive() {
		return searchMode.isSearchable();
	}

	@Override
	public final List search(CharSequence constraint) {
		return searchMode.search(constraint, dataManager, bookmarkedOnly);
	}
	
	@Override
	public final void showResults(List results) {
		// The results argument is not read; the current mode builds the adapter itself.
		setListAdapter(searchMode.createAdapter(this));
	}
	
	@Override
	protected final void setupActionBar() {
		eventSettings = new LabelFormatter(getConfig().getLabels());
		actionBarItems = ActionBarFactory.create(16, getConference());
		actionBarItems.setTitle(eventSettings.getLabel(5));
		
		setBanner(new BannerBuilder(getAppInfo(), getBannerController(), imageLoader, getDisplayOptions())
			.build("People"));
	}
	
	@Override
	public final void onSearchModeChanged(AppUserSearchMode mode) {
		// The outgoing mode is detached so it no longer reports to this activity, and it is kept
		// for back navigation.
		searchMode.setListener(null);
		previousSearchMode = searchMode;
		searchMode = mode;
		searchMode.setListener(this);
		
		if (searchMode.isSearchable()) {
			showSearch();
		} else {
			hideSearch();
		}
		
		updateSearchBar();
		runSearch(searchText);
	}

	protected final boolean isHeaderVisible() {
		return true;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		searchMode.reset();
		// Each radio button carries its mode key as its view tag.
		String mode = (String) group.findViewById(checkedId).getTag();

		searchMode = AppUserSearchFactory.create(mode, getConference().getEventId(), getConference());
		// Mode "0" is the default list, so picking it clears the history and back then leaves the
		// activity.
		if (mode.equals("0")) {
			previousSearchMode = null;
		}
		searchMode.setListener(this);
		if (searchMode.isSearchable()) {
			showSearch();
		} else {
			hideSearch();
		}
		updateSearchBar();
		runSearch(searchText);
	}

}
