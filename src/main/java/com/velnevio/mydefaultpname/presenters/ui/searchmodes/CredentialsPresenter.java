/*
 * Lists the distinct presenter credential values for the current event; choosing one replaces the
 * host's search mode with a presenter list filtered on presenterCredentials. search fills
 * credentials from findCredentials, createAdapter wraps that list in an alphabet-sectioned
 * adapter, and onItemSelected reads the chosen value back from it, so search must come first.
 */
package com.velnevio.mydefaultpname.presenters.ui.searchmodes;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.activities.AppUserSearchMode;
import com.velnevio.mydefaultpname.adapter.AlphabetSectionedStringAdapter;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;
import com.velnevio.mydefaultpname.presenters.PresenterDatabase;

import java.util.List;

public final class CredentialsPresenter extends ListPresenter {

	/**
	 * Holds the last search result; null before the first search.
	 */
	private List<String> credentials = null;

	@Override
	public final ListAdapter createAdapter(Context context) {
		adapter = new AlphabetSectionedStringAdapter(context, 
				R.layout.menu_list_row, credentials);

		return adapter;
	}	


	@Override
	public final List search(CharSequence term, DataSource ds, boolean partial) {
		
		params.clear();

		params.put("appEventID", appEventId);
		
		if (term != null) {
			params.whereLike("presenterCredentials", term.toString());
		}
		
		credentials = ((PresenterDatabase)ds).findCredentials(params);
		return credentials;
	}	

	@Override
	public final void onItemSelected(Context context, int position) {
		String value = (String) adapter.getItem(position);
		
		// The filter key matches the column searched above, and params is cleared first so
		// appEventID and the LIKE clause do not carry over; host must be set beforehand.
		AppUserSearchMode fragment = PresenterFactory.create(
				"0", appEventId);

		params.clear();
		params.put("presenterCredentials", value);
		
		fragment.setParams(params);
		host.onSearchModeChanged(fragment);
	}	

	@Override
	public final boolean isSearchable() {
		return false;
	}
	public final boolean canGoBack() {
		return false;
	}
}
