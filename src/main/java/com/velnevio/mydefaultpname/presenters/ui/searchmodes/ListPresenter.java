/*
 * Base search mode for presenters: search builds QueryParams scoped to the event id, runs
 * findPresenters and keeps the resulting list, which createAdapter wraps and onItemSelected reads
 * back through the adapter. The params, host and adapter fields are package-visible, so the list
 * subclasses here reuse them while overriding search, createAdapter and onItemSelected. setEventId
 * must be called before search, and the subclasses' selection handlers also need host from
 * setListener.
 */
package com.velnevio.mydefaultpname.presenters.ui.searchmodes;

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
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presenters.Presenter;
import com.velnevio.mydefaultpname.presenters.PresenterDatabase;
import com.velnevio.mydefaultpname.presenters.PresenterList;
import com.velnevio.mydefaultpname.labels.LabelFormatter;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.List;

public class ListPresenter implements AppUserSearchMode {

	protected String appEventId = null;

	/**
	 * Set only by search and handed to the adapter by createAdapter, so it is null until the first
	 * search.
	 */
	private PresenterList presenterList = null;
	ListAdapter adapter = null;
	

	@Override
	public boolean isSearchable() {
		return true;
	}

	@Override
	public boolean canGoBack() {
		return true;
	}

	@Override
	public ListAdapter createAdapter(Context context) {
		adapter = new SectionedListableAdapter(context,
				R.layout.presenter_row, presenterList, 2, 0, adapterOptions);

		return adapter;
	}


	/**
	 * Replaced wholesale by setParams and cleared by search and reset, so it holds only the most
	 * recently built criteria.
	 */
	QueryParams params = new QueryParams();
	@Override 
	public final void setParams(QueryParams params) {
		this.params = params;
	}
	
	ListCallback host = null;
	@Override
	public final void setListener(ListCallback host) {
		this.host = host;
	}
	@Override
	public final void reset() {
		params.clear();
		host = null;
	}
	
	@Override
	public final void setEventId(String appEventId) {
		this.appEventId = appEventId;		
	}


	/**
	 * Built once per instance; each adapter from createAdapter receives these same image display
	 * options.
	 */
	private DisplayOptions adapterOptions = new DisplayOptionsBuilder().resetViewBeforeLoading().cacheOnDisk(true).cacheInMemory().build();

	
	@Override
	public List search(CharSequence term, DataSource ds, boolean bookmarked) {
		
		// Example: with bookmarked true and term "smi", params hold appEventID, bookmarked=1, an
		// OR of LIKE clauses on each entry of PresenterDatabase.searchFields, and ordering by
		// presenterLastName.
		params.clear();
		params.put("appEventID", appEventId);
		
		if (bookmarked) {
			params.put("bookmarked", "1");
		}
		
		// A null or empty term adds no text filter, leaving only the event and bookmark criteria.
		if (term != null && StringUtils.isNotEmpty(term.toString())) {
			for (int i=0; i < PresenterDatabase.searchFields.length; ++i) {
				params.orWhereLike(PresenterDatabase.searchFields[i], term.toString());
			}
		}
		params.orderBy("presenterLastName");
		params.orderBy("presenterLastName");
		
		presenterList = ((PresenterDatabase)ds).findPresenters(params);

		return presenterList;
	}
	@Override
	public final String getTitle(LabelFormatter row) {
		return row.getLabel(3);
	}

	@Override
	public void onItemSelected(Context context, int position) {
		// The adapter built by createAdapter holds Presenter items, hence the cast; position must
		// lie within its range.
		Presenter pr = (Presenter) adapter.getItem(position);
		Navigator.openPresenter(context, pr.getId());
	}
	

}
