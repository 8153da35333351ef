/*
 * Lists the user's schedule for the current event as one sorted list that mixes bookmarked
 * presentations with personal meetings, and opens the matching detail screen when an item is
 * tapped. search queries both repositories, turns each row into a SearchResult through
 * SearchResultBuilder, sorts the results and keeps them in searchResults. showResults then wraps
 * that list in a SectionedMeetingAdapter. Pull-to-refresh asks Navigator for a data retrieval,
 * limited by REFRESH_INTERVAL, and the matching bus event triggers a refresh on the UI thread.
 */
package com.velnevio.mydefaultpname.meeting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.events.EventMessage;
import com.velnevio.mydefaultpname.labels.LabelFormatter;
import com.velnevio.mydefaultpname.listeners.SwipeDetector;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationList;
import com.velnevio.mydefaultpname.presentations.PresentationManager;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.TimeOffset;
import com.velnevio.mydefaultpname.utils.graphics.ViewUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import de.greenrobot.event.EventBus;

public class MyScheduleSearchActivity extends BaseListActivity implements SwipeRefreshLayout.OnRefreshListener {
	
	/**
	 * Twenty seconds, or 20,000 ms; a swipe within that time of lastRefreshTime only stops the
	 * spinner.
	 */
	private static final long REFRESH_INTERVAL = TimeUnit.SECONDS.toMillis(20L);

	private PresentationManager presentationRepository;
	MeetingRepository meetingRepository;

	private LabelFormatter labelLookup;

	SwipeRefreshLayout swipeRefresh = null;
	/**
	 * Set when the activity is first created and carried across recreation in the bundle under
	 * "refreshTime".
	 */
	private long lastRefreshTime;
	private List<SearchResult> searchResults;
	AlertDialog dialog;

	ListAdapter adapter;

	public static void launch(final Context context) {
		context.startActivity(new Intent(context, MyScheduleSearchActivity.class));
	}
	
	@Override
	protected final int getLayoutId() {
		return R.layout.my_schedule_search;
	}
	
	@Override
	protected final void setupActionBar() {
		actionBarItems = ActionBarFactory.create(16, getConference());
		actionBarItems.setTitle(getConfig().getLabelMyPlan());
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presentationRepository = new PresentationManager(getApplicationContext(), getConference());
		meetingRepository = new MeetingRepository(getApplicationContext());
		labelLookup = new LabelFormatter(getConfig().getLabels());
		
		TextView addMeetingView = (TextView) findViewById(R.id.add_meeting_tv);
		if (getConfig() != null && StringUtils.isNotEmpty(getConfig().getNavBgColor())) {
			ViewUtils.setBackground(addMeetingView, new ColorDrawable(Color.parseColor(getConfig().getNavBgColor())));
		}
		if (getConfig() != null && StringUtils.isNotEmpty(getConfig().getNavFgColor())) {
			addMeetingView.setTextColor(Color.parseColor(getConfig().getNavFgColor()));
		}
		addMeetingView.setOnClickListener(new AddMeetingClickListener(this));
		
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		swipeRefresh.setOnRefreshListener(this);
		
		// Retrieval starts only on a first start, so recreation sends no second request, and the
		// time is recorded to limit onRefresh.
		if (savedInstanceState == null) {
			Navigator.startRetrieveData(getConference().getEventId(), 26);
			lastRefreshTime = System.currentTimeMillis();
		}
	}
	
	@ Override
	protected void onPause() {
		super.onPause();
		if ((dialog != null) && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong("refreshTime", lastRefreshTime);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			lastRefreshTime = savedInstanceState.getLong("refreshTime");
		}
	}
	
	@Override
	public final boolean isSearchEnabled() {
		return true;
	}
	
	public final boolean isSwipeable() {
		return false;
	}

	@Override
	public final List search(CharSequence constraint) {
		// Search for and build a unified list of Presentations and Meetings
		
		// Query Presentations
		QueryParams params = new QueryParams();
		// Presentations must belong to the account's event and be bookmarked; when a constraint is
		// given, each search field adds a LIKE match through orWhereLike.
		params.put("appEventID", getAccount().getAppEventID());
		params.put("bookmarked", "1");
		if (StringUtils.isNotEmpty(constraint)) {
			for (int x = 0; x < PresentationManager.searchFields.length; x++) {
				params.orWhereLike(PresentationManager.searchFields[x], constraint.toString());
			}
		}
		
		PresentationList todaysPresentations = new PresentationList(presentationRepository.query(params), getConference());
		
		// The same params object is cleared and reused, so meetings are matched by event alone and
		// the constraint does not narrow them.
		params.clear();
		params.put("appEventID", getAccount().getAppEventID());
		List<MeetingData> meetings = meetingRepository.query(params);
		
		// The list is sized for both sources, since every presentation and every meeting becomes
		// one entry.
		searchResults = new ArrayList<SearchResult>(meetings.size() + todaysPresentations.size());
		
		for (int x = 0; x < todaysPresentations.size(); x++) {
			Presentation p = todaysPresentations.getPresentation(x);
			SearchResultBuilder builder = new SearchResultBuilder();
			builder
				.setId(p.getId())
				.asPresentation()
				.setStartUnix(p.getStartUnix())
				.setSubtitle(p.getDateNoYear() + " " + p.getStartTime() + " - " + p.getEndTime())
				.setIcon(R.drawable.gemiconstaryellow)
				.setTitle(p.getTitle())
				.setPresentation(p);

			// Details are built only when a room is set, so authors never appear without a room;
			// the text reads label 6, ": ", the room, then ": " and the authors. Html.fromHtml
			// turns the author markup into text, and appending it to the StringBuilder keeps only
			// its characters.
			if (StringUtils.isNotEmpty(p.getRoom())) {
				StringBuilder s = new StringBuilder();
				if (StringUtils.isNotEmpty(p.getRoom())) {
					s.append(labelLookup.getLabel(6));
					s.append(": ");
					s.append(p.getRoom());
				}
				if (StringUtils.isNotEmpty(p.getAuthorsDisplay())) {
					if (StringUtils.isNotEmpty(p.getRoom())) {
						s.append(": ");
					}
					s.append(Html.fromHtml(p.getAuthorsDisplay()));
				}
				if (s.length() > 0) {

					builder.setDetails(s.toString());
				}
			}
			
			// A thumbnail URL is attached only when bmpExists reports an image.
			if (p.bmpExists()) {
				builder.setThumbnail(p.getThumbnailURL());
			}
			
			searchResults.add(builder.build());
		}
		
		Calendar now = Calendar.getInstance();
		
		// getUto must parse as an int, or NumberFormatException ends the search; the offset feeds
		// each meeting's start time, which the sort uses alongside the presentations' times.
		TimeOffset offset = new TimeOffset(Integer.parseInt(getConfig().getUto()));
		
		for (int x = 0; x < meetings.size(); x++) {
			MeetingData m = meetings.get(x);
			SearchResultBuilder builder = new SearchResultBuilder();
			// The int id is turned into a String so that onItemClick can pass it to
			// MeetingActivity.launch, which parses it back.
			builder
				.setId(""+m.getId())
				.setIcon(R.drawable.user_meeting)
				.setStartUnix(m.getStartUnix(offset))
				.setSubtitle(m.getDisplayTimeSpan(now))
				.setMeetingData(m)
				.setTitle(m.getTitle());

			
			// A meeting gets details only when it has a location, shown as label 6 followed by ":
			// " and the location.
			if (StringUtils.isNotEmpty(m.getLocation())) {
				StringBuilder s = new StringBuilder();
				if (StringUtils.isNotEmpty(m.getLocation())) {
					s.append(labelLookup.getLabel(6));
					s.append(": ");
					s.append(m.getLocation());
				}
				if (s.length() > 0) {

					builder.setDetails(s.toString());
				}
			}
			
			searchResults.add(builder.build());
		}
		
		// The order comes from SearchResult's natural ordering, and the list is both returned and
		// kept in searchResults.
		Collections.sort(searchResults);
		return searchResults;
	}

	/**
	 * The adapter is built from the searchResults field that search filled, so search must have
	 * run first. One SwipeDetector instance serves as the list's touch listener and is also given
	 * to the item click listener.
	 */
	@Override
	public final void showResults(final List data) {
		// Init array adapter with presentations
		adapter = new SectionedMeetingAdapter(this, searchResults, imageLoader, presentationRepository, getConference());
		setListAdapter(adapter);
		
		ListView listView = getListView();
		
		SwipeDetector detector = new SwipeDetector();
		listView.setOnTouchListener(detector);
		
		listView.setOnItemClickListener(new MeetingItemClickListener(this, detector));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped SearchResult is read back through the adapter; presentations open through
		// Navigator by id, and meetings open MeetingActivity in edit mode with the same id string.
		SearchResult result = (SearchResult) adapter.getItem(position);
		if (result.isPresentation()) {
			Navigator.openPresentation(this, result.getId());
		}
		else {
			MeetingActivity.launch(this, result.getId());
		}
	}

	@Override
	public final void onRefresh() {
		// More than 20,000 ms must have passed since lastRefreshTime, or the spinner is cleared at
		// once; this method does not update lastRefreshTime.
		if (((System.currentTimeMillis() - lastRefreshTime) > REFRESH_INTERVAL)) {
			Navigator.startRetrieveData(getConference().getEventId(), 26);
		} else {
			swipeRefresh.setRefreshing(false);
		}
	}
	
	@Override
	public void onEvent(EventMessage message) {
		// This handler consumes events of type 26: cancelEventDelivery stops the bus from passing
		// the message on to lower-priority subscribers, and the list refresh is posted to the UI
		// thread. Every other type goes to the base handler.
		if (message.getType() == 26) {
			EventBus.getDefault().cancelEventDelivery(message);
			runOnUiThread(new MyScheduleRefresher(this));
		}
		else {
			super.onEvent(message);
		}
	}
}
