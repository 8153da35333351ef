/*
 * The default AppUserSearchMode. search fills the reused queryParams, runs them on the AppUserDao
 * and keeps the result, and createAdapter wraps that result in sections. The event ID must be set
 * before searching, and search must run before createAdapter, or the adapter gets a null list.
 * onItemSelected reads back through that adapter.
 */
package com.velnevio.mydefaultpname.appusers.ui.filter;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.mydefaultpname.activities.AppUserSearchMode;
import com.velnevio.mydefaultpname.activities.ListCallback;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.appusers.AppUserSectionAdapter;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.labels.LabelFormatter;
import com.velnevio.mydefaultpname.navigation.Navigator;

import java.util.List;

/**
 * The app users by name (A-Z sections); the field filters extend it and drill down to it.
 */
public class FilterBase implements AppUserSearchMode {

	/**
	 * Set only by createAdapter; onItemSelected needs it.
	 */
	ListAdapter adapter = null;
	/**
	 * Kept across searches, replaced by setParams and emptied by reset.
	 */
	QueryParams queryParams = new QueryParams();
	String eventId = null;
	final Conference conference;
	ListCallback listener = null;

	private List<AppUser> users = null;
	/**
	 * Photos are cached in memory and on disk, and their EXIF orientation is applied.
	 */
	private final DisplayOptions options = new DisplayOptionsBuilder().cacheInMemory().cacheOnDisk(true)
			.considerExifParams().build();

	public FilterBase(Conference conference) {
		this.conference = conference;
	}

	@Override
	public ListAdapter createAdapter(Context context) {
		adapter = new AppUserSectionAdapter(context, users, options, conference);
		return adapter;
	}

	@Override
	public List search(CharSequence term, DataSource cache, boolean bookmarkedOnly) {
		// The event is set again on every search, so the params always stay on the current event.
		queryParams.put("appEventID", eventId);
		// The bookmark filter is removed when not wanted, so turning it off does not keep the
		// previous search's filter.
		if (bookmarkedOnly) {
			queryParams.put("bookmarked", "1");
		} else {
			queryParams.getValues().remove("bookmarked");
		}
		// A null term is searched as an empty string.
		String text = term != null ? term.toString() : "";
		queryParams.orWhereLike("firstName", text).orWhereLike("lastName", text).orWhereLike("organization", text);
		queryParams.orderBy("lastName COLLATE NOCASE");
		// The cache must be an AppUserDao, or the cast fails.
		users = ((AppUserDao) cache).query(queryParams);
		return users;
	}

	@Override
	public void onItemSelected(Context context, int position) {
		// The position indexes the adapter built from the latest search.
		Navigator.openAppUser(context, (AppUser) adapter.getItem(position));
	}

	@Override
	public final void setParams(QueryParams params) {
		queryParams = params;
	}

	@Override
	public final void setListener(ListCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void reset() {
		// The event ID and the last results are kept; only the params and the listener are
		// cleared.
		queryParams.clear();
		listener = null;
	}

	@Override
	public final void setEventId(String eventId) {
		this.eventId = eventId;
	}

	@Override
	public boolean isSearchable() {
		return true;
	}

	@Override
	public String getTitle(LabelFormatter labels) {
		return labels.getLabel(5);
	}

	@Override
	public boolean canGoBack() {
		return true;
	}
}
