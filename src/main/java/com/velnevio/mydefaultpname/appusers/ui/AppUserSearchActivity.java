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
		searchMode = AppUserSearchFactory.create("0", getConference().getEventId(), getConference());
		super.onCreate(savedInstanceState);
		
		// if we are to display only favorites
		if (getIntent().getBooleanExtra("favorites", false)) {
			// change the imageview to the correct icon
			imageLoader.showImage(favoritesIcon, "drawable://2130837712");
			showFavoritesOnly = true;
		}
		dataManager = new AppUserDao(getApplicationContext(), getConference());
		
		// show message if the app users are not downloaded yet
		if (!getDownloadStatus().isAppUserDownloaded()) {
			Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", 
					Toast.LENGTH_LONG).show();
		}
		
		/** ADD FOOTER HERE! **/
		new FilterFooterBuilder(this)
			.setMode(getConfigInfo().getHomeScreenVersion())
			.setTextColor(getConfigInfo().getNavFgColor())
			.setBackgroundColor(getConfigInfo().getNavBgColor())
			
			.setOnCheckedChangeListener(this)
			.setAnchor(findViewById(R.id.holder))
			.setContainer((ViewGroup) findViewById(R.id.default_search_layout))
			.setOptions(getConfigInfo().getAppUserFilterMap())
			.build()
				.useSlideToolsFooter();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		refreshList(true);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		dataManager.close();
		searchMode.destroy();
	}
	
	@Override
	public void onBackPressed() {
		if (searchMode.isNested() && previousSearchMode != null) {
			searchMode = previousSearchMode;
			searchMode.setCallback(this);
			filterList(searchText);
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.searchMode.onItemSelected(this, position);
	}
	
	@Override
	public final boolean hasSearchBar() {
		return true;
	}

	@Override
	public final boolean isSearchFilterActive() {
		return searchMode.isFilterActive();
	}

	@Override
	public final List search(CharSequence constraint) {
		return searchMode.search(constraint, dataManager, showFavoritesOnly);
	}
	
	@Override
	public final void onSearchResults(List results) {
		setResultsAdapter(searchMode.createAdapter(this));
	}
	
	@Override
	protected final void setupActionBar() {
		eventSettings = new LabelFormatter(getConfigInfo().getLabels());
		actionBar = ActionBarFactory.create(16, getConference());
		actionBar.setTitle(eventSettings.getLabel(5));
		
		addBanner(new BannerBuilder(getBannerLayout(), getBannerConfig(), imageLoader, getDisplayOptions())
			.build("People"));
	}
	
	@Override
	public final void setSearchMode(AppUserSearchMode mode) {
		searchMode.setCallback(null);
		previousSearchMode = searchMode;
		searchMode = mode;
		searchMode.setCallback(this);
		
		if (searchMode.isFilterActive()) {
			showFilterBar();
		} else {
			hideFilterBar();
		}
		
		updateHeader();
		filterList(searchText);
	}

	@Override
	protected final boolean isHeaderVisible() {
		return true;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		searchMode.destroy();
		String mode = (String) group.findViewById(checkedId).getTag();

		searchMode = AppUserSearchFactory.create(mode, getConference().getEventId(), getConference());
		if (mode.equals("0")) {
			previousSearchMode = null;
		}
		searchMode.setCallback(this);
		if (searchMode.isFilterActive()) {
			showFilterBar();
		} else {
			hideFilterBar();
		}
		updateHeader();
		filterList(searchText);
	}

}
