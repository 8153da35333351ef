/*
 * Shows the current conference's sharing users in a RecyclerView split into titled sections.
 * onCreate queries the users through AppUserDao and gives them, with a UserSorter, to a
 * SectionGrouper. The grouper's built adapter is wrapped in a SectionHeaderAdapter, which gets its
 * headers from buildSectionHeaders. The DAO opened in onCreate is closed in onDestroy.
 */
package com.velnevio.mydefaultpname.recycler;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.database.QueryParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerExample extends BaseActivity {
	private RecyclerView recyclerView;
	private SectionHeaderAdapter sectionAdapter;
	private RecyclerView.LayoutManager layoutManager;
	private List<AppUser> users;
	private AppUserDao userManager;

	/**
	 * Final and empty, so this activity does no action bar setup and subclasses cannot add any.
	 */
	@Override
	protected final void setupActionBar() {}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recycler_example);
		userManager = new AppUserDao(getApplicationContext(), getConference());
		recyclerView = (RecyclerView) findViewById(R.id.recycler_list);
		recyclerView.setHasFixedSize(true);
		
		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		
		List<Integer> anotherList = new ArrayList<Integer>(10);
		anotherList.add(7);
		anotherList.add(1);
		
		List<SectionHeader> headers = new ArrayList<SectionHeader>(10);
		headers.add(new SectionHeader(0, "A"));
		headers.add(new SectionHeader(3, "B"));
		
		UserSorter userSorter = new UserSorter();
		HeaderPositions headerPositions = new HeaderPositions(anotherList);
		SectionGrouper<AppUser> userGrouper = new SectionGrouper<AppUser>();
		
		// Users must belong to the current event, have non-empty first and last names and a share
		// status of "1"; they come back ordered by last name, ignoring case.
		QueryParams args = new QueryParams();
		args.put("appEventID", getConference().getEventId());
		args.orderBy("lastName COLLATE NOCASE");
		args.whereNotEquals("lastName", "");
		args.whereNotEquals("firstName", "");
		
		args.put("shareStatus", "1");
		users = userManager.query(args);
		
		userGrouper.setItems(users);
		userGrouper.setSorter(userSorter);
		
		
		sectionAdapter = new SectionHeaderAdapter(this, userGrouper.build(this));
		// setSections reads each header's first position as an index into the grouped adapter's
		// items and shifts later headers by one per header before them.
		sectionAdapter.setSections(buildSectionHeaders());
		recyclerView.setAdapter(sectionAdapter);
		
		
		
		// Sorts the users list by name only after the adapter has been built from it.
		Collections.sort(users, new UserNameComparator(this));
		
    	
	};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the DAO opened in onCreate, after the base teardown.
		userManager.close();
	}

	/**
	 * Turns per-section counts into start positions, where each header starts where the earlier
	 * sections' counts end. With rows ("3","A") and ("2","B"), A starts at 0 and B at 3. A
	 * non-numeric count makes Integer.valueOf throw, and no rows give an empty list.
	 */
	private List<SectionHeader> buildSectionHeaders() {
		int i = 0;
		int position = 0;
		
		QueryParams args = new QueryParams();
		args.put("appEventID", getConference().getEventId());
		// Each row holds the item count of a section and its title.
		List<String[]> headerCounts = userManager.getHeaderCounts();
		List<SectionHeader> headers = new ArrayList<SectionHeader>(headerCounts.size());

		for (i = 0; i < headerCounts.size() ; i++ ) {
			String[] row = headerCounts.get(i);
			headers.add(new SectionHeader(position, row[1]));
			position = position + Integer.valueOf(row[0]);
			System.out.println("position: " + position + " title: " + row[1]);
		}		
		return headers;
	}
	
	
	
	
}
