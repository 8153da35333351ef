/*
 * Shows one multiple-choice task, received as the serializable "taskExtra" intent extra, with one
 * radio button per answer and Cancel and Submit labels taken from the configured task strings.
 * When the submit listener calls submitAnswer, the chosen text is compared with the correct answer
 * and an AchievementData record is created or updated, then saved along with the task. On a
 * correct answer the points of all completed tasks are totalled for a toast. The answer is then
 * queued as a "TaskData" SyncData entry, sync is started and the screen closes. The three DAO and
 * sync objects opened in onCreate are closed in onDestroy.
 */
package com.velnevio.mydefaultpname.tasks;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.j256.ormlite.dao.Dao;
import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncManager;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementDao;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementData;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.graphics.TextViewUtils;
import com.velnevio.mydefaultpname.utils.graphics.ViewUtils;
import com.crashlytics.android.Crashlytics;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Displays one task/question in a task group
 * Accepts user input then grades the input
 *
 */
public class TaskDisplayActivity extends BaseActivity {

	/**
	 * Deserialized from the intent in onCreate; submitAnswer changes it (failure time,
	 * achievement) and saves it back.
	 */
	TaskData task = null;
	/**
	 * Holds the generated answer buttons; submitAnswer reads the checked child from it to find the
	 * chosen answer text.
	 */
	RadioGroup answerGroup = null;
	TaskDao taskDao = null;
	/**
	 * Labels are looked up by position: 6 is cancel, 7 submit, 10 the points toast, 11 the
	 * wrong-answer message, and 16 the prompt to pick an answer.
	 */
	TaskStrings taskText = null;
	AchievementDao achievementDao = null;
	/**
	 * Queues the answer for upload in submitAnswer; closed in onDestroy together with the two
	 * DAOs.
	 */
	SyncManager syncDao = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView (R.layout.task_display);

		//	Get the data
		task = (TaskData) getIntent().getSerializableExtra("taskExtra");
		
		// All three are opened here and closed in onDestroy, so onDestroy relies on onCreate
		// having reached this point.
		taskDao = new TaskDao( TaskDisplayActivity.this, getConference());
		achievementDao = new AchievementDao( TaskDisplayActivity.this, getConference());
		syncDao = new SyncManager( TaskDisplayActivity.this, getConference());
		
		//	Get references for graphics
		ImageView iv1 = (ImageView) findViewById (R.id.task_display_logo);
		TextView tvInstructions = (TextView) findViewById (R.id.task_instructions);
		TextView tvQuestion = (TextView) findViewById (R.id.question_text);
		
		//	Load the logo
		imageLoader.displayImage(iv1, task.getLogo());
		
		//	Enumerate instructions
		String instructions = task.getInstructions();
		TextViewUtils.setTextOrHide(tvInstructions, instructions, instructions, View.GONE);
		
		//	Put in the question
		tvQuestion.setText(task.getQuestion());
		
		//	Create the buttons programmatically
		answerGroup = (RadioGroup) findViewById (R.id.radiobuttons);
		// Answers come as one string split on "@@@"; for example "Red@@@Blue@@@Green" gives three
		// buttons, and a string with no separator gives a single button.
		String[] answers = task.getAnswers().split("@@@");
		
		//	Make params for the buttons
		RadioGroup.LayoutParams rp = new RadioGroup.LayoutParams(
				RadioGroup.LayoutParams.MATCH_PARENT,
				RadioGroup.LayoutParams.WRAP_CONTENT);
		// One params object is shared by every button, so each one gets the same full width and a
		// 20px bottom gap.
		rp.bottomMargin = 20;
		
		for (int i = 0; i < answers.length; i++){
			// One radio button per answer
			RadioButton radimension = new RadioButton(this);
			radimension.setText(answers[i]);
			// The dimension is already in pixels, so it is applied with COMPLEX_UNIT_PX to avoid
			// scaling it a second time.
			radimension.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.standard_text_small));
			radimension.setTextColor(getResources().getColor(R.color.white));
			radimension.setLayoutParams(rp);
			// Buttons are inserted in answer order, so a child's index maps back to the answer it
			// shows.
			answerGroup.addView(radimension, i);
		}
		
		// Must be built before the cancel and submit labels below, which read from it.
		taskText = new TaskStrings(getConfig().getTasksText());
		
		// Set up the cancel text
		TextView tv = (TextView) findViewById(R.id.cancelTV);
		// The label is wrapped in <b> and parsed by Html.fromHtml, so it shows in bold.
		tv.setText(Html.fromHtml("<b>" + taskText.get(6) + "</b>"));
		tv.setOnClickListener(new CancelClickListener(this));
		
		// Set up the submit text
		tv = (TextView) findViewById(R.id.submitTV);
		tv.setText(Html.fromHtml("<b>" + taskText.get(7) + "</b>"));
		tv.setOnClickListener(new SubmitClickListener(this));

		//	Set up booth buttons
		LinearLayout footerTL = (LinearLayout) findViewById(R.id.task_icons);
		// The footer is shown only when the task names an exhibitor id; otherwise it is hidden.
		if (StringUtils.isNotEmpty(task.getExid())) {
			findViewById(R.id.task_footer).setVisibility(View.VISIBLE);
			// All five icons point to the same booth; each takes an equal weight, and four are
			// made INVISIBLE below so they keep their space and leave only the middle icon
			// showing, centred.
			View btn1 = createBoothIcon(task.getExid());
			View btn2 = createBoothIcon(task.getExid());
			View btn3 = createBoothIcon(task.getExid());
			View btn4 = createBoothIcon(task.getExid());
			View btn5 = createBoothIcon(task.getExid());
			
			// Setup booth buttons
			if (btn1 != null) {
				// A null btn1 means no booth row matched the id, and because all five share that
				// id the check covers the others too.
				btn1.setVisibility(View.INVISIBLE);
				btn2.setVisibility(View.INVISIBLE);
				btn4.setVisibility(View.INVISIBLE);
				btn5.setVisibility(View.INVISIBLE);
				
				// Layout the icons
				if (btn1 != null){
					footerTL.addView(btn1);
				}
				if (btn2 != null){
					footerTL.addView(btn2);
				}
				if (btn3 != null){
					footerTL.addView(btn3);
				}
				if (btn4 != null){
					footerTL.addView(btn4);
				}
				if (btn5 != null){
					footerTL.addView(btn5);
				}
				
			} else {
				// No booth row was found for the exhibitor id, so the empty footer is hidden.
				findViewById(R.id.task_footer).setVisibility(View.GONE);
			}
		}else {
			findViewById(R.id.task_footer).setVisibility(View.GONE);
		}
	}

	// Grades the selected answer, stores the achievement and queues the answer for sync
	static void submitAnswer(TaskDisplayActivity activity) {
		// -1 means no button is checked; that case falls through to the prompt toast at the end of
		// this method.
		if (activity.answerGroup.getCheckedRadioButtonId() != -1) {
			int checkedId = activity.answerGroup.getCheckedRadioButtonId();
			View checkedView = activity.answerGroup.findViewById(checkedId);
			int index = activity.answerGroup.indexOfChild(checkedView);
			String answer = (String) ((RadioButton) activity.answerGroup.getChildAt(index)).getText();

			AchievementData achievement;
			// First attempt: a new achievement is built with an attempt count of "1" and an id
			// made from a random int plus "a", such as "-48213a".
			if (activity.task.getAchievement() == null) {
				achievement = new AchievementData();
				achievement.setAppClientID(activity.task.getAppClientID());
				achievement.setAppEventID(activity.task.getAppEventID());
				achievement.setTid(activity.task.getId());
				achievement.setAtmpts("1");
				achievement.setId(new Random().nextInt() + "a");
			} else {
				achievement = activity.task.getAchievement();
				int attempts = 1;
				try {
					// The count is stored as text; "2" becomes 3, and an unparseable value leaves
					// attempts at 1.
					attempts = Integer.valueOf(achievement.getAtmpts()).intValue() + 1;
				} catch (NumberFormatException e) {
				}
				achievement.setAtmpts(String.valueOf(attempts));
			}

			// This is an exact string match against the correct answer, so case and spacing must
			// be the same.
			if (answer.equals(activity.task.getCorrect())) {
				achievement.setStatus("1");
			} else {
				// The failure time is stored in milliseconds; TaskSearchActivity compares it with
				// the task timer, in seconds, before allowing another try. The status is left as
				// it was.
				activity.task.setFailedTime("" + System.currentTimeMillis());
				activity.taskDao.save(activity.task);
				Toast.makeText(activity, activity.taskText.get(11), Toast.LENGTH_LONG).show();
			}

			try {
				// The achievement is stored first and then attached, so the task is saved pointing
				// at the stored achievement.
				activity.achievementDao.save(achievement);
				activity.task.setAchievement(achievement);
				activity.taskDao.save(activity.task);
			} catch (SQLException e) {
				Crashlytics.log("Sql exception when setting achievement");
				Crashlytics.logException(e);
				activity.showDatabaseError();
				// On a database error nothing is queued for sync and the screen stays open.
				return;
			}

			// Show the new point total
			if (StringUtils.isTrue(achievement.getStatus())) {
				// An empty where map makes the query return every task.
				HashMap<String, String> whereFields = new HashMap<String, String>();
				int points = 0;
				try {
					for (TaskData other : activity.taskDao.query(whereFields)) {
						if (other.getAchievement() != null && "1".equals(other.getAchievement().getStatus())) {
							try {
								// The compound assignment truncates after each addition: 0 + 2.5
								// gives 2, then 2 + 2.5 gives 4. Points that do not parse are
								// skipped.
								points += Double.parseDouble(other.getPoints());
							} catch (Exception e) {
							}
						}
					}
				} catch (SQLException e) {
				}
				// String 10 carries an "XXX" placeholder that is replaced by the point total.
				Toast.makeText(activity,
						Html.fromHtml(activity.taskText.get(10).replace("XXX", String.valueOf(points))),
						Toast.LENGTH_LONG).show();
			}

			AccountDetails account = activity.getAccount();
			TaskData task = activity.task;
			SyncData syncData = new SyncData();
			// The post data joins account id, event id, client id, task id, the answer text and
			// "1" or "0" for correctness with "@@@".
			syncData.setDataId("" + task.getId());
			syncData.setDataType("TaskData");
			List<Object> postValues = new ArrayList<Object>();
			postValues.add(account.getAccountID());
			postValues.add(task.getAppEventID());
			postValues.add(task.getAppClientID());
			postValues.add(task.getId());
			postValues.add(answer);
			if (answer.equals(task.getCorrect())) {
				postValues.add("1");
			} else {
				postValues.add("0");
			}
			syncData.setPostData(TextUtils.join("@@@", postValues));
			// The entry is stored before the sync starts, and finish then returns to the task
			// list.
			activity.syncDao.addSyncData(syncData);
			Navigator.startSync(activity.getApplicationContext(), syncData);
			activity.finish();
		} else {
			Toast.makeText(activity, activity.taskText.get(16), Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Left empty, so no action bar items are set up on this screen.
	 */
	@Override
	protected final void setupActionBar() {
		
	}

	// Make icon for booth
	private View createBoothIcon(String boothId){

		ImageButton button = null;
		BoothData booth =  null;
		
		try {
			// ORMLite's queryForId returns null when no booth has this id, which makes this method
			// return null.
			booth =  EventDatabaseHelper.getInstance(this).<Dao<BoothData, String>, BoothData>getDao(BoothData.class).queryForId(boothId);
		
			if(booth == null) {
				return null;
			} else {
				
				OnClickListener ocl = new BoothIconClickListener(this, booth);
				button = new ImageButton(this);
				button.setImageResource(R.drawable.menu2exhibitors);
				// MATCH_PARENT with weight 1.0 gives each icon an equal share of the footer row.
				button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
				button.setPadding(5, 0, 5, 0);
				button.setClickable(true);
				button.setOnClickListener(ocl);
				button.setScaleType(ImageView.ScaleType.FIT_CENTER);
				button.setAdjustViewBounds(true);

				// setBackground needs API 16 or later; older devices use setBackgroundDrawable.
				if (DeviceUtils.isJellyBeanOrLater()) {
					button.setBackground( getResources().getDrawable(R.drawable.image_button_selection));
				} else {
					button.setBackgroundDrawable( getResources().getDrawable(R.drawable.image_button_selection));
				}
			}
		} catch (SQLException e) {
			// After a database error the button stays null, so null is returned below.
			showDatabaseError();
		}
		// A labelled wrapper is returned only when a button was built; a null button passes
		// through as null.
		return button == null ? null : ViewUtils.labelled(button, getString(R.string.exhibitors));
	}
	
	// Lifecycle methods

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		// Closes what onCreate opened before the base class finishes tearing the activity down.
		taskDao.close();
		achievementDao.close();
		syncDao.close();
		super.onDestroy();
	}


}
