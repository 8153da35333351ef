package com.velnevio.mydefaultpname.attendees.filter;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.attendees.AttendeeComparator;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.attendees.AttendeeDatabase;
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
import com.velnevio.mydefaultpname.listable.ItemKeyExtractor;
import com.velnevio.mydefaultpname.navigation.Navigator;

import java.util.List;

/**
 * Base class for filtering the Attendees database into a ListView-style
 * result display.
 */
public class AttendeeFilterBase implements AppUserSearchMode {
// -------------------------------------------------------------------------
// DATA
// -------------------------------------------------------------------------
	/**
	 * The list of resulting attendees.
	 */
	private List<AttendeeData> attendees = null;

	/**
	 * The adapter being used to store search results.
	 */
	ListAdapter adapter = null;

	/**
	 * A class that will handle opening the AppUser results page.
	 */
	ListCallback listener = null;

	/**
	 * A collection of parameters with which to search the Db.
	 */
	QueryParams query = new QueryParams();

	/**
	 * Options for the display of attendees in the result list.
	 */
	private DisplayOptions options = new DisplayOptionsBuilder()
		.cacheInMemory(true).cacheOnDisk().build();

	/**
	 * The ID of the Event containing the attendees to search.
	 */
	protected String eventId = null;

	/**
	 * Object responsible for sorting the attendees.
	 */
	private ItemKeyExtractor<AttendeeData> sorter = null;

	/**
	 * The driving conference.
	 */
	protected Conference conference = null;

// -------------------------------------------------------------------------
// CONSTRUCTOR
// -------------------------------------------------------------------------
	/**
	 * Creates a new instance of this filter.
	 * @param conf the driving conference
	 */
	public AttendeeFilterBase(final Conference conf) {
		// Only the sort key extractor depends on conf here. The conference itself is not stored,
		// so subclasses call setConference to keep it.
		final int displayoptions;
		// flag set when the attendee's organisation is to be shown
		if (conf.getConfig().showAttendeeOrg()) {
			// This equals 1 << 30, a single bit. The else branch passes 0, so the comparator gets
			// either this one bit or no flags at all.
			displayoptions = 1073741824;
		} else {
			displayoptions = 0;
		}
		this.sorter = new AttendeeComparator(conf, displayoptions);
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
	public ListAdapter createAdapter(final Context context) {
		// The adapter wraps the list from the last search, which is null until search has run.
		// Search assigns a new list instead of refilling this one, so build a fresh adapter after
		// each search.
		this.adapter = new HeaderedListableAdapter<AttendeeData>(context,
				R.layout.universal_attendee_row,
				this.attendees,
				this.sorter,
				ImageLoaderFactory.create(0),
				options);
		return this.adapter;
	}

	/**
	 * Search for a specific Attendee.
	 * @param constraint criteria on which to base the search
	 * @param db database on which to perform the search
	 * @param useBookmarks whether to restrict the search to bookmarked attendees
	 * @return the list of resulting attendees
	 */
	@Override
	public List search(
			final CharSequence constraint,
			final DataSource db,
			final boolean useBookmarks
			) {

		// Set query parameters for the attendee search
		if (useBookmarks) {
			// The query persists between calls and may already hold a field value set through
			// setParams, such as a chosen city. It is therefore never cleared here. The bookmark
			// key is removed by hand so that an earlier bookmarked search does not carry over.
			this.query.put("bookmarked", "1");
		} else {
			this.query.getValues().remove("bookmarked");
		}
		// always set, so that an emptied search replaces the previous text
		String filter = constraint != null ? constraint.toString() : "";
		this.query.orWhereLike("firstName", filter)
		.orWhereLike("lastName", filter)
		.orWhereLike("company", filter)
		.orWhereLike("city", filter)
		.orWhereLike("state", filter)
		.orWhereLike("country", filter);
		// This is null until setEventId has been called.
		this.query.put("appEventID", eventId);
		// Sorting ignores case, so "adams" sorts before "Baker".
		this.query.orderBy("lastName COLLATE NOCASE");
		// Rows with an empty first or last name, or with status Deleted, are never listed.
		this.query.whereNotEquals("lastName", "");
		this.query.whereNotEquals("firstName", "");
		this.query.whereNotEquals("status", "Deleted");

		// Get the list of attendees from the query
		AttendeeDatabase attendeeDb = (AttendeeDatabase) db;
		// db must be an AttendeeDatabase or the cast above throws ClassCastException. The result
		// is kept so that createAdapter and onItemSelected use the same rows.
		this.attendees = attendeeDb.query(this.query);
		return this.attendees;
	}

	/** {@inheritDoc} */
	@Override
	public final String getTitle(final LabelFormatter payload) {
		return payload.getLabel(5);
	}

	/** {@inheritDoc} */
	@Override
	public void onItemSelected(final Context context, final int position) {
		// This throws NullPointerException if createAdapter has not run. Every row is cast to
		// AttendeeData.
		AttendeeData attendee = (AttendeeData) adapter.getItem(position);
		Navigator.openAttendee(context, attendee);
	}

	/**
	 * Set the search query.
	 * @param theQuery query to set
	 */
	@Override
	public final void setParams(final QueryParams theQuery) {
		// The caller's object replaces the query outright and is not copied. Later searches add
		// their terms to it.
		this.query = theQuery;
	}

	/**
	 * Set the ListCallback for this filter.
	 * @param search callback to set.
	 */
	@Override
	public final void setListener(final ListCallback search) {
		this.listener = search;
	}

	/* (non-Javadoc)
	 * @see AppUserSearchMode#reset()
	 */
	@Override
	public final void reset() {
		// After reset, listener stays null until setListener runs again. The eventId and the last
		// results are kept.
		query.clear();
		listener = null;
	}

	/** {@inheritDoc} */
	@Override
	public final void setEventId(final String id) {
		this.eventId = id;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isSearchable() {
		return true;
	}

	/**
	 * Set the Conference for the FilterList.
	 * @param conf the conference
	 */
	public final void setConference(final Conference conf) {
		this.conference = conf;
	}

	/** {@inheritDoc} */
	@Override
	public boolean canGoBack() {
		return true;
	}
}
