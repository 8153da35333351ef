/*
 * Lists posters for one browse mode, chosen by an int intent extra, and shows them with a
 * sectioned or flat adapter. search() builds a column filter map from the account, the bookmark
 * flag and the intent extras, picks a SQL sort or an in-memory BoothNameComparator sort, runs a
 * PosterDao query, and records both the posters and an adapterType in fields. showResults() then
 * reads those fields, so it depends on search() having run first. setupActionBar() titles the
 * screen from the date, topic or track extra, or else from a label for the mode, and attaches the
 * "Posters" banner.
 */
package com.velnevio.mydefaultpname.posters;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.adapter.PosterAdapter;
import com.velnevio.mydefaultpname.adapter.SectionedPosterAdapter;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.database.dao.PosterDao;
import com.velnevio.mydefaultpname.labels.LabelFormatter;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.BoothNameComparator;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Simple activity that loads a search view (one method, one view) for all sorts of types of poster searches
 *
 */
public class PosterSearchActivity extends BaseListActivity {
    
    /**
     * Intent key for the int browse mode read into searchMode (0 when absent); the numbered list
     * below gives the mode values.
     */
    public static String searchOptionExtra = "searchOption";
	
	/**
	 * * browseByPosterTitle = 0;
	 * * browseByPosterNumber = 2;
	 * * browseByPosterTrack = 3;
	 * * browseByPosterAuthor = 4;
	 * * browsePosterBookmarks = 5;
	 * * browseByDwonloaded = 6;
	 * * browseByPosterDate = 7
	 * * browseByPosterSession = 8;
	 * * browseByPosterStartTime = 11;
	 */
	public static String posterTrackExtra = "posterTrack";
	public static String posterSessionExtra = "posterSession";
	public static String posterDateExtra = "posterDate";
	public static String topicExtra = "topic";

    // The adapter and the list of posters
	ListAdapter adapter = null;
	List<PosterData> posters = null;

	// Various indicators on what should be displayed/links and sorting method
    boolean showPictures = true;
	/**
	 * Browse mode from the intent. search() handles 1–9 and 11; any other value uses only the
	 * default title-sorted query.
	 */
	int searchMode = 0;
	/**
	 * Chosen by search() and read by showResults(): -1 selects the flat PosterAdapter, any other
	 * value selects SectionedPosterAdapter, and 2 or 6 also turn on sectioning.
	 */
	int adapterType = -1;
	
	private PosterManager posterManager = null;
	
	boolean showBookmarks = true;
	boolean showSessions = true; 
	boolean showTimes = true;
	
	/**
	 * Extras for some of the different types
	 */
	String posterDate = null;
	String topic = null;
	
	private LabelFormatter labels = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// labels and searchMode are assigned before super.onCreate, so they are ready if the base
		// class's onCreate calls back into setupActionBar or search.
		labels = new LabelFormatter(getConfig().getLabels());
		searchMode = getIntent().getIntExtra(searchOptionExtra, 0);
		super.onCreate(savedInstanceState);
		posterManager = new PosterManager(this);
		
	}
	
	
	// When activity is clicked, go to corresponding PosterShow
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Navigator.openPoster(this, (PosterData) adapter.getItem(position));
	}

	/**
	 * Performs the search query
	 */
	@Override
	public final List search(CharSequence query) {
		
		// The date and topic extras are read again on every search.
		posterDate = getIntent().getStringExtra(posterDateExtra);
		topic = getIntent().getStringExtra(topicExtra);
		
		String posterSort = getConfig().getPosterSort();
		
		// Column-to-value filters handed to every PosterDao query below.
		HashMap<String, String> map = new HashMap<String, String>();

		try {
			// Default SQL order, kept by modes 7 and 9 and by the shared query at the end.
			String sort = "posterTitleSorting COLLATE NOCASE";
			
			// The inherited bookmarkedOnly flag limits any mode to bookmarked posters.
			if(bookmarkedOnly) {
				map.put("bookmarked", "1");
			}
			
			map.put("appClientID", getAccount().getAppClientID());
			map.put("appEventID", getAccount().getAppEventID());
			
			if(topic != null) {
				map.put("topic", topic);
						
			}
			
			// Each case either returns its own result or breaks to the shared query at the end.
			// When the configured poster sort is "Number", modes 2, 3, 5 and 11 pass a null SQL
			// sort and order the result with BoothNameComparator instead.
			switch (searchMode) {
			case 1:
				adapterType = 2;
				break;
			case 2:
				posters = PosterDao.search(databaseHelper, (String) null, query, map);
				Collections.sort(posters, new BoothNameComparator());
				adapterType = 6;
				return posters;
			case 3:
				map.put("posterTrack", getIntent().getStringExtra(posterTrackExtra));
				adapterType = 3;
				
				// Example: mode 3 with poster sort "Number" filters by track and returns
				// comparator order; with any other sort it breaks and uses the title-sorted query,
				// keeping adapterType 3.
				if("Number".equals(posterSort)) {
					posters = PosterDao.search(databaseHelper, (String) null, query, map);
					Collections.sort(posters, new BoothNameComparator());
					return posters;
				}
				
				break;
			case 4:
				// Presenter mode orders by last name, then first name, then title.
				sort = "posterPresenterLastname, posterPresenterFirstName, posterTitleSorting COLLATE NOCASE";
				adapterType = 4;
				posters = PosterDao.searchByPresenter(databaseHelper, sort, query, map);
				return posters;
				
			case 5:
				adapterType = 2;
				// Bookmarked mode always adds the bookmark filter. The "Number" sort also switches
				// the adapter from type 2 to type 6.
				map.put("bookmarked", "1");
				
				if("Number".equals(posterSort)) {
					adapterType = 6;
					posters = PosterDao.search(databaseHelper, (String) null, query, map);
					Collections.sort(posters, new BoothNameComparator());
					return posters;
				}
				break;
			case 6:
				// adapterType is left at its current value here.
				posters = PosterDao.searchDownloaded(databaseHelper, getAccount(), query, map);
				return posters;
			case 7:
				map.put("posterDate", posterDate);
				
				// When poster times are hidden, adapterType keeps its current value, which starts
				// as -1 and so gives the flat adapter.
				if(getConfig().showPosterTimes()) {
					adapterType = 1;
				}
				
				posters = PosterDao.search(databaseHelper, sort, query, map);
				if("Number".equals(posterSort)) {
					Collections.sort(posters, new BoothNameComparator());
				}
				return posters;
			case 8:
				map.put("posterSessionName", getIntent().getStringExtra(posterSessionExtra));
				adapterType = 2;
				break;
			case 9:
				posters = PosterDao.searchHappeningNow(databaseHelper, sort, query, map);			
				if("Number".equals(posterSort)) {
					Collections.sort(posters, new BoothNameComparator());
				}
				return posters;
			case 11:
				map.put("posterDate", posterDate);
				adapterType = 5;
				// Example: sort becomes "posterStartTimeUNIX, posterTitleSorting COLLATE NOCASE",
				// so posters are grouped by start time and then by title.
				sort = "posterStartTimeUNIX, " + sort;
				if("Number".equals(posterSort)) {
					posters = PosterDao.search(databaseHelper, (String) null, query, map);
					Collections.sort(posters, new BoothNameComparator());
					return posters;
				}
				break;
			default:
				break;
			}
			
			// Reached by modes 0, 1, 8, 10 and any other unmatched value, and by modes 3, 5 and 11
			// when the sort is not "Number".
			posters = PosterDao.search(databaseHelper, sort, query, map);
			return posters;
		} catch (SQLException e) {
			// On a database error the method returns null, and the posters field keeps whatever it
			// last held.
			showDatabaseError();
		}
		
		return null;
	}

	@Override
	public final void showResults(List terms) {
		
		// The terms argument is not used; the list shown comes from the posters field set by
		// search().
		if(adapterType != -1) {
			if (adapterType == 2 || adapterType == 6) {
				setSectioned(true);
			}
			adapter = new SectionedPosterAdapter(this, posters, posterManager, imageLoader, showPictures, showBookmarks, adapterType, showTimes, getConference());
		} else {
			adapter = new PosterAdapter(this, posters, posterManager, imageLoader, showPictures, showBookmarks, showTimes, true, getConference());
		}
		getListView().setDividerHeight(0);
   		setListAdapter(adapter);
   		

   		// Warns the user that results may be incomplete while the poster download has not
   		// finished.
   		if(!getAccount().isPostersDownloaded()) {
   			Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
   		}
   		
	}

	@Override
	public final boolean isSearchEnabled() {
		return true;
	}

	@Override
	public final boolean isBackEnabled() {
		return true;
	}

	protected final boolean isActionBarEnabled() {
		return true;
	}

	@Override
    protected final void setupActionBar() {
        this.actionBarItems = ActionBarFactory.create(16, getConference());
        
    	String str = "";
   		
   		// Title precedence: date extra, then topic extra, then track extra, and only after those
   		// the label for the mode.
   		if(StringUtils.isNotEmpty(getIntent().getStringExtra(posterDateExtra))) {
   			str = getIntent().getStringExtra(posterDateExtra);
   		} else if(StringUtils.isNotEmpty(getIntent().getStringExtra(topicExtra))) {
   			str = getIntent().getStringExtra(topicExtra);
   		} else if(StringUtils.isNotEmpty(getIntent().getStringExtra(posterTrackExtra))) {
   			str = getIntent().getStringExtra(posterTrackExtra);
    	} else {
    		
    	
    		switch (searchMode) {
    	    case 0:
    	    	str = getConfig().getLabelPosterTitle();
    	    	break;
    	    case 1:
    	    	str = getConfig().getLabelPosterTitle();
    	    	break;
    	    case 2:
    	    	str = getConfig().getLabelBrowseByPosterNumber();
    	    	break;
    	    case 3:
    	    	str = StringUtils.isNotEmpty(getIntent().getStringExtra(posterTrackExtra))
    	    			? getIntent().getStringExtra(posterTrackExtra)
    	    			: getConfig().getLabelPosterTrack();
    	    	break;
    	    case 4:
    	    	str = labels.getLabel(17);
    	    	break;
    	    case 5:
    	    	str = getConfig().getLabelPosterBookmarked();
    	    	break;
    	    case 6:
    	    	str = getConfig().getLabelPosterDwonloaded();
    	    	break;
    	    case 7:
    	    	str = getConfig().getLabelBrowseByPosterDay();
    	    	break;
    	    case 8:
    	    	str = getConfig().getLabelBrowseByPosterSession();
    	    	break;
    	    case 9:
    	    	str = labels.getLabel(33);
    	    	break;
    	    case 10:
    	    	str = labels.getLabel(34);
    	    	break;
    	    case 11:
    	    	str = labels.getLabel(35);
    	    	break;
    	    default:
    	    	break;
    	    }
    	}
   		
   		actionBarItems.setTitle(str);
   		BannerBuilder builder = new BannerBuilder(getAppInfo(), getBannerController(), imageLoader, getDisplayOptions());
   		// Banner for the "Posters" section, built from the app info, banner controller and image
   		// loader.
   		this.setBanner(builder.build("Posters"));
    }
}
