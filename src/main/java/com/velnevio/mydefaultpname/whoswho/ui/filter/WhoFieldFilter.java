/*
 * Lists the distinct non-empty values of one who's who column for the conference's event, and
 * turns a tapped value into a new people search filtered on that value. The constructor maps a
 * field-type string to a column key. search rebuilds the shared queryParams and fills values from
 * the results, and createAdapter wraps that list, so search must run before createAdapter and
 * onItemSelected.
 */
package com.velnevio.mydefaultpname.whoswho.ui.filter;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.adapter.AlphabetSectionedStringAdapter;
import com.velnevio.mydefaultpname.activities.AppUserSearchMode;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;
import com.velnevio.mydefaultpname.whoswho.WhoData;

import java.util.ArrayList;
import java.util.List;

public final class WhoFieldFilter extends WhoListPresenter {

	/**
	 * Contains the values to filter on.
	 */
	private List<String> values = null;

	/**
	 * The name of the field to filter on.
	 */
	private String fieldKey = null;
	
	/**
	 * The type of field being displayed.
	 */
	private String fieldType = null;
	
	/**
	 * Create a presenter that lets the user filter the who's who by a specific
	 * field.
	 * 
	 * @param conference
	 * @param fieldType
	 * @param title
	 */
	public WhoFieldFilter(Conference conference, String fieldType, String title) {
		super(conference, title);

		// The switch compares fieldType as text, so only the exact strings listed are accepted:
		// "01" or "3" throws IllegalArgumentException, and a null fieldType throws
		// NullPointerException.
		String fieldKey = null;
		// Field types are bit flags; map each to its column name.
		switch (fieldType) {
		case "1":
			fieldKey = "country";
			break;
		case "2":
			fieldKey = "state";			
			break;
		case "4":
			fieldKey = "city";			
			break;
		case "8":
			fieldKey = "organization";			
			break;
		case "16":
			fieldKey = "credentials";			
			break;
		case "32":
			fieldKey = "c1";			
			break;
		case "64":
			fieldKey = "c2";			
			break;
		case "128":
			fieldKey = "c3";			
			break;
		case "256":
			fieldKey = "c4";			
			break;
		case "512":
			fieldKey = "c5";			
			break;
		case "1024":
			fieldKey = "c6";			
			break;
		case "2048":
			fieldKey = "c7";			
			break;
		case "4096":
			fieldKey = "c8";			
			break;
		case "8192":
			fieldKey = "c9";			
			break;
		case "16384":
			fieldKey = "c10";			
			break;
		default:
			throw new IllegalArgumentException("Field type not mapped: " + fieldType);
		}

		this.fieldKey = fieldKey;
		this.fieldType = fieldType;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final ListAdapter createAdapter(Context context) {
		// The adapter wraps the values list as it stands, which is null until search has run.
		adapter = new AlphabetSectionedStringAdapter(
				context, R.layout.menu_list_row,
				values);

		return adapter;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final List search(CharSequence constraint, DataSource db, boolean onlyBookmarks) {
		// Clearing first keeps parameters from an earlier search or selection from carrying over.
		// onlyBookmarks is not used here.
		queryParams.clear();
		queryParams.put("appEventID",
				getConference().getEventId());
		
		if (constraint != null) {
			queryParams.whereLike(fieldKey,constraint.toString());
		}
		
		queryParams.distinct();
		queryParams.selectColumns(new String[]{fieldKey});
		queryParams.orderBy(fieldKey);
		// Rows whose value is an empty string are excluded, so no blank entry is listed.
		queryParams.whereNotEquals(fieldKey, "");
		
		List<WhoData> queryResults = db.query(queryParams);
		
		// Each call builds a new list, so an adapter created earlier keeps showing the previous
		// values.
		values = new ArrayList<String>();
		
		for (WhoData who : queryResults) {
			values.add(who.getCol(this.fieldKey));
		}
		
		return this.values;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onItemSelected(Context context, int position) {
		String strValue = (String) adapter.getItem(position);

		AppUserSearchMode intent = WhoPresenterFactory.create(
				"0", this.getConference(),
				getConference().getConfig().getWhosWhoLabel());

		// After clearing, the parameters hold only the chosen value, e.g. organization equal to
		// the tapped text, for the new presenter.
		queryParams.clear();
		queryParams.put(fieldKey,	strValue);
		
		intent.setParams(queryParams);
		host.onSearchModeChanged(intent);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean isSearchable() {
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean canGoBack() {
		return false;
	}
}
