/*
 * Asks the user how favourites should go into the device calendar. The three choices are: none,
 * add, or add with alarm. Choosing none saves option 0 and continues straight away. The two add
 * buttons request calendar read and write permission through a callback given codes 1 and 2.
 * saveCalendarOption and proceedToEvent are package-visible, so that callback can also finish the
 * flow.
 */
package com.velnevio.mydefaultpname;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.settings.SettingsStore;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.mydefaultpname.utils.StringUtils;

public class CalendarFavsSelectionActivity extends BaseActivity {

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.calendar_favs_selection);
		// Configured instructions replace the layout's default text only when they are non-empty.
		if (StringUtils.isNotEmpty(EventScribeApplication.getConfigInfo().getCalenderInstructions())) {
			((TextView)findViewById(R.id.calendar_desc)).setText(EventScribeApplication.getConfigInfo().getCalenderInstructions());
		}
	    // Divider methods on LinearLayout exist only from Honeycomb on, so older devices skip
	    // styling.
	    if (DeviceUtils.isHoneycombOrLater()) {
	       ((LinearLayout)findViewById(R.id.button_holder)).setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
	       ((LinearLayout)findViewById(R.id.button_holder)).setDividerDrawable(getResources().getDrawable(R.drawable.separator));
	    }
	}
	
	public void noFavsBtnPressed(View v){
		getSettings().setCalendarFavsOption(0);			
		saveCalendarOption();
		proceedToEvent();
	}
	
	public void addFavsCalendarBtnPressed(View v) {
		requestCalendarPermission(1);
	}
	
	/**
	 * Both WRITE_CALENDAR and READ_CALENDAR are requested together. The code identifies which
	 * button asked.
	 */
	private final void requestCalendarPermission(int code) {
		CalendarFavsPermissionCallback callback = new CalendarFavsPermissionCallback(this, code);
		askForPermissions(new String[] {Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, callback);
	}	
	public void addFavsCalendarAlarmBtnPressed(View v) {
		requestCalendarPermission(2);
	}
	
	/**
	 * Marks the calendar option as chosen and persists the whole settings object. The store is
	 * closed right after saving.
	 */
	final void saveCalendarOption() {
		SettingsStore settingsDS = new SettingsStore(this);
		getSettings().setCalendarOptionSet(true);
		settingsDS.save(getSettings());
		settingsDS.close();
	}
	
	/**
	 * Starts event info retrieval before opening the next screen, then finishes so Back does not
	 * return here.
	 */
	final void proceedToEvent() {
		Navigator.startEventInfoRetrieval(getApplicationContext(), getConference().getEventId());			
		startActivity(IntentFactory.createNextIntent(this, getAccount(), getSettings()));
		finish();		
	}

	@Override
	protected final void setupActionBar() {
		actionBarItems.setTitle(getResources().getString(R.string.calendar));		
	}


}
