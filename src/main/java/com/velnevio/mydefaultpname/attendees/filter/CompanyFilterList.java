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
public final class CompanyFilterList extends AttendeeFilterBase {
// -------------------------------------------------------------------------
// DATA
// -------------------------------------------------------------------------
	/**
	 * The companies found by the last search.
	 */
	private List<String> companies = null;

// -------------------------------------------------------------------------
// CONSTRUCTOR
// -------------------------------------------------------------------------
	/**
	 * Creates an instance the filter list.
	 * @param conf the driving conference
	 */
	public CompanyFilterList(final Conference conf) {
		super(conf);
		// The base constructor does not keep conf, and onItemSelected needs it for the factory
		// call.
		this.setConference(conf);
	}
	
// -------------------------------------------------------------------------
// METHODS
// -------------------------------------------------------------------------
	/**
	 * A ListView-style adapter for displaying search results.
	 * @param context the Context with which to create the adapter.
	 * @return a ListAdapter which can handle search results.
	 */
	@Override
	public final ListAdapter createAdapter(final Context context) {
		// companies is null until search has run.
		this.adapter = new AlphabetSectionedStringAdapter(
				context, R.layout.menu_list_row, companies);
		return this.adapter;
	}

	/* (non-Javadoc)
	 * @see AttendeeFilterBase#search(CharSequence, DataSource, boolean)
	 */
	@Override
	public final List search(
			final CharSequence constraint,
			final DataSource dataSource,
			final boolean includeBookmarks
			) {
		// Each search starts from an empty query, which discards params from setParams or from an
		// earlier call.
		this.query.clear();
		this.query.put("appEventID", this.eventId);
		// With a null constraint, every non-empty company of the event is listed.
		if (constraint != null) {
			this.query.whereLike("company",
						   constraint.toString());
		}
		AttendeeDatabase attendees = (AttendeeDatabase) dataSource;
    	this.query.whereNotEquals("company", "");
    	// Only getCompany() is read from the returned rows below.
    	this.query.selectColumns(new String[]{"company"});
    	this.query.orderBy("company COLLATE NOCASE");
    	this.query.distinct();
    	List<AttendeeData> rawCompanyResults = attendees.query(this.query);
    	List<String> companyResults = new ArrayList<String>(rawCompanyResults.size());
    	for (AttendeeData entry : rawCompanyResults) {
    		companyResults.add(entry.getCompany());
    	}
		this.companies = companyResults;
		return this.companies;
	}
	
	/* (non-Javadoc)
	 * @see AttendeeFilterBase#onItemSelected(android.content.Context, int)
	 */
	@Override
	public final void onItemSelected(final Context context, final int position) {
		// The position indexes the string list from the last search.
		String company = (String) adapter.getItem(position);
		AppUserSearchMode mode =
				AttendeeFilterFactory.create("0", this.eventId, this.conference);
		// A fresh QueryParams is used, so the new mode shares no state with this list's query.
		QueryParams aQ = new QueryParams();
		aQ.put("company", company);
		mode.setParams(aQ);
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
