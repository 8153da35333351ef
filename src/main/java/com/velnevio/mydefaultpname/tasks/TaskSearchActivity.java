/*
 * Lists tasks in one of four modes held in leaderboardOption and switched by the footer menu: open
 * tasks, completed tasks, every task (option 2), or a player leaderboard. search builds the list
 * for the current mode, and showResults builds the header (completed count, points, directions)
 * and picks the adapter. Tapping a task checks the retry timer, whether it is already completed,
 * and whether its QR scan mode needs a scan, before opening TaskDisplayActivity. Scan results
 * arrive through onActivityResult or a ScanEvent and are matched against the static selectedTask.
 * Swipe refresh restarts the player download, and an EventMessage of type 21 posts a reload.
 */
package com.velnevio.mydefaultpname.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.events.EventMessage;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.listable.ESListableAdapter;
import com.velnevio.mydefaultpname.menu.MenuActionListener;
import com.velnevio.mydefaultpname.menu.MenuItemFactory;
import com.velnevio.mydefaultpname.menu.items.MenuBuilder;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.qrcodes.ScanEvent;
import com.velnevio.mydefaultpname.qrcodes.SimpleScannerActivity;
import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementDao;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementData;
import com.velnevio.mydefaultpname.tasks.players.PlayerDao;
import com.velnevio.mydefaultpname.tasks.players.PlayerData;
import com.velnevio.mydefaultpname.tasks.players.PlayerRowFactory;
import com.velnevio.mydefaultpname.utils.CameraSupport;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.crashlytics.android.Crashlytics;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class TaskSearchActivity extends BaseListActivity implements SwipeRefreshLayout.OnRefreshListener, MenuActionListener {

	/**
	 * Static so it outlives this screen while the scanner runs; onItemClick sets it, and both
	 * onActivityResult and handleScan read it.
	 */
	static TaskData selectedTask = null;
	ListAdapter adapter = null;
	List<TaskData> tasks = null;
	List<AchievementData> achievements = null;
	/**
	 * Option 2 has no branch of its own in search, so it falls through to listing every task.
	 */
	int leaderboardOption = 0; // 0 - Tasks, 1 - Completed, 2 - My Score, 3 - Leaderboard
	TaskStrings taskText = null;
	View headerView = null;
	LayoutInflater inflater = null;
	TaskDao taskDao = null;
	PlayerDao playerDao = null;
	List<PlayerData> players = null;
	ListView listView = null;
	SwipeRefreshLayout swipeRefresh = null;
	
	// Footer menu
	LinearLayout footerIcons = null;

	/**
	 * Image options used only by the leaderboard row adapter.
	 */
	private DisplayOptions listableOptions = new DisplayOptionsBuilder()
            .cacheInMemory()
            .cacheOnDisk(true)
            .resetViewBeforeLoading()
            .build();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Filled before super.onCreate; setupActionBar reads string 0 from it.
		taskText = new TaskStrings(getConfig().getTasksText());
		super.onCreate(savedInstanceState);
		taskDao = new TaskDao(getApplicationContext(), getConference());
		playerDao = new PlayerDao(getApplicationContext(), getConference());
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Intent i = getIntent();
		// Defaults to 0, open tasks; onRestoreInstanceState may overwrite it later.
		leaderboardOption = i.getIntExtra("leaderboardOption", 0);
		
		// Setup swipe refresh
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		// Swipe refresh only works when a leaderboard URL is set, and in that case a player
		// download also starts right away.
		if (StringUtils.isNotEmpty(getConfig().getLeaderboardURL())){
			Navigator.startPlayerDownload(getApplicationContext(), getConference().getEventId());
			swipeRefresh.setOnRefreshListener(this);
		} else {
			swipeRefresh.setEnabled(false);
		}
		
		// Getting references created in Parent
		footerIcons = (LinearLayout) findViewById(R.id.footer_icons);
		
		
		// Create Footer icons
		footerIcons.removeAllViews();
		final int iconsLength = 5;
		// The first id becomes "16" when the poster QR scanner flag is true; the other four are
		// handled by onMenuAction: 76 sets 0, 77 sets 1, 75 sets 2, and 74 sets 3.
		String[] iconIds = new String[] { "3", "76", "77", "75", "74" };
		if (StringUtils.isTrue(getConfig()
				.getPosterQRscanner())) {
			iconIds[0] = "16";
		}
		MenuBuilder mb = new MenuBuilder(this).setEvent(getConference()).setActionListener(this);
		for (int i2 = 0; i2 < iconsLength; i2++) {
			String iconName = iconIds[i2];
			// Every item is built with this activity as its action listener, so taps land in
			// onMenuAction.
			footerIcons.addView(MenuItemFactory.getInstance().createMenuItem(iconName, mb));
		}
		

		// Alert if they are still downloading the tasks
		if (!getAccount()
						.isTasksDownloaded()) {
			Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.",
					Toast.LENGTH_LONG).show();
			
		}
	}
	
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("leaderboardOption", leaderboardOption);
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if(savedInstanceState != null) {
			leaderboardOption = savedInstanceState.getInt("leaderboardOption", 0);
		}
	}
	
	@Override
	protected final int getLayoutId() {
		return R.layout.task_search;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	// List Adapter method

	@Override
	public void onItemClick(AdapterView<?> lv, View v, int pos, long id) {

		// If Leaderboard, do nothing
		if (leaderboardOption == 3) {
			// Leaderboard rows are players, not tasks, so there is nothing to open.
			return;
		}
		// Position 0 is the header, hence the pos - 1 below.
		if (pos > 0) {
				Intent intent = new Intent(this, TaskDisplayActivity.class);

				// Position 0 is the list header
				selectedTask = (TaskData) adapter.getItem(pos - 1);

				// Have not reached end of time to complete a task
				boolean validFailure = true;
				// A retry check applies only when a failure is recorded and a timer is set. A
				// failure 90,000 ms ago with timer "60" gives 90 >= 60, so a retry is allowed;
				// 30,000 ms gives 30, so toast 11 is shown.
				if (selectedTask.getFailedTime() != null
						&& StringUtils
								.isNotEmpty(selectedTask.getTimer())) {
					// Determine if the person is allowed to try again
					validFailure = ((System.currentTimeMillis() - Long
							.valueOf(selectedTask.getFailedTime()))
							/ 1000 >= Long.valueOf(selectedTask
							.getTimer()));
				}

				if (!validFailure) {
					Toast.makeText(this, taskText.get(11),
							Toast.LENGTH_LONG).show();

					// Completed already
				} else if (selectedTask.getAchievement() != null && 
                        StringUtils.isTrue(selectedTask.getAchievement().getStatus())) {

					Toast.makeText(this, taskText.get(17),
							Toast.LENGTH_LONG).show();

					// Task requires a scan
				} else if (selectedTask.getQRScanMode().equals("0")
						|| (selectedTask.getQRScanMode().equals("2") && StringUtils
								.isTrue(selectedTask.getScanned())) ? false : true) {

					// A scan is needed unless the mode is "0", or the mode is "2" and the task is
					// already scanned; mode "1", for example, asks for a scan every time.
					if (!CameraSupport.hasCamera()) {
						Toast.makeText(
								this,
								"A device with a camera is required to use this feature.",
								Toast.LENGTH_LONG).show();
					} else {
						// String 2 becomes the scanner title when it is present.
						String scanTitle = taskText.get(2);
						Intent scanner = new Intent(this,
								SimpleScannerActivity.class);
						if (scanTitle != null) {
							scanner.putExtra("titleExtra", scanTitle);
						}

						startActivity(scanner);
					}

					// Launch task display
				} else {
					intent.putExtra("taskExtra", selectedTask);
					startActivity(intent);
				}
			}

	}
	
	// For barcode scans coming from meetings
	public void onEvent(ScanEvent msg) {
				// Delivery is cancelled so later subscribers skip this scan, and the handling is
				// posted to the UI thread.
				de.greenrobot.event.EventBus.getDefault().cancelEventDelivery(msg);
	
				// Handle the scan on the UI thread
				runOnUiThread(new ScanEventRunnable(this, msg));
				
			}
	
		// QR Scanner Activity result
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			Intent intent = new Intent(this, TaskDisplayActivity.class);
			if (resultCode == Activity.RESULT_OK) {
				String contents = data.getStringExtra("SCAN_RESULT");
				// Keeps the text after the first "=", so "task=G12" gives "G12"; with no "="
				// indexOf is -1 and the whole string is kept.
				String barcode = contents.substring(contents.indexOf("=") + 1).trim();
				if (!contents.startsWith("task")){
					Toast.makeText(this, taskText.get(18),
							Toast.LENGTH_LONG).show();
				}
				// Check if it is a valid scan for the task
				else if (barcode.equals(selectedTask.getGroup().trim()) ||
						barcode.equals(selectedTask.getId().trim()) ||
						barcode.equals(selectedTask.getTitle().trim())) {
		
					// Marking the task scanned and saving it lets a mode "2" task skip the scan on
					// the next tap.
					selectedTask.setScanned("1");
					taskDao.save(selectedTask);
					intent.putExtra("taskExtra", selectedTask);
					startActivity(intent);
				} else {
					Toast.makeText(this, taskText.get(18),
							Toast.LENGTH_LONG).show();
				}
		
			}
		}

	public final boolean isFooterHidden() {
		return false;
	}


	@Override
	public final boolean isSearchEnabled() {
		return false;
	}


	@Override
	public final List search(CharSequence rawText) {
		try {
			
			HashMap<String,String> whereFields = new HashMap<String,String>();
			// Open tasks
			if (leaderboardOption == 0){

				// An empty where map returns all tasks; a task counts as open when it has no
				// achievement or its status is false.
				List<TaskData> allTasks = taskDao
						.query(whereFields);
				tasks = new ArrayList<TaskData>(allTasks.size());
				for (TaskData task : allTasks) {
					if (task.getAchievement() == null
							|| StringUtils.isFalse(task.getAchievement().getStatus())){
						tasks.add(task);
					}
				}

				// My Achievements
			} else if (leaderboardOption == 1){
				// How we retrieve all the completed tasks

				// Complete == 1
				whereFields.put("status", "1"); 
				// Completed task ids are gathered from achievements with status "1".
				AchievementDao achievementDao = new AchievementDao(getApplicationContext(), getConference());
				List<AchievementData> achievementsTmp = achievementDao.query(whereFields);
				List<String> ids = new ArrayList<String>();
				for (AchievementData a : achievementsTmp){
					ids.add(a.getTid());
				}
				tasks = taskDao.queryByIds(ids);
				
				for (TaskData task : tasks){
					// This repairs a completed task whose achievement link is missing: it attaches
					// the matching achievement and saves the task, then records a non-fatal
					// ReportingException in Crashlytics by throwing and catching it.
					if (task.getAchievement() == null){
						Crashlytics.log("Achievement is null for task but it is completed: " + task.getId());
						for (AchievementData achievement : achievementsTmp){
							Crashlytics.log("Achs: " + achievement.getTid() + " tid: " + task.getId());
							try { 
								if (achievement.getTid().equals(task.getId())){
									task.setAchievement(achievement);
									taskDao.save(task);
								}
							} catch (Exception e){
								Crashlytics.log("Error setting ach: " + e.getMessage());
							}
						}
						try {
							throw new ReportingException("Invalid achievements for tasks");
						} catch (Exception e) {
							Crashlytics.logException(e);
						}
					}
				}

			} else if (leaderboardOption == 3){
				// Leaderboard
				QueryParams params = new QueryParams();
				// Players are filtered to this event, sorted by rank and returned early, which
				// skips the task sort below.
				params.put("appEventID", getConference().getEventId());
				players = playerDao.query(params);
	
				Collections.sort(players,
						new PlayerRankComparator());
				return players;
			} else {
	
				// Everything
				tasks = taskDao.query(whereFields);
			}
	
			Collections.sort(tasks,
					new TaskOrderComparator());
		} catch (SQLException e) {
			showDatabaseError();
		}
		// After a database error the previous task list, or null, is returned.
		return tasks;
	}

	@Override
	public final void onRefresh() {
		Navigator.startPlayerDownload(getApplicationContext(), getConference().getEventId());
	}


	@Override
	public final void onMenuAction(String menuId) {
		// An id that is not listed leaves the mode unchanged but still reruns the search.
		switch (menuId) {
    		case "76" : 
    			leaderboardOption = 0;
    			break;
    		case "77" : 
    			leaderboardOption = 1;
    			break;
    		case "75" : 
    			leaderboardOption = 2;
    			break;
    		case "74" : 
    			leaderboardOption = 3;
    			break;
		}
		
		runSearch(searchText);
		
	}


	@Override
	public final void showResults(List tasks) {
		try {
			boolean addHeader = false;
			// The header is inflated once and added only that first time, so later calls update it
			// in place.
			if (headerView == null) {
				listView = (ListView) findViewById(android.R.id.list);
				headerView = inflater.inflate(R.layout.task_list_header,
						listView, false);
				addHeader = true;
			}
	
			// Setup top of page
			ImageView headerImage = (ImageView) headerView
					.findViewById(R.id.task_logo);
			
			EventJson ej = getConfig().getEventJson();
			if (ej != null && StringUtils.isNotEmpty(ej.getTaskLogoUri())){
					// Try to load
					imageLoader.displayImage(headerImage, ej.getTaskLogoUri());
			} else {
				headerImage.setVisibility(View.GONE);
			}
	
			TextView tasksCompletedTV = (TextView) headerView
					.findViewById(R.id.tasksCompletedTV);
			TextView tasksPointsTV = (TextView) headerView
					.findViewById(R.id.tasksPointsTV);
	
			// Iterate through tasks, if they have achievements, add the point value
			int completed = 0;
			int points = 0;
			// All tasks
			HashMap<String,String> whereFields = new HashMap<String,String>();
			// The header totals always cover every task, whatever the current mode.
			List<TaskData> allTasks = taskDao.query(whereFields);
			int total = allTasks.size();
	
			for (TaskData t : allTasks) {
				if (t.getAchievement() != null && "1".equals(t.getAchievement().getStatus())) {
					completed++;
					try {
						// Same int truncation as in TaskDisplayActivity: 0 + 2.5 gives 2.
						points += Double.parseDouble(t.getPoints());
					} catch (Exception e){
						
					}
				}
				
				// Parses the point value; failures are ignored
				try {
					Double.parseDouble(t.getPoints());
				} catch (Exception e){
				}
			}
	
			// The result reads, for example, "<b>3 / 10</b> " followed by string 12.
			tasksCompletedTV.setText(Html.fromHtml("<b>" + completed + " / "
					+ total + "</b> " + taskText.get(12)));
			tasksPointsTV.setText(Html.fromHtml("<b>" + points + "</b> "
					+ taskText.get(13)));
	
			// Set up directions
			TextView directionsTV = (TextView) headerView
					.findViewById(R.id.tasksDirectionsTV);
			directionsTV.setText(taskText.get(1));
	
			if (addHeader){
				listView.addHeaderView(headerView);
			}
			// The adapter is built from the players and tasks fields that search set, not from the
			// tasks parameter.
			if (leaderboardOption == 3){
				adapter = new ESListableAdapter<PlayerData>(this,R.layout.leaderboard_row_new,players,new PlayerRowFactory(getConference()),
						imageLoader,listableOptions);
			} else {
				adapter = new TaskListAdapter(this, this.tasks, imageLoader, taskText);
			}
			setListAdapter(adapter);
		} catch (SQLException e) {
			showDatabaseError();
		}
	}
	@Override
	protected void onDestroy() {
		taskDao.close();
		playerDao.close();
		super.onDestroy();
	}

	@Override
	protected final void setupActionBar() {
		// Action bar layout 16 is used, titled with task string 0.
		actionBarItems = ActionBarFactory.create(16,
				getConference());	
		actionBarItems.setTitle(taskText.get(0));
	}
	
	@Override
	public void onEvent(EventMessage msg) {
		// Type 21 posts a reload of this list; every other message goes to the base class.
		if (msg.getType() == 21) {
			de.greenrobot.event.EventBus.getDefault().cancelEventDelivery(msg);
			runOnUiThread(new ReloadRunnable(this));
		} else {
			super.onEvent(msg);
		}
	}

	// Opens the selected task if the scanned code matches it
	static void handleScan(TaskSearchActivity activity, String barcode) {
		// This is the same match as onActivityResult (group, id or title, trimmed), but without
		// the check for a "task" prefix.
		if (!barcode.equals(selectedTask.getGroup().trim()) && !barcode.equals(selectedTask.getId().trim())
				&& !barcode.equals(selectedTask.getTitle().trim())) {
			Toast.makeText(activity, activity.taskText.get(18), Toast.LENGTH_LONG).show();
		} else {
			selectedTask.setScanned("1");
			activity.taskDao.save(selectedTask);
			Intent intent = new Intent(activity, TaskDisplayActivity.class);
			intent.putExtra("taskExtra", selectedTask);
			activity.startActivity(intent);
		}
	}
}
