/*
 * Shows a form for adding or editing one meeting. launch passes an optional id, and onCreate
 * either loads the matching MeetingData from MeetingRepository or starts a blank one; it then
 * themes the header and icons from the configured navigation colors and fills the fields. The date
 * and time pickers write display text into the EditTexts and keep startCalendar and endCalendar in
 * step. Those two calendars, not the text, drive the ordering check and the Unix seconds that
 * updateClicked saves. The calendars survive recreation through the instance-state bundle, and
 * deleting goes through a confirmation dialog whose listeners receive this activity.
 */
package com.velnevio.mydefaultpname.meeting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.support.v4.graphics.drawable.DrawableCompat;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.sync.SyncManager;
import com.velnevio.mydefaultpname.utils.ImageTintUtil;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.graphics.ViewUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MeetingActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

	@Bind(R.id.title) 					TextView title;
	@Bind(R.id.meeting_title_et) 			EditText meetingTitle;
	@Bind(R.id.location_details_et) 		EditText location;
	@Bind(R.id.meeting_notes_et) 			EditText notes;
	@Bind(R.id.date_details_et) 			EditText date;
	@Bind(R.id.delete) 					TextView delete;
	@Bind(R.id.start_details_et) 		EditText startTime;
	@Bind(R.id.end_details_et) 			EditText endTime;
	@Bind(R.id.meeting_details_iv)		ImageView meetingDetailsIcon;
	@Bind(R.id.meeting_details_txt)		TextView meetingDetailsText;
	@Bind(R.id.location_details_iv)		ImageView locationDetailsIcon;
	@Bind(R.id.location_details_txt)		TextView locationDetailsText;
	@Bind(R.id.time_details_iv)			ImageView timeDetailsIcon;
	@Bind(R.id.time_details_txt)			TextView timeDetailsText;
	
	/**
	 * Start and end share one date but hold separate times; both begin at construction time and
	 * are then overwritten by stored values, saved state or picker choices.
	 */
	Calendar startCalendar;
	Calendar endCalendar;
	SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, MMMM dd yyyy - h:mm a");
	
	/**
	 * Set to true only when an existing meeting id was passed in.
	 */
	private boolean isEditing = false;
	
	MeetingData meetingData;
	MeetingRepository meetingRepository;
	
	/**
	 * Kept in a field so onPause can dismiss a confirmation that is still showing.
	 */
	private AlertDialog deleteDialog = null;
	
	public MeetingActivity() {
		startCalendar = Calendar.getInstance();
		endCalendar = Calendar.getInstance();
	}
	
	/**
	 * A null id still goes in as an extra and reads back as null in onCreate, which opens the form
	 * in add mode; a non-null id must be an integer string because onCreate parses it with
	 * Integer.parseInt.
	 */
	public static void launch(Context context, String id){
		Intent activityIntent = new Intent(context, MeetingActivity.class);
		activityIntent.putExtra("meeting", id);
		context.startActivity(activityIntent);
	}
	
	@Override
	protected final void setupActionBar() {
		// do nothing
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.meeting);
		
		meetingRepository = new MeetingRepository(getApplicationContext());
		
		String id = getIntent().getStringExtra("meeting");
		// Add mode works on a fresh MeetingData, and the delete button is hidden because there is
		// nothing stored to remove.
		if (id == null){
			meetingData = new MeetingData();
			title.setText(getString(R.string.add_appointment));
			delete.setVisibility(View.GONE);
		}
		else {
			// A non-numeric id extra throws NumberFormatException here.
			meetingData = meetingRepository.getMeeting(Integer.parseInt(id));
			isEditing = true;
			title.setText(getString(R.string.edit_appointment));
		}
		
		RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.header);
		// The foreground color is applied to each direct child of the header: TextViews get a text
		// color and ImageViews a drawable tint, while deeper descendants and other view types are
		// left alone. Color.parseColor throws IllegalArgumentException on a string it cannot read.
		if (getConfig() != null && StringUtils.isNotEmpty(getConfig().getNavFgColor())) {
			for (int x = 0; x < headerLayout.getChildCount(); x++){
				View v = headerLayout.getChildAt(x);
				if (v instanceof TextView){
					((TextView) v).setTextColor(Color.parseColor(getConfig().getNavFgColor()));
				}
				else if (v instanceof ImageView){
					DrawableCompat.setTint(((ImageView) v).getDrawable(), Color.parseColor(getConfig().getNavFgColor()));
				}
			}
		}
		if (getConfig() != null && StringUtils.isNotEmpty(getConfig().getNavBgColor())) {
			ViewUtils.setBackground(headerLayout, new ColorDrawable(Color.parseColor(getConfig().getNavBgColor())));
		}
		
		// The navigation background color is reused as the accent for the section icons, their
		// labels and the delete button's background.
		if (getConfig() != null && StringUtils.isNotEmpty(getConfig().getNavBgColor())) {
			int tintColor = Color.parseColor(getConfig().getNavBgColor());
			ImageTintUtil.tint(meetingDetailsIcon, tintColor);
			ImageTintUtil.tint(locationDetailsIcon, tintColor);
			ImageTintUtil.tint(timeDetailsIcon, tintColor);
			
			meetingDetailsText.setTextColor(tintColor);
			locationDetailsText.setTextColor(tintColor);
			timeDetailsText.setTextColor(tintColor);
			
			ViewUtils.setBackground(delete, new ColorDrawable(Color.parseColor(getConfig().getNavBgColor())));
		}
		
		if (getConfig() != null && StringUtils.isNotEmpty(getConfig().getNavFgColor())) {
			delete.setTextColor(Color.parseColor(getConfig().getNavFgColor()));
		}
		
		// The fields are filled from meetingData only on a first start; on recreation the
		// calendars come from the bundle instead.
		if (savedInstanceState == null) {
			meetingTitle.setText(meetingData.getTitle());
			notes.setText(meetingData.getNotes());
			location.setText(meetingData.getLocation());
			date.setText(meetingData.getDate());
			startTime.setText(meetingData.getStartTime());
			endTime.setText(meetingData.getEndTime());
			
			if (StringUtils.isNotEmpty(meetingData.getDate())){
				// Stored date text is month/day/year with a one-based month, as onDateSet writes
				// it; "3/14/" plus a year gives month index 2 and day 14. A string that does not
				// split into exactly three parts leaves the calendars' dates unchanged.
				String[] date = meetingData.getDate().split("/");
				if (date.length == 3){
					int month = Integer.parseInt(date[0])-1;
					int day = Integer.parseInt(date[1]);
					int year = Integer.parseInt(date[2]);
					
					startCalendar.set(Calendar.MONTH, month);
					startCalendar.set(Calendar.DAY_OF_MONTH, day);
					startCalendar.set(Calendar.YEAR, year);
					endCalendar.set(Calendar.MONTH, month);
					endCalendar.set(Calendar.DAY_OF_MONTH, day);
					endCalendar.set(Calendar.YEAR, year);
				}
				// Times are parsed only when a date is present, and they must look like "h:mm AM"
				// or "h:mm PM"; without a colon or a space, indexOf returns -1 and substring
				// throws.
				if (StringUtils.isNotEmpty(meetingData.getStartTime())){
					
					String timeString = meetingData.getStartTime();
					// 12-hour clock: 12 AM is hour 0, 12 PM is hour 12
					int hour = Integer.parseInt(timeString.substring(0, timeString.indexOf(":"))) % 12;
					// Example: "12:30 PM" gives 12 % 12 = 0, plus 12, so hour 12 and minute 30,
					// while "12:05 AM" gives hour 0 and minute 5.
					int minute = Integer.parseInt(timeString.substring(timeString.indexOf(":")+1, timeString.indexOf(" ")));
					String amPm = timeString.substring(timeString.indexOf(" ")+1);
					// Any suffix other than exactly "PM", such as "pm", is treated as morning.
					if ("PM".equals(amPm)){
						hour += 12;
					}
					
					startCalendar.set(Calendar.HOUR_OF_DAY, hour);
					startCalendar.set(Calendar.MINUTE, minute);
				}
				if (StringUtils.isNotEmpty(meetingData.getEndTime())){
					
					String timeString = meetingData.getEndTime();
					// 12-hour clock: 12 AM is hour 0, 12 PM is hour 12
					int hour = Integer.parseInt(timeString.substring(0, timeString.indexOf(":"))) % 12;
					int minute = Integer.parseInt(timeString.substring(timeString.indexOf(":")+1, timeString.indexOf(" ")));
					String amPm = timeString.substring(timeString.indexOf(" ")+1);
					if ("PM".equals(amPm)){
						hour += 12;
					}
					
					endCalendar.set(Calendar.HOUR_OF_DAY, hour);
					endCalendar.set(Calendar.MINUTE, minute);
				}
			}
		}
		else {
			// A missing key reads back as 0; onSaveInstanceState writes both keys, so a bundle
			// saved by this class always has them.
			startCalendar.setTimeInMillis(savedInstanceState.getLong("startCalendarTime"));
			endCalendar.setTimeInMillis(savedInstanceState.getLong("endCalendarTime"));
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		bundle.putLong("startCalendarTime", startCalendar.getTimeInMillis());
		bundle.putLong("endCalendarTime", endCalendar.getTimeInMillis());
	}
	
	/**
	 * This sets the calendars from the same bundle that onCreate already used, so both paths end
	 * with the same values.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle bundle) {
		super.onRestoreInstanceState(bundle);
		startCalendar.setTimeInMillis(bundle.getLong("startCalendarTime"));
		endCalendar.setTimeInMillis(bundle.getLong("endCalendarTime"));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Dismissing here keeps the dialog from outliving the activity's window when the activity
		// is paused or torn down.
		if ((deleteDialog != null) && deleteDialog.isShowing()) {
			deleteDialog.dismiss();
		}
	}
	
	@OnClick(R.id.update) public void updateClicked(){
		// Every empty required field is flagged before the message is shown, so the user sees all
		// missing entries at once; location and notes may stay empty.
		boolean errors = false;
		if (!StringUtils.isNotEmpty(meetingTitle.getText().toString())){
			errors = true;
			meetingTitle.setHintTextColor(getResources().getColor(R.color.red));
		}
		if (!StringUtils.isNotEmpty(date.getText().toString())){
			errors = true;
			date.setHintTextColor(getResources().getColor(R.color.red));
		}
		if (!StringUtils.isNotEmpty(startTime.getText().toString())){
			errors = true;
			startTime.setHintTextColor(getResources().getColor(R.color.red));
		}
		if (!StringUtils.isNotEmpty(endTime.getText().toString())){
			errors = true;
			endTime.setHintTextColor(getResources().getColor(R.color.red));
		}
		if (errors){
			showMessage(getString(R.string.invalid_meeting_entry));
		}
		else if (startCalendar.getTimeInMillis() > endCalendar.getTimeInMillis()){
			endTime.setTextColor(getResources().getColor(R.color.red));
			showMessage(getString(R.string.end_time_error));
		}
		else {
			meetingData.setAppClientID(getConference().getClientId());
			meetingData.setAppEventID(getConference().getEventId());
			meetingData.setTitle(meetingTitle.getText().toString());
			meetingData.setDate(date.getText().toString());
			meetingData.setEndTime(endTime.getText().toString());
			meetingData.setStartTime(startTime.getText().toString());
			meetingData.setLocation(location.getText().toString());
			meetingData.setNotes(notes.getText().toString());
			// Milliseconds are divided down to whole seconds and stored as text; for example,
			// 90,500 ms becomes "90".
			meetingData.setStartUnix(""+startCalendar.getTimeInMillis()/1000);
			meetingData.setEndUnix(""+endCalendar.getTimeInMillis()/1000);
			
			if (isEditing){
				meetingRepository.save(meetingData);
			}
			else {
				meetingRepository.save(meetingData);
			}
			
			// Sync is requested with delete set to false after the local save, and then the screen
			// closes.
			syncMeeting(false);
			
			finish();
		}
	}
	
	@OnClick(R.id.delete) public void deleteClicked(){
		deleteDialog = new AlertDialog.Builder(this).create();
		deleteDialog.setTitle(getString(R.string.delete_verification));
		// The meeting's title is placed into the formatted confirmation text, and the Yes and No
		// listeners receive this activity to act on.
		deleteDialog.setMessage(String.format(getString(R.string.meeting_delete_verification), meetingData.getTitle()));
		deleteDialog.setCancelable(true);
		deleteDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new DeleteConfirmListener(this));
		deleteDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new DeleteCancelListener(this));
		deleteDialog.show();
	}
	
	@OnClick(R.id.cancel) public void cancelClicked(){
		finish();
	}
	
	/**
	 * Builds a new SyncManager for the current conference on each call and passes the delete flag
	 * through to createSyncable; updateClicked passes false.
	 */
	void syncMeeting(boolean delete) {
		meetingData.createSyncable(getApplicationContext(), new SyncManager(getApplicationContext(), getConference()), getConference(), delete);
	}
	
	@OnTouch(R.id.date_details_et) public boolean dateClicked(MotionEvent motionEvent){
		// Only ACTION_DOWN opens the picker, so one press shows one dialog rather than one per
		// move or release event, and returning false leaves the touch to the EditText. The picker
		// starts at today's date, not at the date already chosen.
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN){
			Calendar now = Calendar.getInstance();
			DatePickerDialog dpd = DatePickerDialog.newInstance(this , now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
			if (getConfig() != null && StringUtils.isNotEmpty(getConfig().getNavBgColor())) {
				dpd.setAccentColor(Color.parseColor(getConfig().getNavBgColor()));
			}
			dpd.show(getFragmentManager(), "DateDialog");
		}
		return false;
	}
	
	@Override
	public final void onDateSet(DatePickerDialog dialog, final int year, final int month, final int day) {
		// The picker's month is zero-based, so month 2, day 14 shows as "3/14/" followed by the
		// year, which is the format onCreate later splits. Both calendars take the new date and
		// keep their own hour and minute.
		date.setText(String.format("%s/%s/%s", month + 1, day, year));
		startCalendar.set(Calendar.YEAR, year);
		startCalendar.set(Calendar.MONTH, month);
		startCalendar.set(Calendar.DAY_OF_MONTH, day);
		endCalendar.set(Calendar.YEAR, year);
		endCalendar.set(Calendar.MONTH, month);
		endCalendar.set(Calendar.DAY_OF_MONTH, day);

	}
	
	@OnTouch(R.id.start_details_et) public boolean timeStartClicked(MotionEvent motionEvent){
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN){
			Calendar now = Calendar.getInstance();
			// The picker opens at the current hour and minute in 12-hour mode, and the chosen time
			// goes to TimeStartPickerListener, which receives this activity.
			TimePickerDialog tpd = TimePickerDialog.newInstance(new TimeStartPickerListener(this), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false);
			if (getConfig() != null && StringUtils.isNotEmpty(getConfig().getNavBgColor())) {
				tpd.setAccentColor(Color.parseColor(getConfig().getNavBgColor()));
			}
			tpd.show(getFragmentManager(), "TimeStartDialog");
		}
		return false;
	}
	
	@OnTouch(R.id.end_details_et) public boolean timeEndClicked(MotionEvent motionEvent){
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN){
			Calendar now = Calendar.getInstance();
			// This works like the start picker, except that the chosen time goes to
			// TimeEndPickerListener.
			TimePickerDialog tpd = TimePickerDialog.newInstance(new TimeEndPickerListener(this), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false);
			if (getConfig() != null && StringUtils.isNotEmpty(getConfig().getNavBgColor())) {
				tpd.setAccentColor(Color.parseColor(getConfig().getNavBgColor()));
			}
			tpd.show(getFragmentManager(), "TimeEndDialog");
		}
		return false;
	}

}
