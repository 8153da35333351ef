/*
 * Lists the country values stored for the current event and turns a tapped country into a new
 * search mode. search rebuilds queryParams with the event id and an optional like-match on
 * country, then stores the result of getCountries in items. createAdapter shows that stored list,
 * so it depends on a prior search call. onItemSelected passes the listener a mode whose parameters
 * hold only the selected country.
 */
package com.velnevio.mydefaultpname.appusers.ui.filter;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.adapter.AlphabetSectionedStringAdapter;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.activities.AppUserSearchMode;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;

import java.util.List;

public final class CountryFilter extends FilterBase {

	private List<String> items = null;
	
	public CountryFilter(Conference conference) {
		super(conference);
	}
	
	@Override
	public final ListAdapter createAdapter(final Context context) {
		adapter = new AlphabetSectionedStringAdapter(context, R.layout.menu_list_row, items);
		return adapter;
	}

	@Override
	public final List search(final CharSequence term, DataSource cache, boolean ignored) {
		queryParams.clear();
		queryParams.put("appEventID", eventId); 
		
		if (term != null) {
			queryParams.whereLike("country", term.toString());
		}
		
		// cache must be an AppUserDao; any other DataSource fails this cast with a
		// ClassCastException.
		items = ((AppUserDao) cache).getCountries(queryParams);
		
		return items;
	}

	@Override
	public final void onItemSelected(final Context context, final int position) {
		String selectedCountry = (String) adapter.getItem(position);

		AppUserSearchMode newFilter = AppUserSearchFactory.create("0", eventId, conference);
		// Clearing drops the appEventID entry set by search, so the new mode receives the country
		// as its only parameter.
		queryParams.clear();
		queryParams.put("country", selectedCountry);
		
		newFilter.setParams(queryParams);
		listener.onSearchModeChanged(newFilter);
	}

	@Override
	public final boolean isSearchable() { return false; }

	@Override
	public final boolean canGoBack() { return false; }


}
