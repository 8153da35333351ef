/*
 * Runs the who's who directory by handing the list to one AppUserSearchMode at a time. A footer
 * choice builds a fresh mode through WhoPresenterFactory. A mode can call onSearchModeChanged with
 * a narrower mode, and the screen remembers one level of these for back. Every switch goes through
 * showMode, which moves the listener, shows or hides the search box and reruns the search, and the
 * current mode turns the results into the adapter.
 */
package com.velnevio.mydefaultpname.whoswho.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.activities.AppUserSearchMode;
import com.velnevio.mydefaultpname.activities.ListCallback;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.filter.FilterFooterBuilder;
import com.velnevio.mydefaultpname.whoswho.WhoDataSource;
import com.velnevio.mydefaultpname.whoswho.ui.filter.WhoPresenterFactory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The who's who directory: the people A-Z, or one field's values (footer), which drill down to
 * the people with that value; back returns to the values.
 */
public class SearchWhoActivity extends BaseListActivity implements RadioGroup.OnCheckedChangeListener, ListCallback {

	private WhoDataSource whoData = null;
	private AppUserSearchMode currentMode = null;
	private AppUserSearchMode previousMode = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Both fields are set before super.onCreate because search() and showResults() dereference
		// them, so they must exist if the base setup calls either.
		whoData = new WhoDataSource(getApplicationContext());
		currentMode = WhoPresenterFactory.create("0", getConference(), getConfig().getWhosWhoLabel());
		super.onCreate(savedInstanceState);
		currentMode.setListener(this);

		new FilterFooterBuilder(this)
			.setMode(getConfig().getHomeScreenVersion())
			.setTextColor(getConfig().getNavFgColor())
			.setBackgroundColor(getConfig().getNavBgColor())
			.setOnCheckedChangeListener(this)
			.setAnchor(findViewById(R.id.holder))
			.setContainer((ViewGroup) findViewById(R.id.default_search_layout))
			.setOptions(buildFieldOptions())
			.build()
			.show();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		whoData.close();
	}

	@Override
	public void onBackPressed() {
		// Only one earlier mode is kept, and it is cleared after use, so a second back press
		// leaves the screen.
		if (currentMode.canGoBack() && previousMode != null) {
			showMode(previousMode);
			previousMode = null;
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		currentMode.onItemSelected(this, position);
	}

	@Override
	public final boolean isSearchEnabled() {
		return true;
	}

	@Override
	public final List search(CharSequence constraint) {
		return currentMode.search(constraint, whoData, bookmarkedOnly);
	}

	@Override
	public final void showResults(List results) {
		// The results list is not read; the current mode builds the adapter itself.
		setListAdapter(currentMode.createAdapter(this));
	}

	/** A field value was picked: shows the people with it */
	@Override
	public final void onSearchModeChanged(AppUserSearchMode mode) {
		previousMode = currentMode;
		showMode(mode);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// A footer switch starts over: the old mode is reset and the remembered mode is dropped,
		// so back does not return to another tab.
		currentMode.reset();
		previousMode = null;
		String tag = (String) group.findViewById(checkedId).getTag();
		// The tag is a key from buildFieldOptions: the organization button carries "8" and yields
		// a WhoFieldFilter, while "0" yields the people list.
		showMode(WhoPresenterFactory.create(tag, getConference(), getConfig().getWhosWhoLabel()));
	}

	private void showMode(AppUserSearchMode mode) {
		// The old mode is detached so it can no longer call back into this screen.
		currentMode.setListener(null);
		currentMode = mode;
		currentMode.setListener(this);
		if (currentMode.isSearchable()) {
			showSearch();
		} else {
			hideSearch();
		}
		// The search is reset and rerun with the current text so the new mode's list fills at
		// once.
		resetSearch();
		runSearch(searchText);
	}

	/** Footer tags are the field bits of WhoFieldFilter */
	private Map<String, String> buildFieldOptions() {
		// LinkedHashMap keeps this insertion order for the footer options, with the people list
		// first.
		Map<String, String> options = new LinkedHashMap<String, String>();
		options.put("0", getString(R.string.nameaz));
		options.put("8", getString(R.string.orgaz));
		options.put("4", getString(R.string.city));
		options.put("2", getString(R.string.state));
		options.put("1", getString(R.string.country));
		return options;
	}

	@Override
	protected final void setupActionBar() {
		actionBarItems = ActionBarFactory.create(16, getConference());
		actionBarItems.setTitle(getConfig().getWhosWhoLabel());
		setBanner(new BannerBuilder(getAppInfo(), getBannerController(), imageLoader, getDisplayOptions()).build("People"));
	}
}
