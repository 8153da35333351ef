package com.velnevio.mydefaultpname.sessions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.navigation.Navigator;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the conference dates on which sessions occur, i.e.
 * 'Wednesday June 1'.
 */
public class SessionDayMenuActivity extends BaseListActivity {
	/** Adapter showing the date labels. */
	private ArrayAdapter adapter = null;
	
	/** List of strings used to populate the list view. */
	private List<String> dateLabels = new ArrayList<String>();
	 
	/** Full dates, matching dateLabels by position. */
	private List<String> dates = new ArrayList<String>();
 
	
	/**
	 * On startup, warn the user if the event information is still being downloaded.
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/*
		 * If the event info hasn't been updated let the user know
		 * that the Presentations will reflect this.
		 */
		if(!getAccount().isEventInfoDownloaded()){
			Toast.makeText(this, 
				"Event Information is still being downloaded.  Please be patient.", 
				Toast.LENGTH_LONG).show();
		}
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
	 * Reads all sessions and collects each distinct date, along with its
	 * label without the year for display.
	 */
	@Override
	public final List search(CharSequence search) {
		try {
			SessionDataStore dal = new SessionDataStore(getApplicationContext(), getConference());
			
			// This appends to the fields rather than replacing them. Because entries are skipped
			// when their date is already in dates, calling this again adds nothing already listed.
			for (SessionData s : dal.getAll()) {
				
				// Don't add the date across if it is null or if we've already added it before
				if (s.getDate() != null && !dates.contains(s.getDate())) {
					// dateLabels and dates are added in the same step so that a list position
					// indexes the same day in both.
					dateLabels.add(s.getDateNoYear());
					dates.add(s.getDate());
				}
			}
			dal.close();
		} catch (SQLException e) {
			showDatabaseError();
		}
		// After an SQLException this returns whatever was collected before the failure, which may
		// be empty.
		return dateLabels;
	}

	@Override
	public final void showResults(List toBind) {
		adapter = new ArrayAdapter(this, R.layout.menu_list_row, R.id.list_content, toBind);		
		
		setListAdapter(adapter);
	}

	public final boolean isTabsEnabled() {
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, 
			View v, int position, long id) { 
		// The position is valid for dates because the adapter is bound to dateLabels, which has
		// the same order and length.
		String thisDate = dates.get(position);

		// Display Super Session Menu for this date as an alternative
		if (getConfig().hasSuperSessions()) {
			Intent superSession = new Intent(SessionDayMenuActivity.this, 
					SuperSessionMenuActivity.class);
			// The key "dateExtra" must match the key SuperSessionMenuActivity reads. The value is
			// the full date, not the label.
			superSession.putExtra("dateExtra", thisDate);
			startActivity(superSession);
			
		} else {
			// The full date string, including the year, becomes the value of the "date" search
			// field.
			Navigator.openPresentationSearchWithField(
					SessionDayMenuActivity.this, 
					10, 
					"date", 
					thisDate);
		}
	}

	@Override
	protected final void setupActionBar() {
		this.actionBarItems = ActionBarFactory.create(16, getConference());
		actionBarItems.setTitle(getConfig().getLabelSearchByDay());
		
		setBanner(new BannerBuilder(getAppInfo(), getBannerController(), imageLoader, getDisplayOptions())
			.build("Presentations"));
	}
}
