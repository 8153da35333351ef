package com.velnevio.mydefaultpname.posters.speakers.ui.filters;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.activities.AppUserSearchMode;
import com.velnevio.mydefaultpname.adapter.AlphabetSectionedStringAdapter;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;
import com.velnevio.mydefaultpname.posters.speakers.SpeakerDataManager;

import java.util.List;

/**
 * List the states from which presenters are from, allowing user to
 * choose a new mode of searching.
 */
public final class StateFilter extends FilterBase {

	/**
	 * Filled by search. createAdapter reads it, so search must run first.
	 */
	private List<String> stateNames = null;
	
	/**
	 * Create the adapter for this mode as an Alphabet Sectioned String List.
	 */
	@Override
	public final ListAdapter createAdapter(Context context) {
		adapter = new AlphabetSectionedStringAdapter(context,
				R.layout.menu_list_row, stateNames);
		return adapter;
	}

	/**
	 * Load a set of items the user can choose from.
	 */
	@Override
	public final List search(CharSequence contraint, DataSource ss, boolean mustHaveOffline) {
		// Starts from empty params so nothing from an earlier query carries over. The bookmark
		// flag is not applied here.
		params.clear();
		params.put("appEventID", appEventId);
		if (contraint != null) {
			// With a null constraint, every state of the event is listed.
			params.whereLike("posterPresenterState", contraint.toString());
		}
		stateNames = ((SpeakerDataManager) ss).getStates(params);
		return stateNames;
	}

	/**
	 * User has selected an item and the filter has to properly act on it.
	 */
	@Override
	public final void onItemSelected(Context context, int position) {

		/*
		 * Get the selected choice.
		 */
		String choice = (String) adapter.getItem(position);
		
		/*
		 * Build the new parameters
		 * as if going alphabetically, except with our new query parameters
		 * tacked on.
		 */
		AppUserSearchMode mode = FilterFactory.create("0", 
				appEventId);
		params.clear();
		params.put("posterPresenterState", choice);
		// The same params object becomes the new mode's params. That mode's search adds the event
		// ID back without clearing the state. This filter's next search clears the shared object.
		mode.setParams(params);
		// Requires a listener set through setListener. reset() sets it to null.
		listener.onSearchModeChanged(mode);
	}

	@Override
	public final boolean isSearchable() {
		return false;
	}

	@Override
	public final boolean canGoBack() {
		// Back from this list leaves the activity instead of stepping back.
		return false;
	}
	
}
