package com.velnevio.mydefaultpname.posters.speakers.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.activities.AppUserSearchMode;
import com.velnevio.mydefaultpname.activities.ListCallback;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.filter.FilterFooterBuilder;
import com.velnevio.mydefaultpname.labels.LabelFormatter;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.speakers.SpeakerDataManager;
import com.velnevio.mydefaultpname.posters.speakers.ui.filters.FilterFactory;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.j256.ormlite.dao.Dao;

import java.util.List;

/**
 * Lists poster presenters. The footer radio buttons and the filters themselves switch which
 * AppUserSearchMode drives the list.
 */
public class BrowsePosterSpeakers extends BaseListActivity implements OnCheckedChangeListener, ListCallback {

	
	
	ListAdapter listAdapter = null;
	Dao<PosterData, String> posterDao = null;
	
	private LabelFormatter labelsHelper = null;
	
	private SpeakerDataManager speakersHelper = null;
		
	/**
	 * Determines which set of search settings we are using.
	 */
	private AppUserSearchMode currentFilter = null;
	
	/**
	 * The filter to return to on back press.
	 */
	private AppUserSearchMode previousFilter = null;
	
	LinearLayout layout = null;
	
	/**
	 * Open the listview.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
		/*
		 * Start with the presenters listed by name.
		 */
		currentFilter = FilterFactory.create("0", getConference().getEventId());
		
		/* 
		 * Complete construction.
		 */
        super.onCreate(savedInstanceState);

		// search() hands this to the current filter, so it must exist before onResume runs the
		// first search.
		speakersHelper = new SpeakerDataManager(getApplicationContext(), getConference());
    	
        // Only a notice. The list still loads whatever is already stored.
        if (!getAccount().isPostersDownloaded()) {
        	Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
        }
        
        /*
         * Display the search footer if necessary.
         */
        boolean displaySearch = StringUtils.isNotEmpty(getConfig().getPosterPresenterFilters());
        // Without configured presenter filters there is no footer, so the list stays in the "0"
        // mode set above.
        if (displaySearch) {
        	
        	
        	FilterFooterBuilder footerBuilder = new FilterFooterBuilder(this)
        		.setMode(getConfig().getHomeScreenVersion())
        		.setTextColor(getConfig().getNavFgColor())
        		.setBackgroundColor(getConfig().getNavBgColor())
        		.setOnCheckedChangeListener(this)
        		.setAnchor(findViewById(R.id.holder))
        		.setContainer((ViewGroup) findViewById(R.id.default_search_layout))
        		.setOptions(getConfig().getPosterPresenterFilterMap());
        	
        	footerBuilder.build()
        		.show();
        	
        }
        
    }

	protected final boolean hasBanner() {
		return true;
	}
	
	/**
	 * This list uses the filter footer.
	 */
	public final boolean usesFilterFooter() {
		return true;
	}
	
	/**
	 * Whether the current filter can be searched.
	 */
	@Override
	public final boolean isSearchEnabled() {
		return currentFilter.isSearchable();
	}

	
	/**
	 * Resumes the list view by populating the main list view.
	 */
	@Override
    public void onResume() {
		// Rebuilds the list every time the activity returns to the foreground, including first
		// start, using the current search text.
		super.onResume();
		/*
		 * Refresh the list.
		 */
		runSearch(searchText);
    }
	
	/**
	 * Returns to the previous filter if there is one,
	 * otherwise leaves the activity.
	 */
	@Override
	public void onBackPressed() {
		// History is one step deep. Filters whose canGoBack is false always leave the activity on
		// back.
		if (!currentFilter.canGoBack() || previousFilter == null) {
    		super.onBackPressed();
		} else {
			currentFilter = previousFilter;
			// Re-attached because its listener was cleared when it was left in
			// onSearchModeChanged.
			currentFilter.setListener(this);
			runSearch(searchText);
		}
	}
	
	/**
	 * Close database connected to the listview when the activity has been destroyed.
	 */
	@Override
    public void onDestroy() {
        super.onDestroy();

        // reset() clears the filter's params and listener.
        speakersHelper.close();
        currentFilter.reset();
    }
	
	/**
	 * Sets up the activity banner and action bar menu.
	 */
	@Override
	protected final void setupActionBar() {
	    labelsHelper = new LabelFormatter(getConfig().getLabels());
		
	    actionBarItems = ActionBarFactory.create(16, getConference());
		actionBarItems.setTitle(labelsHelper.getLabel(4));
		
		setBanner(new BannerBuilder(getAppInfo(), getBannerController(), imageLoader, getDisplayOptions())
			.build("Posters"));
	}
	
	/**
	 * Lets the current filter handle a click on a list item.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {		

		currentFilter.onItemSelected(this, position);
	}
	
	
	
	/*\
	|*|
	|*|	Filter management.
	|*|
	|*|
	\*/
	
	@Override
	public final void onSearchModeChanged(AppUserSearchMode mode) {
		/*
		 * Load and execute the new filter.
		 */
		currentFilter.setListener((ListCallback) null);
		// The outgoing filter's listener is detached above and it is kept as the single back step.
		previousFilter = currentFilter;
		currentFilter = mode;
		currentFilter.setListener((ListCallback) this);
		
		// Search bar visibility follows the new filter.
		if (currentFilter.isSearchable()) {
			showSearch();
		} else {
			hideSearch();
		}
		
		updateSearchBar();
		runSearch(searchText);
	}

	/**
	 * Loads the items of the current filter for the given search text.
	 */
	@Override
	public final List search(CharSequence constraint) {
		// bookmarkedOnly is honoured by FilterBase. The city, country, organization and state
		// lists do not apply it.
		return currentFilter.search(constraint, speakersHelper, bookmarkedOnly);
	}
	
	/**
	 * Display the items that are loaded.
	 */
	@Override
	public final void showResults(List l) {
		// The adapter is built from the list the filter stored during its own last search.
		setListAdapter(currentFilter.createAdapter((Context) this));
	}
	
	
	/**
	 * Switches to the filter of the radio button the user tapped.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Clears the outgoing filter's params and listener before it is replaced.
		currentFilter.reset();
		// Every radio button must carry a String tag. It names the filter to create.
		String filterTag = (String) group.findViewById(checkedId).getTag();
		
		currentFilter = FilterFactory.create(filterTag,  getConference().getEventId());
		// Choosing "0" drops the back step, so back then leaves the activity. Other tags keep
		// whatever previousFilter holds.
		if ("0".equals(filterTag)) {
			previousFilter = null;
		}
		currentFilter.setListener(this);
		if (currentFilter.isSearchable()) {
			showSearch();
		} else {
			hideSearch();
		}
		
		updateSearchBar();
		runSearch(searchText);
	}

	
}
