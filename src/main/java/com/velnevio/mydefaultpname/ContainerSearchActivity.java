/*
 * Shows the events of one bucket, either directly or grouped by year, topic or audience, with a
 * radio-button footer built from the container's filter map choosing the mode. A checked button
 * stores its tag as orderingState and reruns the search. search returns either a list of group
 * labels or a list of events, and showResults picks a plain string adapter or the event row
 * adapter to match. Tapping a label sets one filter and searches again for matching events, and
 * back returns from that list to the labels. The orderingState, filter, showEvents and allowBack
 * fields are the state these methods share.
 */
package com.velnevio.mydefaultpname;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppOpener;
import com.velnevio.mydefaultpname.apps.AppRowBinder;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.container.ContainerDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.apps.AppDao;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.listable.ESListableAdapter;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.actionbar.menu.ContainerSelectMenu;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContainerSearchActivity extends BaseListActivity implements RadioGroup.OnCheckedChangeListener {

	ListAdapter adapter = null;
	/**
	 * Display mode taken from a filter button tag: 2 groups by year, 3 by topic and 4 by audience.
	 * 5 lists only events flagged loggedIn, and 1 lists all events of the bucket.
	 */
	int orderingState = 1;
	ContainerInfo cb = null;
	LinkedHashMap<String,String> filterMap = null;
	
	/**
	 * At most one of the three filters is set at a time, because clearFilters runs before any of
	 * them is assigned. A set filter makes search list matching events instead of group labels,
	 * and showResults clears it again once that list is shown.
	 */
	String yearFilter = null;
	String topicFilter = null;
	String audienceFilter = null;
	/**
	 * Set to true by showResults when it shows a label list, which makes the next showResults use
	 * the event adapter. search resets it to false whenever it builds a label list.
	 */
	boolean showEvents = false;
	/**
	 * False while an event list reached by tapping a label is shown, so back returns to the labels
	 * instead of leaving the screen.
	 */
	boolean allowBack = true;

	private DisplayOptions displayOptions = null;
	private String bucket = null;
	private AppRowBinder rowSelector = new AppRowBinder();
	
	private ContainerDao containerManager = null;
	private AppDao eventLoader = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// cb and bucket are set before super.onCreate because setupActionBar reads both.
		containerManager = new ContainerDao(this);
		cb = containerManager.findFirst(new QueryParams());
		
		bucket = getIntent().getStringExtra("bucketExtra");
		
		String title = bucket;		
		// The "Other Events" bucket keeps its name as the screen title but is queried with an
		// empty eventBucket value.
		if(bucket != null && bucket.equals("Other Events")) {
			bucket = "";
		}
				
		super.onCreate(savedInstanceState);
		// Restoring keeps the mode and the back behaviour but drops any filter, so a recreated
		// screen starts from the unfiltered view of its mode.
		if (savedInstanceState != null) {
			orderingState = savedInstanceState.getInt("orderingState");
			yearFilter = null;
			topicFilter = null;
			audienceFilter = null;
			showEvents = false;
			allowBack = savedInstanceState.getBoolean("allowBackState");
		}
		
		eventLoader = new AppDao(this);
		displayOptions = new DisplayOptionsBuilder().cacheInMemory()
				.cacheOnDisk(true)
				.resetViewBeforeLoading()
				.considerExifParams()
				.build();
		
		// Filter footer
		boolean first = true;
		
		if(filterMap == null) {
			filterMap = cb.getFilterMap();
		}
		// With an empty filter map no footer is added, and orderingState is never changed by a
		// button.
		boolean showFilterGroup = filterMap.size() > 0;
		if (showFilterGroup) {
			// Inflate a view to host the radio buttons
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View filterGroupRoot = inflater.inflate(R.layout.filter_footer_group, null);
			RadioGroup newFilterGroup = (RadioGroup) filterGroupRoot.findViewById(R.id.footer_filter_group);
			
			ViewGroup rootView = (ViewGroup) findViewById(R.id.default_search_layout);
			
			// Place the filter group in the layout, anchored to the bottom
			RelativeLayout.LayoutParams rlparams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			rlparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			// Add the holding view and the radio buttons
			rootView.addView(filterGroupRoot, rlparams);
			
			// Keep the list holder above the filter footer
			RelativeLayout listHolder = (RelativeLayout) findViewById(R.id.holder);
			RelativeLayout.LayoutParams lastView = (RelativeLayout.LayoutParams) listHolder.getLayoutParams();
			lastView.addRule(RelativeLayout.ABOVE, filterGroupRoot.getId());
			listHolder.setLayoutParams(lastView);
			
			// Populate the radio buttons and add them to the view
			for (Map.Entry<String, String> entry: cb.getFilterMap().entrySet()) {
				RadioButton newButton = (RadioButton) inflater.inflate(R.layout.filter_footer_radio_button, newFilterGroup, false);
				newButton.setText(entry.getValue());
				newButton.setTag(entry.getKey());
				// The listener is attached before the first button is checked, so the check below
				// already calls onCheckedChanged and runs the first search in the mode of the
				// map's first entry.
				newFilterGroup.setOnCheckedChangeListener(this);
				newFilterGroup.addView(newButton);
				
				if(first) {
					newFilterGroup.check(newButton.getId());
					first = false;
				}
			}
		}		

		View settingsPanel = findViewById(R.id.manage_content);
		settingsPanel.setOnClickListener(new ManageContentClickListener(this));
		settingsPanel = findViewById(R.id.settings);
		settingsPanel.setOnClickListener(new SettingsClickListener(this));		
		
		// The title view shows the bucket name as passed in the extra when there is one, otherwise
		// the container title.
		if(StringUtils.isNotEmpty(title)) {
			((TextView) findViewById(R.id.title)).setText(title);
		} else {
			((TextView) findViewById(R.id.title)).setText(cb.getTitle());
		}
		
		
	}
		
    @Override
    protected final int getLayoutId() {
    	return R.layout.container_search;
    }

    @Override
	protected void onResume() {
		super.onResume();
        // Each time this screen is shown, the application-wide config, account, app and settings
        // objects are cleared.
        EventScribeApplication.setConfigInfo((ConfigInfo) null);
        EventScribeApplication.setAccountDetails((AccountDetails) null);
        EventScribeApplication.setAppInfo((AppInfo) null);
        EventScribeApplication.setSettingsInfo((SettingsInfo) null);
	}
	
    @Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("orderingState", orderingState); 	
		outState.putString("yearFilterState", yearFilter);
		outState.putString("topicFilterState", topicFilter);
		outState.putString("audienceFilterState", audienceFilter);
		outState.putBoolean("allowBackState", allowBack);
		outState.putBoolean("showEventsState", showEvents);
	}
		
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		
		if (savedInstanceState != null) {
			orderingState = savedInstanceState.getInt("orderingState");
			allowBack = savedInstanceState.getBoolean("allowBackState");
			yearFilter = null;
			topicFilter = null;
			audienceFilter = null;
			showEvents = false;
		}
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the two DAOs that onCreate opened.
		containerManager.close();
		eventLoader.close();
	}
	
	@Override
    public void onBackPressed() {
		// Back from an event list opened through a group label clears the filter and reruns the
		// search, which rebuilds the label list. Otherwise the activity handles back normally.
		if(showEvents && !allowBack) {	
			clearFilters();
			allowBack = true;
			showEvents = false;
			runSearch(searchText);
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> listView, View v, int position, long id) {
		// Any earlier filter is cleared first, so only the one chosen here limits the next search.
		clearFilters();
		
		// String rows are group labels: in mode 2 the label is a year, in 4 an audience and in 3 a
		// topic, and the chosen value becomes that filter. Other rows are events and are opened
		// with AppOpener.
		if (adapter.getItem(position) instanceof String) {			
			if (orderingState == 2) {
				allowBack = false;
				yearFilter = (String) adapter.getItem(position);
				runSearch(searchText);
			}  else if (orderingState == 4) {
				allowBack = false;
				audienceFilter = (String) adapter.getItem(position);
				runSearch(searchText);
			} else if (orderingState == 3) {
				allowBack = false;
				topicFilter = (String) adapter.getItem(position);
				runSearch(searchText);
			}		
		} else {
			AppInfo appInfo = (AppInfo) adapter.getItem(position);
			AppOpener opener = new AppOpener(this, appInfo);
			opener.open();
		}

	}
	
	private void clearFilters() {
		yearFilter = null;
		audienceFilter = null;
		topicFilter = null;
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
		
		QueryParams qp = new QueryParams();
		
		if(bucket != null) {
			qp.put("eventBucket", bucket);
		}
		
		List appEvents = null;
		// Mode 2 without a year filter reads only start times, newest first. It turns them into
		// distinct years in first-seen order, so the newest year comes first.
		if (orderingState == 2 && yearFilter == null) {
			showEvents = false;
			// Date View
			qp.selectColumns(new String[]{"startUnixTimeStamp"});	
			qp.orderBy("startUnixTimeStamp DESC");
			appEvents = eventLoader.query(qp);
			// List Years
			Calendar calendar = Calendar.getInstance();
			ArrayList<String> years = new ArrayList<String>();
			
			for(AppInfo event : (List<AppInfo>) appEvents) {
				// Start times are stored in seconds, and appending three zeros makes milliseconds:
				// 1700000000 becomes 1700000000000. The year is then read in the device's default
				// time zone.
				calendar.setTimeInMillis(Long.valueOf(event.getStartUnixTimeStamp() + "000"));				
				String year = calendar.get(Calendar.YEAR) + "";

				if(!years.contains(year)) {
					years.add(year);
				}
			}
			appEvents = years;
		} else if (orderingState == 4 && audienceFilter == null) {
			showEvents = false;
			// Audience View
			qp.selectColumns(new String[]{"eventAudience"});
			appEvents = eventLoader.query(qp);
			ArrayList<String> temp = new ArrayList<String>();
			for(AppInfo event : (List<AppInfo>) appEvents) {
				
				// Audience values hold several entries joined by "@@@", so "A@@@B" gives "A" and
				// "B". Blank parts and repeats are skipped, and the result is sorted
				// alphabetically.
				for (String s : event.getEventAudience().split("@@@")) {
					if(!temp.contains(s) && !"".equals(s.trim())) {	
						temp.add(s);
					}
				}
				
			}
			Collections.sort(temp);
			appEvents = temp;
		} else if (orderingState == 3 && topicFilter == null) {
			showEvents = false;
			// Topic View
			qp.selectColumns(new String[]{"eventTopic"});
			appEvents = eventLoader.query(qp);
			ArrayList<String> temp = new ArrayList<String>();
			for(AppInfo event : (List<AppInfo>) appEvents) {
				
				// Topics are split, deduplicated and sorted the same way as audiences above.
				for (String s : event.getEventTopic().split("@@@")) {
					if(!temp.contains(s) && !"".equals(s.trim())) {
						temp.add(s);
					}
				}
				
			}
			Collections.sort(temp);
			appEvents = temp;		
		} else {
			// Load Events
			if (orderingState == 5) {
				qp.whereTrue("loggedIn");
			}
			if(yearFilter != null) {
				qp.whereLike("eventDate", "%" + yearFilter + "%");
			}
			if(topicFilter != null) {
				qp.whereLike("eventTopic", "%" + topicFilter + "%");
			}
			if(audienceFilter != null) {
				qp.whereLike("eventAudience", "%" + audienceFilter + "%");
			}
			
			qp.orderBy("startUnixTimeStamp DESC");
			appEvents = eventLoader.query(qp);
			// The final order comes from DateComparator, which re-sorts the rows after the query's
			// own ordering.
			Collections.sort(appEvents, new DateComparator());
		}
		return appEvents;
	}
		
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		View checkedButton = group.findViewById(checkedId);
		// Each button's tag is its filter map key, so the keys must be integer strings. showEvents
		// is reset so that a grouping mode starts from its label list.
		orderingState = Integer.valueOf((String) checkedButton.getTag());
		showEvents = false;
		runSearch(searchText);
	}
	
	@Override
	public final void showResults(List items) {
		// Filters are cleared once results arrive, so a filter affects only the search it started.
		clearFilters();
		// Modes 1 and 5, and any search that follows a shown label list, use the event row
		// adapter. Otherwise the items are labels shown with a plain string adapter, and
		// showEvents is set so that the next, filtered search is shown as events.
		if (orderingState == 1 || orderingState == 5 || showEvents) {
			adapter = new ESListableAdapter(this, R.layout.listable_container_row, items, rowSelector, imageLoader, displayOptions);
		} else {
			showEvents = true;
			adapter = new ArrayAdapter<String>(this,
					R.layout.menu_list_row, R.id.list_content, items);
		}
		setListAdapter(adapter);
	}
	
	public void gotoSettings(View v) {
		Navigator.openSettings(this, 1);
	}
	
	@Override
	protected final void setupActionBar() { 
		actionBarItems = new ContainerSelectMenu(getConference());
		
		// An empty bucket, including the renamed "Other Events" one, falls back to the container
		// title.
		if(StringUtils.isNotEmpty(bucket)) {
			actionBarItems.setTitle(bucket);
		} else {
			actionBarItems.setTitle(cb.getTitle());
		}

		setBanner(new BannerBuilder(EventScribeApplication.getInstance(), imageLoader).build("Event"));
	}
}
