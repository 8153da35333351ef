/*
 * Lists the containers named in the first container record and, on a tap, opens
 * ContainerLoadActivity for the chosen one. search parses the record's container string into two
 * parallel lists of ids and names. Only the names are shown, and onItemClick looks up the id at
 * the same position and passes it as the containerEventIdExtra.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.actionbar.menu.ContainerSearchMenu;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.container.ContainerDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.banners.BannerBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the available containers and opens the selected one in ContainerLoadActivity.
 */
public class ContainerSelectActivity extends BaseListActivity {

	ListAdapter adapter = null;
	
	private ContainerDao containerManager = null;
	ContainerInfo cb = null;
	/**
	 * containerIds and containerNames share indexes, with one entry per parsed container.
	 */
	List<String> containerIds = new ArrayList<String>();
	List<String> containerNames = new ArrayList<String>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	
		containerManager = new ContainerDao(this);
		// Only the first container record is read, and its container string drives the whole list.
		cb = containerManager.findFirst(new QueryParams());
			
		super.onCreate(savedInstanceState);
	}
		
    @Override
    protected final int getLayoutId() {
    	return R.layout.container_select;	
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		containerManager.close();
	}
	
	@Override
	public void onItemClick(AdapterView<?> listView, View v, int position, long id) {
		Intent intent = new Intent(this, ContainerLoadActivity.class);
		intent.putExtra("containerEventIdExtra", containerIds.get(position));
		startActivity(intent);
	}

	@Override
	public final boolean isSearchEnabled() {
		return false;
	}

	@Override
	public final boolean hasFastScroll() {
		return false;
	}
	
	@Override
	public final List search(CharSequence constraint) {
		String containersString = cb.getContainers();
		// Both lists are cleared first, so a repeated search does not append duplicates.
		containerIds.clear();
		containerNames.clear();
		
		// Entries are separated by ';', each holding "id,name"
		String[] containers = containersString.split(";");
		for(String container : containers) {
			// Each entry needs at least one comma. For "12,Spring" the id is "12" and the name is
			// "Spring", and any text after a second comma is dropped.
			String[] containerSplit = container.split(",");
			containerIds.add(containerSplit[0]);
			containerNames.add(containerSplit[1]);
		}
		
		return containerNames;
	}
	
	@Override
	public final void showResults(List items) {
		adapter = new ArrayAdapter(this,
				R.layout.container_select_row, R.id.list_content, items);
		setListAdapter(adapter);
	}
	
	public void gotoSettings(View v) {
		Navigator.openSettings(this, 1);
	}
	
	@Override
	protected final void setupActionBar() { 
		actionBarItems = new ContainerSearchMenu(getConference());
		setBanner(new BannerBuilder(EventScribeApplication.getInstance(), imageLoader).build("Event"));
	}
	
}
