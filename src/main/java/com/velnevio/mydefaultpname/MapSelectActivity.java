/*
 * Lists the maps for the current account's client and event, with search and section headers
 * turned off. The repository is created in onCreate and closed in onDestroy. Search queries it and
 * stores the result in the maps field. showResults builds its adapter over that field rather than
 * over its argument, so rows only appear after search has run.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;
import com.velnevio.mydefaultpname.maps.MapData;
import com.velnevio.mydefaultpname.maps.MapRepository;

import java.util.ArrayList;
import java.util.List;

public class MapSelectActivity extends BaseListActivity {

	ArrayAdapter<String> listAdapter = null;
	private List<MapData> maps = new ArrayList<MapData>();
	private ArrayAdapter adapter = null;
	DataSource<MapData, Integer> mapLoader = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Search depends on this repository, so it must exist before any search runs and stays
		// open until onDestroy.
		mapLoader = new MapRepository(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
		maps.get(pos);
	}

	@Override
	public final boolean isSearchEnabled() {
		return false;
	}

	public final boolean hasSectionHeaders() {
		return false;
	}

	@Override
	protected final void setupActionBar() {
		setBanner(new BannerBuilder(
				getAppInfo(),
				getBannerController(), imageLoader, getDisplayOptions())
				.build("Default"));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mapLoader.close();
	}

	@Override
	public final List search(CharSequence sessionTitle) {
		
		QueryParams params = new QueryParams();
		// The query is limited to the signed-in account's client and event IDs, and the put calls
		// chain on the same params.
		params.put("appClientID", getAccount().getAppClientID())
		.put("appEventID", getAccount().getAppEventID());
		// This replaces the maps field that showResults and onItemClick index into.
		maps = mapLoader.query(params);
		return maps;
	}

	@Override
	public final void showResults(List maps) {
		// Each row uses menu_list_row with its text in list_content, and ArrayAdapter fills that
		// text from each MapData's toString.
		adapter = new ArrayAdapter<MapData>(this,
				R.layout.menu_list_row, R.id.list_content, this.maps);
		setListAdapter(adapter);
	}

}
