package com.velnevio.mydefaultpname.sessions;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.velnevio.mydefaultpname.listable.AlphabetListableAdapter;
import com.velnevio.mydefaultpname.navigation.Navigator;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the super sessions of the date passed in the intent. The user may
 * touch a session in order to view its presentations.
 */
public class SuperSessionMenuActivity extends BaseListActivity {
	/** Adapter for the sessions list. */
	private ListAdapter adapter = null;
	
	/** Sessions on the selected date. */
	private List<SessionData> sessions = null;
	
	/** Options for the thumbnail image for super sessions. */
	private DisplayOptions displayOptions = new DisplayOptionsBuilder().cacheInMemory(true).cacheOnDisk().imageScaleType(ImageScaleType.EXACTLY).build();
	
	/** Renders the rows displayed in the list view. */
	private SessionRenderer sessionRenderer = null;
	

	/**
	 * On startup, create the renderer for the list rows.
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// showResults passes this renderer to the adapter, so it must exist before results are
		// bound.
		sessionRenderer = new SessionRenderer(getConference());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	// ======================================================================
	// | ListActivity Implementation Methods
	// ======================================================================
	@Override
	public final boolean isDrawerEnabled() {
		return false;
	}

	/**
	 * Query the sessions of the selected date, ordered by super session order,
	 * start time and name.
	 * 
	 * @return the sessions of the selected date.
	 */
	@Override
	public final List search(CharSequence search) {
		try {
			SessionDataStore dal = new SessionDataStore(this, getConference());
			QueryParams p = new QueryParams();
			p.put("appEventID",getConference().getEventId());
			// This is null if the intent carries no "dateExtra". Otherwise it must equal the
			// stored session date exactly, because it is the full date from
			// SessionDayMenuActivity.
			p.put("date", getIntent().getStringExtra("dateExtra"));
			// Orderings apply in priority order: ssOrder first, with ties broken by start time and
			// then by name.
			p.orderBy("ssOrder").orderBy("sessionTimeStartUnixTime").orderBy("sessionName");
			
			// If the query throws, sessions keeps its previous value, which is null on the first
			// search, and that value is returned.
			sessions = dal.query(p);
			dal.close();
		} catch (SQLException e) {
			showDatabaseError();
		}

		return sessions;
	}
	
	@Override
	public final void showResults(List toBind) {
		// The adapter binds the sessions field rather than toBind. They are the same list when
		// toBind came from search.
		adapter = new AlphabetListableAdapter<>(
			this, sessions, sessionRenderer, imageLoader, displayOptions);
		
		setListAdapter(adapter);
	}

	public final boolean isTabsEnabled() {
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, 
			View v, int position, long id) { 
		// The cast relies on the adapter holding only SessionData, which holds because it is built
		// from sessions.
		SessionData mySession = (SessionData) adapter.getItem(position);
			
		// Set as default filter parameters
		HashMap<String, String> fields = new HashMap<String, String>();
		fields.put("sessionID", mySession.getSessionID());
		// Both the session and the date are passed, so the presentation search is narrowed to this
		// session on this date.
		fields.put("date",getIntent().getStringExtra("dateExtra")); 

		Navigator.openPresentationSearchWithFilters(
			this, 
			9, 
			fields,
			false);
	}

	@Override
	protected final void setupActionBar() {
		this.actionBarItems = ActionBarFactory.create(16, getConference());
		// The raw date string from the intent is used directly as the title.
		actionBarItems.setTitle(getIntent().getStringExtra("dateExtra"));

		setBanner(new BannerBuilder(getAppInfo(), getBannerController(), imageLoader, getDisplayOptions())
			.build("Presentations"));
	}
}
