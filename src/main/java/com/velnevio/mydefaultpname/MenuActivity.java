/*
 * Builds one level of the app's navigation menus. The integer menuId from the launching intent
 * picks which rows to show and where a tap leads. onCreate resolves every label and the banner
 * section title, and search fills the shared items list from configuration flags or database
 * queries. For dates and poster sessions, search also fills the parallel itemValues list.
 * showResults wraps items in an adapter using the row layout that setupActionBar may have
 * switched. onItemClick matches the tapped text against the same labels to open the next screen or
 * submenu.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.adapter.AlphabetSectionedStringAdapter;
import com.velnevio.mydefaultpname.banners.Banner;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.booths.BoothDataManager;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.PosterDao;
import com.velnevio.mydefaultpname.labels.LabelFormatter;
import com.velnevio.mydefaultpname.meeting.MyScheduleSearchActivity;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterSearchActivity;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationManager;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Main class for handling menu pages. This class holds a switch for handling
 * clicks on different pages depending what menu id is sent in.
 *
 * Inflates a list content, onItemClick uses the value of the menuId to route the click.
 * Uses a 'menu_list_row' as default list item.
 */
public class MenuActivity extends BaseListActivity {

	/**
	 * Assigned in showResults; onItemClick reads it to turn a clicked position back into the row's
	 * text.
	 */
	private ListAdapter adapter = null;
	/** Passed along when loading the values of a multi-field menu */
	public boolean multiField = false;
	/**
	 * Read from the intent's "menuId" extra. The default 0 matches no case anywhere, giving an
	 * empty list, no banner and an empty title.
	 */
	private int menuId = 0;

	private String speakerLabel = null;
	public String attendeesLabel = null;
	private String posterPresentersLabel = null;
	private String appUsersLabel = null;
	private String happeningNowLabel = null;
	private String presentersLabel = null;
	private String presentationsWithNotesLabel = null;
	private String notesLabel = null;

	private final String qrScanLabel = "QR Scan Presentation";
	private String boothLabel = null;
	private String exhibitorLabel = null;
	private String sponsorLabel = null;
	/**
	 * Added to menu 5 only when a phone expo map URL is configured. Clicking it opens that URL.
	 */
	private final String exhibitFloorplanLabel = "Exhibit Floorplan";

	/**
	 * Reused by every search: it is cleared, refilled and returned, so the adapter built in
	 * showResults holds this same list object.
	 */
	private List<String> items = new ArrayList<String>();
	/**
	 * Used to keep unique id values for menu items, like the date string or poster session name
	 */
	private ArrayList<String> itemValues = null;

	/**
	 * Kept so later calls can read numbered labels when they run: 14 and 20 for social links, and
	 * 0, 10 and 12 for titles.
	 */
	private LabelFormatter labels = null;
	private String posterHappeningNowLabel = null;
	private String topicLabel = null;
	private String dateLabel = null;

	private Banner banner = null;
	/**
	 * Set in onCreate from menuId. When it stays null (for example menus 5, 6 or 14),
	 * setupActionBar adds no banner.
	 */
	private String sectionTitle = null;

	/**
	 * Created in onCreate and closed in onDestroy. It answers the track, course, date and
	 * field-value queries in search.
	 */
	private PresentationManager presentations = null;
	
	/** Row layout of the list; some menus switch it to the track row in setupActionBar */
	private int rowLayout = R.layout.menu_list_row;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// set up data managers
		presentations = new PresentationManager(getApplicationContext(), getConference());

		LabelFormatter lf = new LabelFormatter(getConfig().getLabels());
		this.labels = lf;
		// Each label is read once here from a numbered slot. onItemClick later routes a tap by
		// string equality against these same fields, so a row and its click branch stay matched.
		speakerLabel = lf.getLabel(3);
		attendeesLabel = lf.getLabel(16);
		appUsersLabel = lf.getLabel(5);
		presentersLabel = lf.getLabel(4);
		// Falls back to the bundled string resource when label 21 is empty, so this always-present
		// row never has blank text.
		presentationsWithNotesLabel = StringUtils.isNotEmpty(lf.getLabel(21)) ? lf.getLabel(21) : getString(R.string.presentations_with_notes);
		notesLabel = lf.getLabel(23);
		boothLabel = lf.getLabel(7);
		exhibitorLabel = lf.getLabel(8);
		sponsorLabel = lf.getLabel(9);
		posterPresentersLabel = lf.getLabel(17);
		posterHappeningNowLabel = lf.getLabel(33);
		topicLabel = lf.getLabel(34);
		dateLabel = lf.getLabel(35);
		happeningNowLabel = StringUtils.defaultIfEmpty(lf.getLabel(36), "Happening Now");

		// Both extras default when absent: false for the multi-field flag and 0 for the menu id.
		multiField = getIntent().getBooleanExtra("isMultiField", false);
		menuId = getIntent().getIntExtra("menuId", 0);
		// Groups menu ids into banner sections. For example, menu 12 (poster days) gets "Posters",
		// while menu 6 matches nothing and keeps sectionTitle null. All of this is assigned before
		// the base class's onCreate runs.
		switch (menuId) {
			case 9:
			case 10:
			case 2:
			case 4:
			case 13:
				sectionTitle = "Presentations";
				break;
			case 3:
			case 11:
			case 18:
			case 21:
			case 12:
			case 20:
				sectionTitle = "Posters";
				break;
			case 1:
				sectionTitle = "People";
				break;
			default:
				break;
		}

		// Populate the listview
		super.onCreate(savedInstanceState);

		// Menu 6 lists booth categories built from exhibitor data. The user is warned when that
		// download is unfinished, because the list may then be short or empty.
		if (menuId == 6 && !getAccount().isExhibitorsDownloaded()) {
			Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the manager opened in onCreate.
		presentations.close();
	}

	@Override
	public void onResume() {
		// Replaced on each resume so that values appended by the following search start at
		// position 0. This keeps them aligned with items for onItemClick.
		itemValues = new ArrayList<String>();
		super.onResume();
	}

	/**
	 * Loads in poster dates into 'items'.
	 * 
	 * @throws SQLException
	 */
	private void loadPosterDates() throws SQLException {
		// Appends each poster date as display text. Menus 12 and 21 both use this, and the clicked
		// text itself is then passed on as the date filter.
		List<PosterData> list = PosterDao.getPosterDates(databaseHelper, getConference());
		for (PosterData f : list) {
			items.add(f.getPosterDate());
		}
	}

	@Override
	public final boolean isSearchEnabled() {
		return false;
	}

	@Override
	public final List search(CharSequence constraint) {
		// Clearing first makes repeated searches rebuild the list rather than append duplicates.
		items.clear();
		try {
			switch (menuId) {
				case 1:
					// Speaker and presenter rows each need both a display flag and matching
					// content (presentations or posters) to appear.
					if (getConfig().showSpeakerBios() && getConfig().hasPresentations()) {
						items.add(speakerLabel);
					}

					if (getConfig().showPosterPresenters() && getConfig().hasPosters()) {
						items.add(presentersLabel);
					}

					if (getConfig().hasAppUsers()) {
						items.add(appUsersLabel);
					}

					if (getConfig().hasAttendees()) {
						items.add(attendeesLabel);
					}

					// The who's-who mode is a string setting, so it is tested with isTrue rather
					// than as a boolean.
					if (StringUtils.isTrue(getConfig().getWhosWhoMode())) {
						items.add(getConfig().getWhosWhoLabel());
					}

					break;

				case 2:
					// Optional rows are added before the presentation section and My Plan rows,
					// which are always present.
					if (getConfig().showHappeningNow()) {
						items.add(happeningNowLabel);
					}

					if (getConfig().showAAGlance()) {
						items.add(getConfig().getLabelScheduleAtAGlance());
					}

					items.add(getConfig().getLabelPresentationSection());

					items.add(getConfig().getLabelMyPlan());

					break;

				case 3:
					if (getConfig().showBrowsebyDateTime()) {
						items.add(dateLabel);
					}

					if (getConfig().showBrowseByPosterDay()) {
						items.add(getConfig().getLabelBrowseByPosterDay());
					}

					if (getConfig().showPosterTracks()) {
						items.add(getConfig().getLabelPosterTrack());
					}

					if (getConfig().showBrowsebyTopic()) {
						items.add(topicLabel);
					}

					if (getConfig().showBrowseByPosterNumber()) {
						items.add(getConfig().getLabelBrowseByPosterNumber());
					}
					items.add(getConfig().getLabelPosterTitle());

					if (getConfig().showPosterPresenters()) {
						items.add(posterPresentersLabel);
					}

					if (getConfig().showPosterFavs()) {
						items.add(getConfig().getLabelPosterBookmarked());
					}

					// The downloaded-posters row also needs poster images switched on.
					if (getConfig().showDownloadedPosters() && StringUtils.isTrue(getConfig().getShowPosterImages())) {
						items.add(getConfig().getLabelPosterDwonloaded());
					}

					if (StringUtils.isTrue(getConfig().getShowPosterSessions())) {
						items.add(getConfig().getLabelBrowseByPosterSession());
					}

					if (getConfig().showPosterHN()) {
						items.add(posterHappeningNowLabel);
					}

					break;

				case 4:
					if (getConfig().hasSearchByDate()) {
						items.add(getConfig().getLabelSearchByDay());
					}
					if (getConfig().showCourses()) {
						items.add(getConfig().getLabelSearchByCourse());
					}

					if (getConfig().showTracks()) {
						items.add(getConfig().getLabelSearchByTrack());
					}

					// Titles and speaker search are unconditional rows; the others depend on
					// configuration flags.
					items.add(getConfig().getLabelPresentationTitles());

					if (getConfig().showBrowseByPresentationNumber()) {
						items.add(getConfig().getLabelBrowseByPresentationNumber());
					}

					items.add(getConfig().getLabelSearchBySpeaker());

					if (getConfig().showThumbsPage()) {
						items.add("Presentation Thumbnails");
					}

					// Always shown, using the fallback text chosen in onCreate.
					items.add(presentationsWithNotesLabel);

					// optional - show all presentations with my note
					if (StringUtils.isNotEmpty(notesLabel)) {
						items.add(notesLabel);
					}

					break;

				case 5:
					items.add(boothLabel);

					items.add(exhibitorLabel);

					items.add(sponsorLabel);

					// if they have floorplan, add this as an option
					if (StringUtils.isNotEmpty(getConfig().getPhoneExpoMap()) &&
						!getResources().getBoolean(R.bool.showExhibitorMap))
					{
						// The floorplan row appears only when the expo map URL is non-empty and
						// the showExhibitorMap resource flag is false.
						items.add(exhibitFloorplanLabel);
					}

					break;

				case 6:
					// A short-lived manager: categories are fetched for the current event ID, then
					// the manager is closed before leaving the case.
					BoothDataManager bdata = new BoothDataManager(getApplicationContext(), getConference());
					QueryParams params = new QueryParams();
					params.put("appEventID", getAppInfo().getEventID());
					for (String booth : bdata.getCategories(params, null)) {
						items.add(booth);
					}
					bdata.close();

					break;

				case 9:
					for (Presentation p : presentations.getPresentationsByTrack()) {
						items.add(p.getTrack());
					}

					break;

				case 10:
					for (Presentation p : presentations.getPresentationsByCourse()) {
						// Course names that are blank after trimming are skipped. Calling trim
						// assumes each course name is non-null.
						if (!p.getCourseName().trim().equals("")) {
							items.add(p.getCourseName());
						}
					}

					break;

				case 11:
					for (PosterData p : PosterDao.getTracks(databaseHelper, getConference())) {
						items.add(p.getPosterTrack());
					}

					break;

				case 12:
					loadPosterDates();

					break;

				case 13:
					for (Presentation p : presentations.getPresentationsByDate()) {
						// De-duplicates by display date while saving the raw date at the same
						// position. For example, three presentations on two display dates give two
						// rows, each keeping the first presentation's raw date.
						if (!items.contains(p.getDisplayDate())) {
							items.add(p.getDisplayDate());
							itemValues.add(p.getDate());
						}
					}

					if (!getAccount().isEventInfoDownloaded()) {
						// runOnUiThread posts the notice to the main thread, or runs it at once
						// when the call is already on it.
						runOnUiThread(new DownloadPendingRunnable(this));
					}
					break;

				case 14:
					// Each social row appears only when its label is set. The LinkedIn and
					// Instagram rows need both a URL and their numbered label.
					if (!StringUtils.isEmpty(getConfig().getLabelTwitter())) {
						items.add(getConfig().getLabelTwitter());
					}

					if (StringUtils.isNotEmpty(getConfig().getLinkedInURL()) && StringUtils.isNotEmpty(labels.getLabel(14))) {
						items.add(labels.getLabel(14));
					}

					if (!StringUtils.isEmpty(getConfig().getLabelFacebook())) {
						items.add(getConfig().getLabelFacebook());
					}

					if (!getConfig().suppressCamera()) {
						// Uses the configured photo label or the string resource. onItemClick
						// accepts either text, so the fallback still routes correctly.
						String label = StringUtils.isNotEmpty(getConfig().getLabelPhoto()) ? getConfig().getLabelPhoto()
								: getString(R.string.photos);
						items.add(label);
					}

					if (StringUtils.isNotEmpty(getConfig().getInstagramURL()) && StringUtils.isNotEmpty(labels.getLabel(20))) {
						items.add(labels.getLabel(20));
					}
					break;

				case 16:
					items.add(getConfig().getLabelPresentationSection());
					break;

				case 18:
					for (PosterData p : PosterDao.getSessions(databaseHelper, getConference())) {
						items.add(p.getPosterSessionName());
						// The session name goes into both lists so onItemClick can read itemValues
						// by the clicked position.
						itemValues.add(p.getPosterSessionName());
					}
					break;

				case 20:
					for (PosterData p : PosterDao.getTopics(databaseHelper, getConference())) {
						// Turns the HTML apostrophe entity into a plain apostrophe for display.
						// The displayed text is what onItemClick passes on as the topic.
						items.add(p.getTopic().replace("&#39;", "'"));
					}
					break;

				case 21:
					loadPosterDates();
					break;

				case 22: {
					// The field name comes from the intent's "field" extra, and multiField is
					// passed through with it. Values that are empty or only whitespace are
					// dropped.
					List<String> sponsorQuery = presentations.getFieldValues(getIntent().getStringExtra("field"), multiField);
					for (int i = 0, len = sponsorQuery.size(); i < len; i++) {
						String title = sponsorQuery.get(i);
						if (StringUtils.isNotEmpty(title) && !title.trim().equals("")) {
							items.add(title);
						}
					}
					break;
				}
				default:
					break;
			}
		} catch (SQLException e) {
			// On a database error the user is notified, and whatever rows were added before the
			// failure are still returned.
			showDatabaseError();
		}

		return items;
	}

	@Override
	public final void showResults(List items) {
		// Track (9) and generic field (22) menus get the alphabet-sectioned adapter. Every other
		// menu gets a plain adapter that binds each string into R.id.list_content.
		if ((menuId == 22 || menuId == 9)) {
			adapter = new AlphabetSectionedStringAdapter(this, rowLayout, items);
			setSectioned(true);
		} else {
			adapter = new ArrayAdapter<String>(this, rowLayout, R.id.list_content, items);
			setSectioned(false);
		}
		setListAdapter(adapter);
	}

	protected final boolean hasCustomAdapter() {
		// Must name the same menus that showResults gives the sectioned adapter.
		return (menuId == 22 || menuId == 9);
	}

	public final boolean isTabbed() {
		return false;
	}

	/**
	 * Handles clicks on list items.
	 * <p>Uses the menuId to delegate on what to do with the click.
	 * 
	 */
	@Override
	public void onItemClick(AdapterView<?> av, View view, int index, long defaultValue) {
		// Routing is by the row's text, except for menus 13 and 18, which look up itemValues at
		// the same index.
		String item = (String) adapter.getItem(index);
		switch (menuId) {
			case 1: // Who's Who
				// The first matching branch wins. Each branch also rechecks its config flag, so a
				// label whose feature is off does nothing when tapped.
				if (speakerLabel.equals(item) && getConfig().showSpeakerBios()) {
					Navigator.openBrowseSpeakers(this);
				} else if (presentersLabel.equals(item) && getConfig().showPosterPresenters()) {
					Navigator.openBrowsePosterSpeakers(this);
				} else if (attendeesLabel.equals(item) && getConfig().hasAttendees()) {
					Navigator.openAttendeeSearch(this);
				} else if (appUsersLabel.equals(item) && getConfig().hasAppUsers()) {
					Navigator.openAppUserSearch(this);
				} else if (item.equals(getConfig().getWhosWhoLabel()) && getConfig().hasWhosWho()) {
					Navigator.openSearchWho(this);
				}
				break;

			case 2: // Education section
				if (getConfig().getLabelPresentationSection().equals(item)) {
					Navigator.openMenu(this, 4, false);
				} else if (getConfig().getLabelScheduleAtAGlance().equals(item)) {
					Navigator.openPresentationSearchWithField(this, 3, null, null);
				} else if (getConfig().getLabelMyPlan().equals(item)) {
					MyScheduleSearchActivity.launch(this);
				} else if (happeningNowLabel.equals(item)) {
					Navigator.openPresentationSearchWithField(this, 5, null, null);
				}
				break;

			case 3: // Browse Posters section
				if (item.equals(getConfig().getLabelPosterTitle())) {
					Navigator.openPosterSearch(this, 1, null,null);
				} else if (item.equals(getConfig().getLabelBrowseByPosterDay())) {
					Navigator.openMenu(this, 12, false);
				} else if (item.equals(getConfig().getLabelBrowseByPosterNumber())) {
					Navigator.openPosterSearch(this, 2, null,null);
				} else if (item.equals(getConfig().getLabelBrowseByPosterSession())) {
					Navigator.openMenu(this, 18, false);
				} else if (item.equals(getConfig().getLabelPosterTrack())) {
					Navigator.openMenu(this, 11, false);
				} else if (item.equals(posterPresentersLabel)) {
					Navigator.openPosterSearch(this, 4, null,null);
				} else if (item.equals(getConfig().getLabelPosterBookmarked())) {
					Navigator.openPosterSearch(this, 5, null,null);
				} else if (item.equals(getConfig().getLabelPosterDwonloaded())) {
					Navigator.openPosterSearch(this, 6, null,null);
				} else if (item.equals(posterHappeningNowLabel)) {
					Navigator.openPosterSearch(this, 9, null,null);
				} else if (item.equals(topicLabel)) {
					Navigator.openMenu(this, 20, false);
				} else if (item.equals(dateLabel)) {
					Navigator.openMenu(this, 21, false);
				}
				break;

			case 4: // Presentations section
				if (getConfig().getLabelSearchByDay().equals(item)) {
					if (getConfig().showSessions()) {
						Navigator.openSessionDayMenu(this);
					} else {
						// With sessions enabled, the session day screen replaces the presentation
						// date submenu (13). The "isAudio" extra is forwarded, as in the other
						// submenu branches.
						Navigator.openMenu(this, 13,
								getIntent().getBooleanExtra("isAudio", false));
					}
				} else if (getConfig().getLabelPresentationTitles().equals(item)) {
					Navigator.openPresentationSearchWithField(this, 0, null, null);
				} else if (item.equals(getConfig().getLabelSearchByCourse())) {
					Navigator.openMenu(this, 10,
							getIntent().getBooleanExtra("isAudio", false));
				} else if (getConfig().getLabelBrowseByPresentationNumber().equals(item)) {
					Navigator.openPresentationSearch(this, 12,
							getIntent().getBooleanExtra("isAudio", false));
				} else if (getConfig().getLabelSearchBySpeaker().equals(item)) {
					Navigator.openPresenterSearch(this);
				} else if (getConfig().getLabelSearchByTrack().equals(item)) {
					Navigator.openMenu(this, 9,
							getIntent().getBooleanExtra("isAudio", false));
				} else if ("Presentation Thumbnails".equals(item)) {
					Navigator.openThumbnailSearch(this);
				} else if (presentationsWithNotesLabel.equals(item)) {
					Navigator.openPresentationSearch(this, 6,
							getIntent().getBooleanExtra("isAudio", false));
				} else if (notesLabel.equals(item)) {
					Navigator.openPresentationSearch(this, 2,
							getIntent().getBooleanExtra("isAudio", false));
				} else if (qrScanLabel.equals(item)) {
					Navigator.openSimpleScanner(this);
				}
				break;

			case 5: // Sponsor section
				if (boothLabel.equals(item)) {
					Navigator.openMenu(this, 6, false);
				} else if (exhibitorLabel.equals(item)) {
					Navigator.openBoothSearch(this, 2, null);
				} else if (sponsorLabel.equals(item)) {
					Navigator.openBoothSearch(this, 1, null);
				} else if (exhibitFloorplanLabel.equals(item)) {
					Navigator.openUrl(this, getConfig().getPhoneExpoMap());
				}
				break;
				
			case 6: //booth hall menu
				Navigator.openBoothSearch(this, 2, item);
				break;

			case 9: //track
				Navigator.openPresentationSearchWithField(this, 7, "trackName", item);
				break;

			case 10: //course title
				Navigator.openPresentationSearchWithField(this, 11, "courseName",item);
				break;

			case 11: // poster tracks
				Navigator.openPosterSearch(this, 3, PosterSearchActivity.posterTrackExtra, item);
				break;

			case 12: // poster days
				Navigator.openPosterSearch(this, 7, PosterSearchActivity.posterDateExtra, item);
				break;

			case 13: // Select Specific Session by Session Day
				// Passes the raw date saved alongside this row, not its display text. This relies
				// on items and itemValues having been filled in step.
				Navigator.openPresentationSearchWithField(this, 10, "date",itemValues.get(index));
				break;

			case 14: // social links
				if (getConfig().getLabelFacebook().equals(item)) {
					Navigator.openUrlOrWebview(this, getConfig().getFacebookURL());
				} else if (getConfig().getLabelTwitter().equals(item)) {
					Navigator.openUrlOrWebview(this, getConfig().getTwitterURL());
				} else if (getConfig().getLabelPhoto().equals(item) ||
						   getString(R.string.photos).equals(item))
				{
					Navigator.openPhotoSearch(this);
				} else if (labels.getLabel(20).equals(item)) {
					Navigator.openUrl(getApplicationContext(), getConfig().getInstagramURL());
				} else if (labels.getLabel(14).equals(item)) {
					Navigator.openUrl(getApplicationContext(), getConfig().getLinkedInURL());
				}
				break;

			case 16: // Education section from meeting
				if (getConfig().getLabelPresentationSection().equals(item)) {
					Navigator.openMenu(this, 4, true);
				}
				break;

			case 18: // Select Specific Session by Session Name
				// A session whose name equals "All Posters" opens the unfiltered poster search
				// (mode 2) instead of filtering by session.
				if (itemValues.get(index).equals("All Posters")) {
					Navigator.openPosterSearch(this, 2, null,null);
				} else {
					Navigator.openPosterSearch(this, 8, PosterSearchActivity.posterSessionExtra, itemValues.get(index));
				}
				break;

			case 20: // poster topics
				Navigator.openPosterSearch(this, 10, PosterSearchActivity.topicExtra, item);
				break;

			case 21: // poster dates and times
				Navigator.openPosterSearch(this, 11, PosterSearchActivity.posterDateExtra, item);
				break;

			case 22: // Generic Multi-field handler
				// Hands the field name from this menu's intent and the tapped value to the
				// filtered presentation search.
				HashMap<String,String> extras = new HashMap<String,String>(2);
				extras.put("fieldName", getIntent().getStringExtra("field"));
				extras.put("fieldValue", item);
				Navigator.openPresentationSearchWithFilters(this, 13, extras,false);
				break;

			default:
				if (qrScanLabel.equals(item)) {
					Navigator.openSimpleScanner(this);
				}
				break;
		}
	}

	@Override
	protected final void setupActionBar() {
		actionBarItems = ActionBarFactory.create(16, getConference());

		// Stays empty for menus with no case below, such as 16 and 21.
		String actionBarTitle = "";

		switch (menuId) {
			case 1:
				actionBarTitle = this.labels.getLabel(0);
				break;

			case 2:
				actionBarTitle = getConfig().getLabelEducationSection();
				break;

			case 3:
				actionBarTitle = this.labels.getLabel(12);
				break;

			case 4:
				actionBarTitle = getConfig().getLabelPresentationSection();
				break;

			case 5:
				actionBarTitle = this.labels.getLabel(10);
				break;

			case 6:
				actionBarTitle = boothLabel;
				break;

			case 7:
				actionBarTitle = exhibitorLabel;
				break;

			case 8:
				actionBarTitle = sponsorLabel;
				break;

			case 9:
				// Menus 9, 11, 20 and 22 switch to the track row layout. showResults uses
				// rowLayout when it builds the adapter.
				rowLayout = R.layout.poster_track_row;
				actionBarTitle = getConfig().getLabelSearchByTrack();
				break;

			case 10:
				actionBarTitle = getConfig().getLabelSearchByCourse();
				break;

			case 11:
				rowLayout = R.layout.poster_track_row;
				actionBarTitle = getConfig().getLabelPosterTrack();
				break;

			case 12:
				actionBarTitle = getConfig().getLabelBrowseByPosterDay();
				break;

			case 13:
				actionBarTitle = getConfig().getLabelSearchByDay();
				break;

			case 14:
				actionBarTitle = getConfig().getLabelSocial();
				break;

			case 18:
				actionBarTitle = getConfig().getLabelBrowseByPosterSession();
				break;

			case 20:
				rowLayout = R.layout.poster_track_row;
				actionBarTitle = topicLabel;
				break;

			case 22:
				// Only the row layout is changed here; control continues into default, so the
				// title stays empty.
				rowLayout = R.layout.poster_track_row;
			default:
				break;
		}
		actionBarItems.setTitle(actionBarTitle);

		// A banner is built only for menus that onCreate mapped to a section.
		if (sectionTitle != null) {
			setBanner(new BannerBuilder(getAppInfo(),getBannerController(),this.imageLoader,getDisplayOptions())
					.build(sectionTitle));
		}
	}

}
