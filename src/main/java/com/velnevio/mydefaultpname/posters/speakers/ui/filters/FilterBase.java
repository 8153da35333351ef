package com.velnevio.mydefaultpname.posters.speakers.ui.filters;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.activities.AppUserSearchMode;
import com.velnevio.mydefaultpname.activities.ListCallback;
import com.velnevio.mydefaultpname.adapter.SectionedListableAdapter;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.labels.LabelFormatter;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeaker;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerList;
import com.velnevio.mydefaultpname.posters.speakers.SpeakerDataManager;

import java.util.List;

/**
 * Lists the poster presenters by name; base of the other presenter filters.
 */
public class FilterBase implements AppUserSearchMode {
	
	/**
	 * The set of items built during loading.
	 * Maintained to select items.
	 */
	private PosterSpeakerList items = null;
	
	/**
	 * The currently active event ID.
	 */
	protected String appEventId = null;
	
	/**
	 * The list adapter last created.
	 */
	ListAdapter adapter = null;

	/**
	 * The listener will receive the SearchMode when the user
	 * picks a new loading mode.
	 */
	ListCallback listener = null;
	
	/**
	 * Parameters used for loading lists.
	 */
	QueryParams params = new QueryParams();
	
	/**
	 * Shared by every row of the presenter list adapter.
	 */
	private DisplayOptions adapterOptions = new DisplayOptionsBuilder()
		.cacheInMemory()
		.cacheInMemory(true)
		.cacheOnDisk()
		.build();
	
	/**
	 * Create the adapter for this mode.
	 */
	@Override
	public ListAdapter createAdapter(Context context) {
		// Uses items from the last search. Before any search the list is null.
		adapter = new SectionedListableAdapter(context,
				R.layout.listable_presenter_row, items, 
				4,
				101,
				adapterOptions);
		return adapter;
	}

	/**
	 * Load a set of items the user can choose from.
	 */
	@Override
	public List search(CharSequence contraint, DataSource ss, boolean mustHaveOffline) {
		// Params are not cleared here, so keys passed in through setParams stay in the query. The
		// event ID is written again on every call.
		params.put("appEventID", appEventId);
		// The bookmark key is added or removed on each call so it follows the current toggle.
		if (mustHaveOffline) {
			params.put("speakerBookmarked", "1");
		} else {
			params.getValues().remove("speakerBookmarked");
		}
		if (contraint != null) {
			params.whereLike("posterPresenterName", contraint.toString());
		}
		items = ((SpeakerDataManager) ss).getSpeakers(params);
		return items;
	}

	/**
	 * Pull the label from the CursorRow.
	 */
	@Override 
	public final String getTitle(LabelFormatter row) {
		return row.getLabel(3);
	}
	
	/**
	 * User has selected an item and the filter has to properly act on it.
	 */
	@Override
	public void onItemSelected(Context context, int position) {
		/*
		 * The bio activity can be started with only the ID.
		 */
		Navigator.openSpeakerBio(context, ((PosterSpeaker) adapter.getItem(position)).getId());
	}


	@Override
	public boolean isSearchable() {
		return true;
	}

	@Override
	public boolean canGoBack() {
		// Subclasses override this to false so that back from their lists leaves the activity.
		return true;
	}
	

	/*\
	|*|
	|*|	Getter and setters.
	|*|
	|*|
	\*/
	
	@Override
	public final void setParams(QueryParams params) {
		// Stores the caller's object itself, so later changes by either side are seen by both.
		this.params = params;
	}
	
	@Override
	public final void setListener(ListCallback listener) {
		this.listener = listener;
	}
	
	@Override
	public final void reset() {
		// Clears the object in place, which also empties it for any other holder of the same
		// params.
		params.clear();
		listener = null;
	}

	@Override
	public final void setEventId(String appEventId) {
		// search writes this into every query, so it must be set before the first search.
		this.appEventId = appEventId;
	}

}
