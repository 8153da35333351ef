package com.velnevio.mydefaultpname.whoswho.ui.filter;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.activities.AppUserSearchMode;
import com.velnevio.mydefaultpname.activities.ListCallback;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.labels.LabelFormatter;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.listable.HeaderedListableAdapter;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.velnevio.mydefaultpname.whoswho.WhoDataProvider;
import com.velnevio.mydefaultpname.whoswho.WhoDataSource;

import java.util.List;

/**
 * Base presenter for the who's who lists. Subclasses reuse adapter, host and queryParams directly.
 */
public class WhoListPresenter implements AppUserSearchMode {
	
	/**
	 * The people returned by the last query.
	 */
	private List<WhoData> results = null;
	
	/**
	 * The current query.
	 */
	protected String query = null;

	/**
	 * The current list adapter, or null, if this object is not currently being
	 * displayed.
	 * 
	 * Used by subclasses that want to store a copy of the ListAdapter that was
	 * presented so that {@link #onItemSelected(Context, int)} is easier to implement.
	 */
	ListAdapter adapter = null;
	
	/**
	 * The current activity that is hosting this presenter, or null, if this
	 * presenter is not currently being displayed.
	 */
	ListCallback host = null;
	
	/**
	 * The query parameters backing this presenter.
	 */
	QueryParams queryParams = new QueryParams();
	
	/**
	 * Display options for this ListView
	 */
	private DisplayOptions viewOptions = new DisplayOptionsBuilder().cacheInMemory()
			.cacheOnDisk(true).resetViewBeforeLoading().considerExifParams().build();

	/**
	 * The conference this object is tied to.
	 */
	private Conference conference = null;
	
	/**
	 * The title this object will be displayed with.
	 */
	private String title = null;

	/**
	 * Create a presenter that lists the who's who of a conference.
	 * 
	 * @param conference
	 * @param title
	 */
	public WhoListPresenter(Conference conference, String title) {

		this.conference = conference;
		this.title = title;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List search(CharSequence constraint, DataSource db, boolean onlyBookmarks) {		
		// queryParams is not cleared here, so a field value passed in through setParams stays and
		// narrows every search.
		queryParams.put("appEventID",
				getConference().getEventId());
		
		if (onlyBookmarks) {
			queryParams.put("bookmarked", "1");
		} else {
			// Removed explicitly because the params persist between searches; otherwise an earlier
			// bookmark-only search would stick.
			queryParams.getValues().remove("bookmarked");
		}
		
		// always set, so that an emptied search replaces the previous text
		String text = constraint != null ? constraint.toString() : "";
		queryParams.orWhereLike("firstName", text)
				.orWhereLike("lastName", text);

		// db must be a WhoDataSource; any other DataSource throws ClassCastException.
		results = ((WhoDataSource)db).query(queryParams);
		return results;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public ListAdapter createAdapter(Context context) {
		// results is null until search has run.
		adapter = new HeaderedListableAdapter<>(
				context, R.layout.presenter_row, results,
				new WhoDataProvider(conference), ImageLoaderFactory.create(
						 0),
				viewOptions);
		return adapter;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final String getTitle(LabelFormatter item) {
		return title;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onItemSelected(Context context, int position) {
		// Assumes the adapter from createAdapter, whose items are WhoData.
		Navigator.openWhoView(context, ((WhoData) adapter.getItem(position)).getWhoID());
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void setParams(QueryParams query) {
		// Keeps the caller's object rather than a copy, so later changes on either side are seen
		// by both.
		queryParams = query;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void setListener(ListCallback parent) {
		host = parent;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void reset() {
		// Also drops any params set through setParams, so the next search starts from the event
		// alone.
		queryParams.clear();
		host = null;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void setEventId(String query) {
		this.query = query;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isSearchable() {
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean canGoBack() {
		return true;
	}

	protected final Conference getConference() {
		return conference;
	}
}
