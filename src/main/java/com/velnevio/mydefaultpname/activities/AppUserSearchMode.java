package com.velnevio.mydefaultpname.activities;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.labels.LabelFormatter;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;

import java.util.List;

/**
 * One list mode of a people directory (attendees, app users, speakers, presenters, who's who):
 * the name list, or the list of one field's values (city, state, ...) that drills down to it.
 */
public interface AppUserSearchMode {

	/** Adapter over the rows found by the last search */
	ListAdapter createAdapter(Context context);

	/** Runs the search in the background; returns the rows found */
	List search(CharSequence constraint, DataSource dataSource, boolean bookmarkedOnly);

	/** The row at position was tapped: opens it, or hands a drill-down mode to the listener */
	void onItemSelected(Context context, int position);

	/** Conditions the next search starts from (set by the mode that drilled down here) */
	void setParams(QueryParams params);

	void setListener(ListCallback listener);

	/** The host drops this mode */
	void reset();

	void setEventId(String eventId);

	/** Whether the host shows its search bar for this mode */
	boolean isSearchable();

	/** The screen title for this mode, from the event labels */
	String getTitle(LabelFormatter labels);

	/** Whether back returns to the previous mode */
	boolean canGoBack();
}
