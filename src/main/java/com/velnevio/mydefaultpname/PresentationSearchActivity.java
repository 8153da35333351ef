/*
 * Lists presentations matching typed text, filtered and shaped by intent extras. onCreate reads
 * the search option, audio flag and date and opens a PresentationManager. search turns the extras
 * into a filter map, picks a query by option, and records in fields (listMode, the show flags,
 * sortEnabled, presentations) how the results should look; showResults then builds an adapter from
 * those fields. setupActionBar titles the screen from the date or the option. Tapping an entry
 * either opens the presentation or reopens this screen filtered to its session.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.adapter.PresentationAdapter;
import com.velnevio.mydefaultpname.adapter.SectionedPresentationAdapter;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.labels.LabelFormatter;
import com.velnevio.mydefaultpname.listeners.SwipeDetector;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDayComparator;
import com.velnevio.mydefaultpname.presentations.PresentationList;
import com.velnevio.mydefaultpname.presentations.PresentationManager;
import com.velnevio.mydefaultpname.presentations.PresentationTitleNumberDisplay;
import com.velnevio.mydefaultpname.sessions.SessionNumberFormatter;
import com.velnevio.mydefaultpname.utils.BoothNameComparator;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PresentationSearchActivity extends BaseListActivity {
    
    /**
     * Set from the isAudio extra. It restricts searches to entries with mp3 segments and is passed
     * on when a session entry reopens this screen.
     */
    private boolean audioOnly = false;
 
    ListAdapter adapter = null;
    PresentationList presentations = null;
    boolean sortEnabled = true;
    /**
     * Selects the query in search and the title in setupActionBar. It is 0 when the extra is
     * absent, which takes the default branch and the presentation-titles label.
     */
    int searchOption = 0;

	/**
	 * Decides the adapter in showResults: -1 gives the plain PresentationAdapter, any other value
	 * the sectioned one, and CHOICE_MODE_MULTIPLE also turns sectioning on.
	 */
	int listMode = ListView.CHOICE_MODE_SINGLE;
	boolean showNumbers = true;
	boolean showDates = true;
	boolean showLocations = true;
	String date = null;
	String courseName = null;
	private PresentationManager dataSource = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The data source and the three extras are set before super.onCreate, so they are already
		// in place if the base class calls search or setupActionBar while creating.
		dataSource = new PresentationManager(getApplicationContext(), getConference());
		
		searchOption = getIntent().getIntExtra("searchOption", 0);
		
		audioOnly = getIntent().getBooleanExtra("isAudio", false);
	    date = getIntent().getStringExtra("date");

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The manager is created per activity in onCreate, so each instance closes its own after
		// super.onDestroy.
		dataSource.close();
	}

	@Override
	public final List<?> search(CharSequence cs) {
	    String sessionID = getIntent().getStringExtra("sessionID");
	    String trackName = getIntent().getStringExtra("trackName");
	    courseName = getIntent().getStringExtra("courseName");
	    String presenterID = getIntent().getStringExtra("presenterID");

	    String fieldName = getIntent().getStringExtra("fieldName");
	    String fieldValue = getIntent().getStringExtra("fieldValue");

		// The filter map is rebuilt on every call. However, the show flags are only ever set to
		// false and never back, and listMode keeps its last value on branches that do not assign
		// it.
		HashMap<String, String> searchFilters = new HashMap<String, String>();

		String sort = "";
		try {
			sortEnabled = true; 
			sort = "presentationTimeStartUNIX, PresentationTitleSorting COLLATE NOCASE";
			
			if (audioOnly) {searchFilters.put("mp3Segments", "1");}
			if (bookmarkedOnly) {searchFilters.put("bookmarked", "1");}
			if (StringUtils.isNotEmpty(date)) {
				searchFilters.put("presentationDate", date);
				// Later steps can override this value: a track or course switches to single
				// choice, and the default branch reassigns listMode. So 3 survives only on
				// branches that leave it alone, such as option 10 without track or course.
				listMode = 3;
				}
			if (StringUtils.isNotEmpty(trackName)) {
				searchFilters.put("trackName", trackName);
				listMode = ListView.CHOICE_MODE_SINGLE;
			}
			if (StringUtils.isNotEmpty(courseName)) {
				searchFilters.put("courseName", courseName);
				listMode = ListView.CHOICE_MODE_SINGLE;
			}
			if (StringUtils.isNotEmpty(sessionID)) {
				searchFilters.put("sessionID", sessionID);
			}
			// Every query starts restricted to schedule code P and to the account's client and
			// event; option 3 swaps the code to G.
			searchFilters.put("scheduleCode", "P");
			searchFilters.put("appClientID", getAccount().getAppClientID());
			searchFilters.put("appEventID", getAccount().getAppEventID());
			
			// Options that return directly skip the shared query and the by-day re-sort below.
			// Options 3 and 9, unmatched values, and 10 when sessions are hidden all reach
			// dataSource.search with the filters built so far.
			switch (searchOption) {
			
				case 2:
					presentations = dataSource.searchVideos(cs, searchFilters);
					return presentations;
					
				case 3:
					searchFilters.put("scheduleCode", "G");
					
					showNumbers = false;
					showDates = false;
					showLocations = false;
					
					break;
					
				case 5:
					presentations = dataSource.searchHappeningNow(sort, cs, searchFilters);
					return presentations;
					
				case 6:
					presentations = dataSource.searchBookmarked(cs, searchFilters);
					return presentations;
					
				case 9:
					break;
					
				case 10:
					
					// When sessions are shown, the by-day list is queried from date, course and
					// bookmark state directly instead of from the filter map. Otherwise the break
					// leads to the general search.
					if (getConfig().showSessions()) {
						presentations = dataSource.searchSessionsByDay(date, courseName, cs, bookmarkedOnly, getConfig().getByDaySorting(), getConference());
						return presentations;
					}
					
					break;
					
				case 8:
					presentations = dataSource.searchByPresenter(presenterID, cs, searchFilters);
					return presentations;
					
				case 12:
					listMode = -1;
					// Rows are ordered in SQL by number and title, then re-sorted in memory with
					// BoothNameComparator, which decides the final order. listMode -1 makes
					// showResults use the unsectioned adapter.
					presentations = dataSource.searchByNumber("numberSorting, presentationNumber, PresentationTitleSorting COLLATE NOCASE", cs, searchFilters);
					Collections.sort(presentations, new BoothNameComparator());
					return presentations;
					
				case 13:	
					// This branch ignores both the typed text and the filter map: only the event
					// id and the single fieldName=fieldValue pair from the intent reach the query.
					QueryParams filterInfo = new QueryParams();
					filterInfo.put("appEventID", getConference().getEventId());
					filterInfo.put(fieldName, fieldValue);
					filterInfo.orderBy("presentationTimeStartUNIX, PresentationTitleSorting COLLATE NOCASE");
					
					listMode = ListView.CHOICE_MODE_SINGLE;
					presentations = new PresentationList(dataSource.query(filterInfo), getConference());		
					return presentations;
				case 0:
				default:
					// With no track, course or field filter, the list is a full title listing:
					// multiple-choice mode makes showResults section it, and the sort drops start
					// time so entries run alphabetically. Any of those filters keeps single choice
					// and the time-then-title sort.
					if (!StringUtils.isNotEmpty(trackName) && !StringUtils.isNotEmpty(courseName) && !StringUtils.isNotEmpty(fieldName)) {
						listMode = ListView.CHOICE_MODE_MULTIPLE;
						sort = "PresentationTitleSorting COLLATE NOCASE";
					} else {
						listMode = ListView.CHOICE_MODE_SINGLE;
					}
				break;
				
			}
			
			presentations = dataSource.search(sort, cs, searchFilters);
			
			// When the config's by-day sorting is "1", results for the listed options are
			// re-sorted in memory by PresentationDayComparator, replacing the SQL order.
			if ("1".equals(getConfig().getByDaySorting()) && (searchOption==7||searchOption==11||searchOption==13||searchOption==10||searchOption==9)) {
				Collections.sort(presentations, new PresentationDayComparator());
			}
						
			return presentations;
		} catch (SQLException e) {
			// On a database failure the user sees the error and search returns null.
			showDatabaseError();
			return null;
		}	
	}

	 @Override
	 public final boolean isSearchEnabled() {
		 return true;
	 }
	 
	@Override
	public final void showResults(List results) {
	    
	    // Builds the adapter from the state search left behind: it reads the presentations field
	    // rather than the results argument, and listMode picks the adapter type.
	    if (listMode != -1) {
	    
		    if (listMode == ListView.CHOICE_MODE_MULTIPLE) {
                setSectioned(true);
		    }
	        // In both adapters, presentation numbers appear only when the config has them and the
	        // option is not 0, so the plain title listing never shows numbers.
	        adapter = new SectionedPresentationAdapter(
	                this, 
	                presentations, 
	                dataSource, 
	                imageLoader, 
	                sortEnabled,
	                showNumbers,
                    listMode,
                    showDates,
                    showLocations,
                    new PresentationTitleNumberDisplay(
	                        getConfig().getPresNumberFormat(),
	                        getConfig().hasPresentationNumbers() && searchOption!=0
	                        ),
	                getConference(),
	                new SessionNumberFormatter(getConfig().getSessionNumberFormat()));
	    	} else {
            adapter = new PresentationAdapter(
                    this,
                    R.layout.presentation_search_list,
                    presentations, 
                    dataSource, 
                    imageLoader, 
                    sortEnabled,
                    showNumbers,
                    showDates,
                    showLocations,
                    new PresentationTitleNumberDisplay(
                            getConfig().getPresNumberFormat(),
                            getConfig().hasPresentationNumbers() && searchOption!=0
                            ),
                    getConference(),
                    (new DisplayOptionsBuilder()).cacheInMemory().cacheOnDisk(true).build(),
                    new SessionNumberFormatter(getConfig().getSessionNumberFormat()));
	    }
	    

		    setListAdapter(adapter);
		    ListView listView = getListView();

		    // A single SwipeDetector serves as the list's touch listener and is also handed to the
		    // click listener, so both see the same gestures.
		    SwipeDetector swipeDetector = new SwipeDetector();
			listView.setOnTouchListener(swipeDetector);
			listView.setOnItemClickListener(new PresentationItemClickListener(this, swipeDetector));
		
		
		// The event download may still be running, so a long toast warns the user after the list
		// is shown.
		if (!getAccount().isEventInfoDownloaded()) {
			Toast.makeText(this, 
	    			"Event Information is still being downloaded.  Please be patient.", 
	    			Toast.LENGTH_LONG).show();
		}
	}

    @Override
    public final boolean isBackEnabled() {
        return true;
    }

    public final boolean isTitleEnabled() {
        return true;
    }
    
    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
    	  	
        openPresentation((Presentation) adapter.getItem(position));
    }
    
    /**
     * An entry with a null id stands for a session rather than a presentation. It reopens this
     * screen with option 9, filtered to that session id and date, and the entry's title becomes
     * the screen title through case 9 in setupActionBar.
     */
    void openPresentation(Presentation p) {
    	if (p.getId()==null) {		
			HashMap<String, String> bundle = new HashMap<String, String>();
			bundle.put("sessionID", p.getSessionId());
		     bundle.put("date", date);
		     bundle.put("sessionName", p.getTitle());
		     Navigator.openPresentationSearchWithFilters(this, 9, bundle, audioOnly);
    	} else {
    		Navigator.openPresentation(this, p.getId());
    	}
    }

	@Override
	protected final void setupActionBar() {
		actionBarItems = ActionBarFactory.create(16, getConference());
		
		String title = "";
		ConfigInfo config = EventScribeApplication.getConfigInfo();
		
		if (StringUtils.isNotEmpty(date)) {
			// The date takes precedence over every option. A trailing comma, space and year from
			// 2010 to 2099 is stripped; dates without that suffix stay unchanged.
			title = date.replaceFirst(", 20[1-9][0-9]$", "");
		} else {
			LabelFormatter labelFormatter = new LabelFormatter(config.getLabels());
		    // Options without a case here, such as 13, keep the empty title.
		    switch (searchOption) {
		    case 0:
		    	title = config.getLabelPresentationTitles();
		    	break;
		    case 2:
		    	title = labelFormatter.getLabel(23);
		    	break;
		    case 3:
		    	title = config.getLabelScheduleAtAGlance();
		    	break;
		    case 5:
		    	// Only this label falls back to fixed text when empty.
		    	title = StringUtils.defaultIfEmpty(labelFormatter.getLabel(36), "Happening Now");
		    	break;
		    case 6:
		    	title = labelFormatter.getLabel(21);
		    	break;
		    case 7:
		    	title = getIntent().getStringExtra("trackName");
		    	break;
		    case 8:
		    	title = config.getLabelSearchBySpeaker();
		    	break;
		    case 9:
		    	title = getIntent().getStringExtra("sessionName");
		    	break;
		    case 10:
            	
                title = StringUtils.isNotEmpty(getIntent().getStringExtra("sessionName")) 
                        ? getIntent().getStringExtra("sessionName") 
                        : config.getLabelSearchByDay();
		    	
		   		break;
	       	case 11:
	       		
	       		title = StringUtils.isNotEmpty(getIntent().getStringExtra("courseName")) 
	       				? getIntent().getStringExtra("courseName") 
	       				: config.getLabelSearchByCourse();
	       		
	            break;
	            
        	case 12:
        		
        		title = config.getLabelBrowseByPresentationNumber();
                
	            break;
		    }
		}
		
		actionBarItems.setTitle(title);
		
		BannerBuilder builder = new BannerBuilder(getAppInfo(), getBannerController(), imageLoader, getDisplayOptions());
		// The banner is built for the Presentations key regardless of option or date.
		setBanner(builder.build("Presentations"));
	}		
}
