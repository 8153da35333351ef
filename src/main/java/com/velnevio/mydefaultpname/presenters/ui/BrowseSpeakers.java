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
import com.velnevio.mydefaultpname.label.LabelFormatter;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterDatabase;
import com.velnevio.mydefaultpname.presenters.ui.search.SearchModeFactory;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.List;

public class BrowseSpeakers extends BaseListActivity 
	implements OnCheckedChangeListener, ListCallback {
	ListAdapter adapter = null;
	List<PresenterData> speakers = null;
	PresenterDatabase presenterManager = null;
	private LabelFormatter labels = null;
	private AppUserSearchMode currentController=null;
	private AppUserSearchMode previousController = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		currentController = SearchModeFactory.create("0", getEvent().getEventId());
		labels = new LabelFormatter(getConfigInfo().getLabels());
		super.onCreate(savedInstanceState);
		
		presenterManager = new PresenterDatabase(getApplicationContext(),getEvent());
		
		/*
		 * Code for the download status
		 */
		if (!getAccountDetails().isEventInfoDownloaded())
		{
			Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
		}		
		if (StringUtils.isNotEmpty((CharSequence)getConfigInfo().getSpeakerFilters()))
		{
            new FilterFooterBuilder(this)
			.setMode(getConfigInfo().getHomeScreenVersion())
			.setTextColor(getConfigInfo().getNavFgColor())
			.setBackgroundColor(getConfigInfo().getNavBgColor())
			.setOnCheckedChangeListener(this)
			.setAnchor(findViewById(R.id.holder))
			.setContainer((ViewGroup)findViewById(R.id.default_search_layout))
			.setOptions(getConfigInfo().getSpeakerFilterMap())
			.build()
			.useSlideToolsFooter();
			}
		
	}

	@Override
	protected final int getLayoutResource() {
		return R.layout.presenter_search;
	}

	@Override
	public void onResume() {
		super.onResume();
		this.showProgress(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.presenterManager.close();
		this.currentController.close();
	}
	
	@Override
	public void onBackPressed() {
		//If the user has used a "tap through" option, they should be able to backup
		//Make sure the current controller "allows" the backup (these tap through options show no listing)
		if (previousController != null && currentController.allowsBack())
		{
			currentController = previousController;
			currentController.setCallback(this);
			reloadList(defaultMode);
		}
		else
			super.onBackPressed();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		currentController.handleItemClick(this, position);
	}

	@Override
	public final boolean isSearchEnabled(){return true;}
	@Override
	public final boolean isGrouped() { return this.currentController.showsListing(); }
	@Override
	protected final boolean usesHomeUp(){return true;}
	
	@Override
	protected final void setupActionBar()
	{
		actionBarItems = ActionBarFactory.create(16, getEvent());
		actionBarItems.setTitle(currentController.getTitle(labels));
		
		setBanner( new BannerBuilder(getEventData(), this.getThemeInfo(), this.imageLoader, this.getPreferences()).build("People") );
	} //setupActionBar() 
	
	@Override
	public final List loadList(CharSequence filter)
	{
		return currentController.loadList(filter, presenterManager, bookmarked);
	} //loadList()

	@Override
	public final void onListLoaded(List listdata) 
	{
		setAdapter(currentController.createAdapter(this));
	}
	
	@Override
	public final void onSearchModeSelected(AppUserSearchMode controller)
	{
		currentController.setCallback(null);
		previousController = currentController;
		currentController = controller;
		currentController.setCallback(this);
		
		if (currentController.showsListing())
			this.showResults();
		else
			this.showEmptyMessage();

		reloadList(defaultMode);
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		currentController.close();
		String tag = (String) group.findViewById(checkedId).getTag();
		currentController = SearchModeFactory.create(tag, getEvent().getEventId());
		if (tag.equals("0"))
			previousController = null;
		currentController.setCallback(this);
		
		if (currentController.showsListing())
		{
			this.showResults();
		}
		else
		{
			showEmptyMessage();
		}
		
		reloadList(defaultMode);
	}
}
