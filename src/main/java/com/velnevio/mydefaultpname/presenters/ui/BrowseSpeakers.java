/*
 * Lists presenters through a swappable search mode (AppUserSearchMode), which runs the query
 * against a PresenterDatabase and builds the list adapter itself. The activity hands search,
 * result display, item taps and the action-bar title to whichever mode is current. Modes change in
 * two ways: a radio filter footer replaces the mode outright, and a mode can hand over a follow-up
 * mode through onSearchModeChanged, which keeps the old one in previousController so Back can
 * return one step. After every switch the listener is rebound, the search box is shown or hidden
 * by the mode's searchability, and the search is rerun with the current text.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.activities.ListCallback;
import com.velnevio.mydefaultpname.activities.AppUserSearchMode;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.filter.FilterFooterBuilder;
import com.velnevio.mydefaultpname.labels.LabelFormatter;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterDatabase;
import com.velnevio.mydefaultpname.presenters.ui.searchmodes.PresenterFactory;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.List;

public class BrowseSpeakers extends BaseListActivity 
	implements OnCheckedChangeListener, ListCallback {
	ListAdapter adapter = null;
	List<PresenterData> speakers = null;
	PresenterDatabase presenterManager = null;
	private LabelFormatter labels = null;
	/**
	 * Mode that answers search, createAdapter, onItemSelected and the title; it starts as the mode
	 * for tag "0".
	 */
	private AppUserSearchMode currentController=null;
	/**
	 * Mode to restore on Back; onSearchModeChanged sets it and picking the "0" filter clears it.
	 */
	private AppUserSearchMode previousController = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Set before super.onCreate so that any base-class setup calling setupActionBar or
		// isGrouped finds the mode and labels in place.
		currentController = PresenterFactory.create("0", getConference().getEventId());
		labels = new LabelFormatter(getConfig().getLabels());
		super.onCreate(savedInstanceState);
		
		presenterManager = new PresenterDatabase(getApplicationContext(),getConference());
		
		/*
		 * Code for the download status
		 */
		if (!getAccount().isEventInfoDownloaded())
		{
			Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
		}		
		// The filter footer is built only when speaker filters are configured; its radio buttons
		// report to onCheckedChanged.
		if (StringUtils.isNotEmpty(getConfig().getSpeakerFilters()))
		{
            new FilterFooterBuilder(this)
			.setMode(getConfig().getHomeScreenVersion())
			.setTextColor(getConfig().getNavFgColor())
			.setBackgroundColor(getConfig().getNavBgColor())
			.setOnCheckedChangeListener(this)
			.setAnchor(findViewById(R.id.holder))
			.setContainer((ViewGroup)findViewById(R.id.default_search_layout))
			.setOptions(getConfig().getSpeakerFilterMap())
			.build()
			.show();
			}
		
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.presenter_search;
	}

	@Override
	public void onResume() {
		super.onResume();
		this.updateLoadingState();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.presenterManager.close();
		this.currentController.reset();
	}
	
	@Override
	public void onBackPressed() {
		//If the user has used a "tap through" option, they should be able to backup
		//Make sure the current controller "allows" the backup (these tap through options show no listing)
		if (previousController != null && currentController.canGoBack())
		{
			// Only one level is kept: restoring the previous mode reattaches this activity as its
			// listener and reruns the search with the existing text.
			currentController = previousController;
			currentController.setListener(this);
			runSearch(searchText);
		}
		else
			super.onBackPressed();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// The position goes to the mode unchanged, since this list adds no header row.
		currentController.onItemSelected(this, position);
	}

	@Override
	public final boolean isSearchEnabled(){return true;}
	public final boolean isGrouped() { return this.currentController.isSearchable(); }
	@Override
	public final boolean isBackEnabled(){return true;}
	
	@Override
	protected final void setupActionBar()
	{
		actionBarItems = ActionBarFactory.create(16, getConference());
		actionBarItems.setTitle(currentController.getTitle(labels));
		
		setBanner( new BannerBuilder(getAppInfo(), getBannerController(), this.imageLoader, getDisplayOptions()).build("People") );
	} //setupActionBar() 
	
	@Override
	public final List search(CharSequence filter)
	{
		return currentController.search(filter, presenterManager, bookmarkedOnly);
	} //search()

	@Override
	public final void showResults(List listdata) 
	{
		// listdata is not used; the current mode builds the adapter from its own results.
		setListAdapter(currentController.createAdapter(this));
	}
	
	@Override
	public final void onSearchModeChanged(AppUserSearchMode controller)
	{
		// The outgoing mode is detached so it stops calling back, but it is kept for Back.
		currentController.setListener(null);
		previousController = currentController;
		currentController = controller;
		currentController.setListener(this);
		
		if (currentController.isSearchable())
			this.showSearch();
		else
			this.hideSearch();

		runSearch(searchText);
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The outgoing mode is reset before it is replaced; each radio button's tag names the mode
		// to create.
		currentController.reset();
		String tag = (String) group.findViewById(checkedId).getTag();
		currentController = PresenterFactory.create(tag, getConference().getEventId());
		if (tag.equals("0"))
			previousController = null;
		currentController.setListener(this);
		
		if (currentController.isSearchable())
		{
			this.showSearch();
		}
		else
		{
			hideSearch();
		}
		
		runSearch(searchText);
	}
}
