/*
 * Lists the current conference's presenters and lets the user search them. onCreate opens a
 * PresenterDatabase, which search queries with conditions built from the event id, an optional
 * name filter, the bookmarked-only flag and a non-empty last name. showResults wraps the returned
 * list in a sectioned adapter, and tapping a row opens a presentation search keyed by that
 * presenter's id. onDestroy closes the database.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.adapter.SectionedListableAdapter;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presenters.Presenter;
import com.velnevio.mydefaultpname.presenters.PresenterDatabase;

import java.util.List;

public class PresenterSearchActivity extends BaseListActivity  
{
	/**
	 * Replaced on every showResults call and read in onItemClick, so click positions always index
	 * the latest result list.
	 */
	private ListAdapter adapter = null;
	
	private PresenterDatabase presenterManager = null;
	
	private DisplayOptions imageOptions = new DisplayOptionsBuilder()
		.cacheInMemory()
		.cacheOnDisk(true)
		.resetViewBeforeLoading()
		.build();
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Created here and closed in onDestroy; search needs it to be non-null.
		presenterManager = new PresenterDatabase(getApplicationContext(), getConference());
	}
 
	@Override
	public void onDestroy() {
		super.onDestroy();
		this.presenterManager.close();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// The tapped row's Presenter id is passed as the value of the presenterID field.
		Navigator.openPresentationSearchWithField(this, 8, "presenterID", ((Presenter) this.adapter.getItem(position)).getId()); 
	}

	@Override
	public final boolean isSearchEnabled(){ return true;}

	@Override
	public final List search(CharSequence filter) {
		QueryParams parameters = new QueryParams();
		parameters.put("appEventID", getConference().getEventId());
		
		// A null filter adds no name condition, so every presenter of the event can match.
		if (filter!=null)
			parameters.whereLike("presenterFullName2", filter.toString());
	
		if (bookmarkedOnly)
			parameters.put("bookmarked", "1");
		
		// Both conditions are needed so that presenters with a null or an empty last name are both
		// left out.
		parameters.whereNotEquals("presenterLastName", null);
		parameters.whereNotEquals("presenterLastName", "");
		
		// Only for event id 1526 is presenter id 30350 left out.
		if ("1526".equals(getConference().getEventId()))
			parameters.whereNotEquals("presenterID", "30350");
		
		return presenterManager.findPresenters(parameters);
	}
	
	@Override
	public final void showResults(List speakers)
	{
		this.updateLoadingState();
		
		this.adapter = new SectionedListableAdapter(this, R.layout.listable_presenter_row, speakers, 2, 0, imageOptions);
		this.setListAdapter(this.adapter);
	}

	public final boolean isGrouped() {return true;}
	
	@Override
	public final boolean isBackEnabled(){return true;}
	
	@Override
	protected final void setupActionBar() {
		
		this.actionBarItems = ActionBarFactory.create(16, getConference());
		this.actionBarItems.setTitle(getConfig().getLabelSearchBySpeaker());
		
		setBanner( new BannerBuilder(getAppInfo(), getBannerController(), this.imageLoader, getDisplayOptions()).build("Presentations") );
	} //setupActionBar() 
}
