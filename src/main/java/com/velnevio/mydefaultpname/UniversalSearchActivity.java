/*
 * Searches every content type the event config enables and lists each type that has hits as a
 * group in an expandable list. onCreate creates a loader and a ContentSectionHeader for each
 * enabled type, choosing its label, row layout and display flags. search() runs each type's search
 * builder against its loader and fills the groups and groupResults fields in one fixed order.
 * showResults() passes those two fields to a new expandable adapter. The same config checks guard
 * loader creation, searching and closing, so a loader is only used when it was created.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.adapter.UniversalSearchExpandableAdapter;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.appusers.search.AppUserDataManagerBuilder;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.attendees.AttendeeDatabase;
import com.velnevio.mydefaultpname.attendees.search.AttendeeDataManagerBuilder;
import com.velnevio.mydefaultpname.banners.Banner;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDataManager;
import com.velnevio.mydefaultpname.booths.search.BoothDataManagerBuilder;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.labels.LabelFormatter;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterManager;
import com.velnevio.mydefaultpname.posters.search.PosterDataManagerBuilder;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeaker;
import com.velnevio.mydefaultpname.posters.speakers.SpeakerDataManager;
import com.velnevio.mydefaultpname.posters.speakers.search.SpeakerDataManagerBuilder;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationManager;
import com.velnevio.mydefaultpname.presentations.search.PresentationDataManagerBuilder;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterDatabase;
import com.velnevio.mydefaultpname.presenters.search.PresenterDataManagerBuilder;
import com.velnevio.mydefaultpname.sections.ContentSectionHeader;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.velnevio.mydefaultpname.whoswho.WhoDataSource;
import com.velnevio.mydefaultpname.whoswho.search.WhoDataManagerBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Displays a search for various content.
 * 
 */
public class UniversalSearchActivity extends BaseListActivity {

	
	// Local Vars
	private Banner bannerLoader = null;
	/**
	 * Loaders stay null for content types the config disables, and search() and onDestroy only
	 * touch them under the same config checks.
	 */
	private PresentationManager presentationLoader = null;
	private PosterManager posterLoader = null;
	private BoothDataManager exhibitorLoader = null;
	private SpeakerDataManager speakerLoader = null;
	private PresenterDatabase presenterLoader = null;
	private AppUserDao appUserLoader = null;
	private AttendeeDatabase attendeeLoader = null;
	private WhoDataSource whosWhoLoader = null;
	
	/**
	 * Headers with non-empty results from the latest search, in display order; groupResults maps
	 * each one to its result list.
	 */
	List<ContentSectionHeader> groups;
	HashMap<ContentSectionHeader,List> groupResults;
	
	private LabelFormatter labels = null;
	private String speakerLabel = null;
	private String presentationLabel = null;
	private String presenterLabel = null;
	private String exhibitorLabel = null;
	private String posterLabel = null;
	private String friendsLabel = null;
	private String attendeeLabel = null;
	private String whosWhoLabel = null;
	
	/**
	 * Section headers pair a section id, label, row layout and display flags; each stays null when
	 * its content type is disabled.
	 */
	private ContentSectionHeader presentationGroup = null;
	private ContentSectionHeader presenterGroup = null;
	private ContentSectionHeader exhibitorGroup = null;
	private ContentSectionHeader posterGroup = null;
	private ContentSectionHeader speakerGroup = null;
	private ContentSectionHeader appUserGroup = null;
	private ContentSectionHeader attendeeGroup = null;
	private ContentSectionHeader whosWhoGroup = null;
	
	ArrayAdapter adapter = null;
	
	@Override
    protected final int getLayoutId() {
		return R.layout.universal_search;
		
	}
	
	
	@Override
	protected final void setupActionBar() {

		// The banner is built with the "Search" label.
		actionBarItems = ActionBarFactory.create(16, getConference());
		actionBarItems.setTitle("");
		BannerBuilder bb = new BannerBuilder(getAppInfo(), getBannerController(), imageLoader, getDisplayOptions());
		this.setBanner(bb.build("Search"));
	}
	

	
	@Override
	protected final void updateLoadingState() {
		// The list is hidden in both branches; showContent makes it visible once results are
		// ready. Non-empty text shows the loading indicator, and empty text shows the help text
		// instead.
		boolean showLoader = StringUtils.isNotEmpty(searchText);
		
		if (showLoader) {
			findViewById(R.id.loading).setVisibility(View.VISIBLE);
			getListView().setVisibility(View.GONE);			
			findViewById(R.id.universalSearchHelpTV).setVisibility(View.GONE);
		} else {
			findViewById(R.id.loading).setVisibility(View.GONE);
			getListView().setVisibility(View.GONE);
			findViewById(R.id.universalSearchHelpTV).setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected final void showContent() {
		// With empty search text nothing changes, so the help text set by updateLoadingState stays
		// visible.
		if (StringUtils.isNotEmpty(searchText)) {
			findViewById(R.id.loading).setVisibility(View.GONE);
			getListView().setVisibility(View.VISIBLE);
			findViewById(R.id.universalSearchHelpTV).setVisibility(View.GONE);
		}
	}
	
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		// Accumulates bit flags for the presentation section only; the other sections compute
		// their own flag values.
		int imageFlags = 0;
		
		// Load the event labels for the various pieces of information.
		labels = new LabelFormatter(getConfig().getLabels());
		this.presenterLabel = labels.getLabel(1);
		this.exhibitorLabel = labels.getLabel(10);
		this.posterLabel = labels.getLabel(12);
		this.speakerLabel = labels.getLabel(2);
		this.whosWhoLabel = getConfig().getWhosWhoLabel();
		this.presentationLabel = getConfig().getLabelPresentationSection();
		this.attendeeLabel = labels.getLabel(15);
		this.friendsLabel = getConfig().getLabelFriends();
		
		// Deal with presentations
		if (getConfig().hasPresentations()) {
			
			this.presentationLoader = new PresentationManager(getApplicationContext(), getConference());
			this.presenterLoader = new PresenterDatabase(getApplicationContext(), getConference());
			// Row display flags for the section
			imageFlags = imageFlags | 0x800000 | 0x400000;
			// Nested choice: presentation numbers in format "2" OR in 13, numbers in any other
			// format OR in 1024, and no numbers adds nothing. For example, numbers in format "1"
			// give 0x800000 | 0x400000 | 1024 = 0xC00400.
			imageFlags = imageFlags | (getConfig().hasPresentationNumbers() ? "2".equals(getConfig().getPresNumberFormat()) ? 13 : 1024 : 0);
			
			// Presenters get flag 33554432 only when speaker photos are enabled.
			int speakerImageFlag = (getConfig().showSpeakerPhotos()) ? 33554432 : 0;
 			
			this.presentationGroup = new ContentSectionHeader(
					1, 
					this.presentationLabel, 
					R.layout.universal_presentation_row,
					imageFlags);
			// The presenter section is set up inside the presentations check, so presenter search
			// depends on hasPresentations.
			this.presenterGroup= new ContentSectionHeader(
					2,
					this.presenterLabel,
					R.layout.universal_presenter_row,
					speakerImageFlag);
		}
		
		// Posters
		if (getConfig().hasPosters()) {
			this.posterLoader = new PosterManager(getApplicationContext());
			this.speakerLoader = new SpeakerDataManager(getApplicationContext(), getConference());
			// Poster and speaker sections share the same flag value and are both gated by
			// hasPosters.
			this.posterGroup = new ContentSectionHeader(
					3,
					this.posterLabel,
					R.layout.universal_poster_row,
					134217728);
			this.speakerGroup = new ContentSectionHeader(
					4,
					this.speakerLabel,
					R.layout.universal_speaker_row,
					134217728);
		}
		
		// Exhibitors
		if (getConfig().hasExhibitors()) {
			this.exhibitorLoader = new BoothDataManager(getApplicationContext(), getConference());
			
			// Exhibitors always carry 8192, and 67108864 is added when the conference config hides
			// exhibitor logos.
			int exhibitorImageFlag = 8192;
			
			if (getConference().getConfig().hideExLogos()) {
				exhibitorImageFlag = exhibitorImageFlag | 67108864;
			}
			
			this.exhibitorGroup = new ContentSectionHeader(
					5,
					this.exhibitorLabel,
					R.layout.universal_exhibitor_row, 
					exhibitorImageFlag);
		}
		
		// AppUsers
		if (getConfig().hasAppUsers()) {
			// The literal is compared against the config value, so a null value simply yields no
			// flag.
			int appUserImageFlag = ("1".equals(getConfig().getAppUserImageFlag()))? 33554432 : 0;
			this.appUserGroup = new ContentSectionHeader(
					6,
					this.friendsLabel,
					R.layout.universal_app_user_row,
					appUserImageFlag);
			this.appUserLoader = new AppUserDao(getApplicationContext(), getConference());
		}
		
		// Attendees
		if (getConfig().hasAttendees()) {
			attendeeLoader = new AttendeeDatabase(getApplicationContext());
			
			// Attendee rows get flag 1073741824 only when attendee organisations are shown.
			int attendeeImageFlag = (getConfig().showAttendeeOrg()) ? 1073741824 : 0;
			this.attendeeGroup = new ContentSectionHeader(
					7,
					this.attendeeLabel,
					R.layout.universal_attendee_row,
					attendeeImageFlag);
		}
		
		// WhoData
		if (getConfig().hasWhosWho()) {
			whosWhoLoader = new WhoDataSource(getApplicationContext());
			// Who's who results reuse the presenter row layout with no flags.
			this.whosWhoGroup = new ContentSectionHeader(
					8,
					this.whosWhoLabel, 
					R.layout.universal_presenter_row,
					0);
		}
		
		// searchListener is a field initialized when the activity is constructed, so it is already
		// set when onCreate attaches it here.
		final EditText searchBox = (EditText)findViewById(R.id.search_box);
		searchBox.setOnEditorActionListener(searchListener);
	}
	
	private TextView.OnEditorActionListener searchListener
		 = new UniversalSearchEditorListener(this);
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Each close mirrors a creation check in onCreate, so only loaders that were created are
		// closed, as long as the config answers the same way.
		if (getConfig().hasPresentations()) {
			this.presentationLoader.close();
			this.presenterLoader.close();
		}
		
		if (getConfig().hasPosters()) {
			this.posterLoader.close();
			this.speakerLoader.close();
		}
		
		if (getConfig().hasExhibitors()) {
			this.exhibitorLoader.close();
		}
		
		if (getConfig().hasAppUsers()) {
			this.appUserLoader.close();
		}
		
		if (getConfig().hasAttendees()) {
			attendeeLoader.close();
		}
		
		if (getConfig().hasWhosWho()) {
			whosWhoLoader.close();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
	/**
	 * Left empty because results are opened through the child click listener installed in
	 * showResults.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

    /**
     * (non-Javadoc)
     * @see com.velnevio.mydefaultpname.abstracts.BaseListActivity#getSearchHint()
     */
    @Override
    protected final CharSequence getSearchHint() {
        // An empty hint leaves the search box without placeholder text.
        return "";
    }

	/**
	 * (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.abstracts.BaseListActivity#isSearchEnabled()
	 */
    @Override
    public final boolean isSearchEnabled() {
        return true;
    }

	/**
	 * (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.abstracts.BaseListActivity#isSortEnabled()
	 */
    public final boolean isSortEnabled() {
        return false;
    }

	/**
	 * (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.abstracts.BaseListActivity#search(java.lang.CharSequence)
	 */
    @Override
    public final List search(final CharSequence constraint) {
    	// An empty constraint returns null and leaves the previous groups and groupResults
    	// untouched.
    	if (StringUtils.isNotEmpty(constraint)) {
	    	String searchText = constraint.toString();
	    	// Holds one list per content type with hits, in the same order as groups.
	    	List<List> searchResults = new ArrayList<List>();
			
			// Fresh collections for each search, so headers and results from an earlier query
			// never carry over.
			groups = new ArrayList<ContentSectionHeader>();
			groupResults = new HashMap<ContentSectionHeader,List>();
			
			// Presentations
			if (getConfig().hasPresentations()) {
				// Results are filtered by the current event id as well as the search text; every
				// type below does the same.
				List<PresentationData> presentationResults = new PresentationDataManagerBuilder().setEventId(getConference().getEventId()).setSearchText(searchText).setLoader(this.presentationLoader).search();
				// Types with no hits are skipped, so no empty header is shown. The display order
				// is presentations, exhibitors, posters, presenters, speakers, app users,
				// attendees, then who's who, which differs from the section ids.
				if (presentationResults.size() > 0) {
					searchResults.add(presentationResults);
					groups.add(this.presentationGroup);
					groupResults.put(this.presentationGroup, presentationResults);
				}
			}
			
			if (getConfig().hasExhibitors()) {
				List<BoothData> exhibitorResults = new BoothDataManagerBuilder().setEventId(getConference().getEventId()).setSearchText(searchText).setLoader(this.exhibitorLoader).search();
				if (exhibitorResults.size() > 0) {
					searchResults.add(exhibitorResults);
					groups.add(this.exhibitorGroup);
					groupResults.put(this.exhibitorGroup, exhibitorResults);
				}
			}
			
			if (getConfig().hasPosters()) {
				PosterDataManagerBuilder pdmb = new PosterDataManagerBuilder().setEventId(getConference().getEventId()).setSearchText(searchText).setLoader(this.posterLoader);
				List<PosterData> posterResults = pdmb.search();
				if (posterResults.size() > 0) {
					searchResults.add(posterResults);
					groups.add(this.posterGroup);
					groupResults.put(this.posterGroup, posterResults);
				}
			}
			
			// Presenters
			if (getConfig().hasPresentations()) {
				// Presenter search uses the loader created in the presentations block, which is
				// why it sits under hasPresentations.
				PresenterDataManagerBuilder mb = new PresenterDataManagerBuilder().setSearchText(searchText).setLoader(this.presenterLoader).setEventId(getConference().getEventId());
				List<PresenterData> presenterResults = mb.search();
				if (presenterResults.size() > 0) {
					searchResults.add(presenterResults);
					groups.add(this.presenterGroup);
					groupResults.put(this.presenterGroup, presenterResults);
				}
			}
			
			if (getConfig().hasPosters()) {
				// Speaker search uses the loader created in the posters block.
				SpeakerDataManagerBuilder sb = new SpeakerDataManagerBuilder().setEventId(getConference().getEventId()).setSearchText(searchText).setLoader(this.speakerLoader);
				List<PosterSpeaker> speakerResults = sb.search();
				if (speakerResults.size() > 0) {
					searchResults.add(speakerResults);
					groups.add(this.speakerGroup);
					groupResults.put(this.speakerGroup, speakerResults);
				}
			}
			
			if (getConfig().hasAppUsers()) {
				AppUserDataManagerBuilder userManagerB = new AppUserDataManagerBuilder().setSearchText(searchText).setEventId(getConference().getEventId()).setLoader(this.appUserLoader);
				List<AppUser> appUserResults = userManagerB.search();
				if (appUserResults.size() > 0) {
					searchResults.add(appUserResults);
					groups.add(this.appUserGroup);
					groupResults.put(this.appUserGroup, appUserResults);
				}
			}
			
			if (getConfig().hasAttendees()) {
				AttendeeDataManagerBuilder adb = new AttendeeDataManagerBuilder().setSearchText(searchText).setLoader(this.attendeeLoader).setEventId(getConference().getEventId());
				List<AttendeeData> attendeeResults = adb.search();
				if (attendeeResults.size() > 0) {
					searchResults.add(attendeeResults);
					groups.add(this.attendeeGroup);
					groupResults.put(this.attendeeGroup, attendeeResults);
				}
			}
			
			if (getConfig().hasWhosWho()){
				WhoDataManagerBuilder wb = new WhoDataManagerBuilder();
				List<WhoData> whosWhoResults = wb.setSearchText(searchText).setEventId(getConference().getEventId()).setLoader(this.whosWhoLoader).search();
				
				if (whosWhoResults.size() > 0) {
					searchResults.add(whosWhoResults);
					groups.add(this.whosWhoGroup);
					groupResults.put(this.whosWhoGroup, whosWhoResults);
				}
				
			}
    	

    	return searchResults;
    	}
    	
    	return null;
    }

	/**
	 * (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.abstracts.BaseListActivity#showResults(java.util.List)
	 */
	@SuppressWarnings("unchecked")
	@Override
    public final void showResults(List searchResults) {
		// The searchResults argument is not read; the adapter is built from the groups and
		// groupResults fields that search() filled. A new adapter caches images in memory and on
		// disk and resets each row view before loading.
		UniversalSearchExpandableAdapter adapter = new UniversalSearchExpandableAdapter(
				this,
				this.groups,
				this.groupResults,
				ImageLoaderFactory.create(0),
				getConference(),
				new DisplayOptionsBuilder().cacheOnDisk(true).cacheInMemory(true).resetViewBeforeLoading().build());

		((ExpandableListView)getListView()).setAdapter(adapter);
		((ExpandableListView)getListView()).setOnChildClickListener(new UniversalSearchChildClickListener(this));
    }

}
