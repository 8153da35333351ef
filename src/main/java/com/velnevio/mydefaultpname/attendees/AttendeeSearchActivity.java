/*
 * Shows a searchable list of attendees whose behaviour is delegated to a swappable
 * AppUserSearchMode filter. search hands the term, the AttendeeDatabase and the bookmarkedOnly
 * flag to the current filter, and showResults ignores its argument and shows the filter's own
 * adapter, so the filter holds the results between the two calls. A row click goes to the filter,
 * which can report back through onSearchModeChanged. That switches filters and remembers one
 * previous filter for the back button. A radio footer picks the top-level filter by the tag of the
 * checked button.
 */
package com.velnevio.mydefaultpname.attendees;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.activities.AppUserSearchMode;
import com.velnevio.mydefaultpname.activities.ListCallback;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.attendees.filter.AttendeeFilterFactory;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.filter.FilterFooterBuilder;
import com.velnevio.mydefaultpname.labels.LabelFormatter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AttendeeSearchActivity extends BaseListActivity implements RadioGroup.OnCheckedChangeListener, ListCallback {

	/**
	 * Opened in onCreate and closed in onDestroy; every filter search reads from it.
	 */
	AttendeeDatabase cache = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// cache and currentFilter are assigned before super.onCreate, so both are already set if
		// the base class's onCreate reaches search or showResults.
		cache = new AttendeeDatabase(getApplicationContext());
		currentFilter = AttendeeFilterFactory.create("0", getConference().getEventId(), getConference());
		super.onCreate(savedInstanceState);

		// The footer is built only when at least one grouping option is enabled; with none of them
		// only the name list is offered.
		boolean show = getConfig().showAttendeeCity() || getConfig().showAttendeeCountry() || getConfig().showAttendeeOrg()
				|| getConfig().showAttendeeState() || getConfig().showAttendeeSpecialty();	
		if(show) {
			new FilterFooterBuilder(this)
				.setMode(getConfig().getHomeScreenVersion())	
				.setTextColor(getConfig().getNavFgColor())	
				.setBackgroundColor(getConfig().getNavBgColor())
				.setOnCheckedChangeListener(this)
				.setAnchor(findViewById(R.id.holder))
				.setContainer((ViewGroup) findViewById(R.id.default_search_layout))
				.setOptions(buildSortOptions())
				.build()
				.show();
		}
		
		// The list is still shown when the download has not finished; the toast only warns that
		// results may be incomplete.
		if(!getAccount().isAttendeesDownloaded()){
			Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
		}
	}

    @Override
    protected void onResume() {
    	super.onResume();
    	// Re-runs the current filter's search each time the activity returns to the foreground, so
    	// the list reflects the data as of that moment.
    	runSearch(searchText);
    }
    
	@Override
	public void onBackPressed() {
		// Only one previous filter is kept, so back steps at most one level before falling through
		// to the default behaviour.
		if (currentFilter.canGoBack() && previousFilter != null) {
			currentFilter = previousFilter;
			currentFilter.setListener(this);
			runSearch(searchText);
		} else {
			super.onBackPressed();		
		}
	}
	
    @Override
	public void onDestroy() {
		super.onDestroy();
		// super.onDestroy runs first and the database is closed last.
		cache.close();
    }
    
	/** Passes the clicked position to the current filter */
	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		currentFilter.onItemSelected(this, position);
	}

	/** Tells the current filter that it's about to be abandoned and then
     * builds the appropriate filter based on the check radio button tag 
     */
	@Override
 	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The checked view must carry a String tag, which is passed to the factory as the filter
		// id.
		currentFilter.reset();

		View checked = group.findViewById(checkedId);

		String id = (String) checked.getTag();
		currentFilter = AttendeeFilterFactory.create(id, getConference().getEventId(), getConference());

		// Resets the previous filter when moving to the first filter.
		if(id.equals("0")) previousFilter = null;

		currentFilter.setListener(this);
		
		// The search box follows the new filter; hiding it and calling resetSearch keep an old
		// term from being applied to a different filter.
		if(currentFilter.isSearchable())	showSearch();
		else hideSearch();

		resetSearch();
		runSearch(searchText);
	}
	
   /** Switches to the given filter, remembering the current one for back navigation */ 
	@Override
	public final void onSearchModeChanged(AppUserSearchMode newFilter) {
		// Detaching the old filter's listener stops it from calling back into this activity once
		// it is replaced.
		currentFilter.setListener((ListCallback) null);
		
 		previousFilter = currentFilter;
		currentFilter = newFilter;
		currentFilter.setListener(this);

		if(currentFilter.isSearchable())	showSearch();
		else hideSearch();

		resetSearch();
		runSearch(searchText);
	}

	@Override
	public final boolean isSearchEnabled() { return true; }
		
	/**
	 * These fields start null and are filled in onCreate before any search can run.
	 */
	private AppUserSearchMode currentFilter = null;
	private AppUserSearchMode previousFilter = null;

	public final boolean isFilterable() { return true; }

	public final boolean isSearchable() { return true; }
	
	/** Pass the search criteria to the current filter */
	@Override
	public final List search(CharSequence searchTerm) {
		return currentFilter.search(searchTerm, cache, bookmarkedOnly);
	}
	
	/** Shows the current filter's adapter; the results themselves are held by the filter */
	@Override
	public final void showResults(List unused) {
		setListAdapter(currentFilter.createAdapter(this));
	}
	
	/**
	 * Builds the footer options in a fixed order, starting with the always-present name option and
	 * followed by each enabled grouping. The list holds alternating keys and labels, and the loop
	 * turns each even index into one map entry. For example, with only city enabled the list is
	 * ["0", name label, "4", city label]: index 0 adds "0", index 2 adds "4", and the
	 * LinkedHashMap keeps that order.
	 */
	private Map<String, String> buildSortOptions() {
		final Map<String, String> optionMap = new LinkedHashMap<String, String>();
		final List<String> pair = new ArrayList<String>(6);
		pair.add("0");
		pair.add(getString(R.string.nameaz));

		if(getConfig().showAttendeeSpecialty()) {
			pair.add("16");
			pair.add(getString(R.string.specialty));
		}

		if(getConfig().showAttendeeOrg()) {
			pair.add("8");
			pair.add(getString(R.string.orgaz));
		}
		
		if(getConfig().showAttendeeCity()) {
			pair.add("4");
			pair.add(getString(R.string.city));
		}

		if(getConfig().showAttendeeState()) {
			pair.add("2");
			pair.add(getString(R.string.state));
		}

		if(getConfig().showAttendeeCountry()) {
			pair.add("1");
			pair.add(getString(R.string.country));
		}
		
		// Entries are only ever added in pairs, so the list always has an even length and i + 1
		// stays in range.
		int i = 0;
		try {
			while(i < pair.size()) {
				if(i % 2 == 0) {
					optionMap.put(pair.get(i).trim(), pair.get(i+1).trim());
				}
				i++;
			}
		} catch (ArrayIndexOutOfBoundsException e) {}
		return optionMap;
	}

	@Override
	protected final void setupActionBar() {
		LabelFormatter formatter = new LabelFormatter(getConfig().getLabels());
		// The same id, 16, selects both the action bar items and the title label.
		this.actionBarItems = ActionBarFactory.create(16, getConference());
		this.actionBarItems.setTitle(formatter.getLabel(16));		
	
		BannerBuilder builder = new BannerBuilder(getAppInfo(), getBannerController(), imageLoader, getDisplayOptions());
		
		setBanner(builder.build("People"));
	}
	
}
