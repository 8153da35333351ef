/*
 * Lists the distinct presenter organizations of the current event and, on a pick, switches the
 * host to a presenter search mode filtered on that organization. search fills organizations,
 * createAdapter wraps that list in an alphabet-sectioned adapter, and onItemSelected reads the
 * chosen name back from the adapter, so search must run first.
 */
package com.velnevio.mydefaultpname.presenters.ui.searchmodes;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.activities.AppUserSearchMode;
import com.velnevio.mydefaultpname.adapter.AlphabetSectionedStringAdapter;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;
import com.velnevio.mydefaultpname.presenters.PresenterDatabase;

import java.util.List;

public final class OrganizationPresenter extends ListPresenter {

	private List<String> organizations = null;

	
	
	
	@Override
	public final ListAdapter createAdapter(Context context) {
		// Uses presenter_org_row, where the other list modes use menu_list_row.
		adapter = new AlphabetSectionedStringAdapter(context, 
				R.layout.presenter_org_row, organizations);

		return adapter;
	}	


	@Override
	public final List search(CharSequence term, DataSource ds, boolean partial) {
		
		params.clear();

		params.put("appEventID", appEventId);
		
		if (term != null) {
			params.whereLike("presenterOrganization", term.toString());
		}
		
		organizations = ((PresenterDatabase)ds).findOrganizations(params);
		return organizations;
	}	

	@Override
	public final void onItemSelected(Context context, int position) {
		String org = (String) adapter.getItem(position);
		
		AppUserSearchMode fragment = PresenterFactory.create(
						"0", appEventId);

		// Unlike the other list modes, a new QueryParams is built here, so this presenter's own
		// params keep the criteria of its last search; host must be set through setListener.
		QueryParams p = new QueryParams();
		p.put("presenterOrganization", org);
		fragment.setParams(p);
		host.onSearchModeChanged(fragment);
	}	

	@Override
	public final boolean isSearchable() {
		return false;
	}
	@Override
	public final boolean canGoBack() {
		return false;
	}
}
