package com.velnevio.mydefaultpname.attendees.filter;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.activities.AppUserSearchMode;
import com.velnevio.mydefaultpname.adapter.AlphabetSectionedStringAdapter;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.attendees.AttendeeDatabase;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapts a list view for use with the Attendees database.
 */
public final class StateFilterList extends AttendeeFilterBase {
// -------------------------------------------------------------------------
// DATA
// -------------------------------------------------------------------------
	/**
	 * The states found by the last search.
	 */
	private List<String> states = null;

// -------------------------------------------------------------------------
// CONSTRUCTOR
// -------------------------------------------------------------------------
	/**
	 * Creates an instance the filter list.
	 * @param conf the driving conference
	 */
	public StateFilterList(final Conference conf) {
		super(conf);
		// The base constructor does not keep conf, and onItemSelected needs it for the factory
		// call.
		this.setConference(conf);
	}
	
// -------------------------------------------------------------------------
// ATTEDNEEFILTERBASE METHODS
// -------------------------------------------------------------------------
	/**
	 * A ListView-style adapter for displaying search results.
	 * @param context the Context with which to create the adapter.
	 * @return a ListAdapter which can handle search results.
	 */
	@Override
	public final ListAdapter createAdapter(final Context context) {
		// states is null until search has run.
		this.adapter = new AlphabetSectionedStringAdapter(
				context, R.layout.menu_list_row, states);
		return this.adapter;
	}
	
	/* (non-Javadoc)
	 * @see AttendeeFilterBase#search(CharSequence, DataSource, boolean)
	 */
	@Override
	public final List search(final CharSequence constraint,
					   final DataSource dataSource,
					   final boolean includeBookmarks) {
		// Each search starts from an empty query, which discards params from setParams or from an
		// earlier call.
		this.query.clear();
		this.query.put("appEventID", this.eventId);
		// With a null constraint, every non-empty state of the event is listed.
		if (constraint != null) {
			this.query.whereLike("state",
						   constraint.toString());
		}
		AttendeeDatabase attendees = (AttendeeDatabase) dataSource;
		this.query.whereNotEquals("state", "");
		// Only getState() is read from the returned rows below.
		this.query.selectColumns(new String[]{"state"});
		this.query.orderBy("state COLLATE NOCASE");
		this.query.distinct();
		List<AttendeeData> rawStateResults = attendees.query(this.query);
		List<String> stateResults =
				new ArrayList<String>(rawStateResults.size());
		for (AttendeeData entry : rawStateResults) {
			stateResults.add(entry.getState());
		}
		this.states = stateResults;
		return this.states;
	}
	

	/* (non-Javadoc)
	 * @see AttendeeFilterBase#onItemSelected(android.content.Context, int)
	 */
	@Override
	public final void onItemSelected(final Context context, final int position) {
		// The position indexes the string list from the last search.
		String state = (String) adapter.getItem(position);
		AppUserSearchMode mode =
				AttendeeFilterFactory.create("0", this.eventId, this.conference);
		this.query.clear();
		this.query.put("state", state);
		// The new mode receives this same QueryParams object. A later clear() or search() on this
		// list therefore also changes what the mode holds.
		mode.setParams(this.query);
		// listener must have been set, and it is null after reset().
		this.listener.onSearchModeChanged(mode);
	}
	

	/* (non-Javadoc)
	 * @see AttendeeFilterBase#isSearchable()
	 */
	@Override
	public final boolean isSearchable() {
		return false;
	}
	
	/* (non-Javadoc)
	 * @see AttendeeFilterBase#canGoBack()
	 */
	@Override
	public final boolean canGoBack() {
		return false;
	}
}
