/*
 * Shows one attendee's profile, passed in as a serialized AttendeeData under the "attendeeData"
 * extra, and lets the user toggle a bookmark on it. onCreate fills the name, position, biography,
 * organization, city and state, country and expertise fields, passing View.GONE for most of them.
 * It also opens an AttendeeDatabase and sets the bookmark icon from the stored flag.
 * toggleBookmark flips the flag, swaps the icon and saves the attendee at once. The database is
 * closed in onDestroy.
 */
package com.velnevio.mydefaultpname.attendees;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.utils.AddressFormatter;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.graphics.TextViewUtils;

public class AttendeeView extends BaseActivity {

	android.widget.ImageView bookmarkIcon = null;
	AttendeeData attendee = null;
	AttendeeDatabase cache = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.attendee_view);

		// The extra must be present: attendee is used at once, so a missing extra fails on the
		// next line.
		this.attendee = (AttendeeData) getIntent().getSerializableExtra("attendeeData");

		TextView nameTxt = (TextView) findViewById(R.id.name_txt);
		nameTxt.setText(this.attendee.getFirstName() + " " + this.attendee.getLastName());

		TextView positionTV = (TextView) findViewById(R.id.position_tv);
		String field = this.attendee.getPosition();
		// The same string is passed as both arguments; the expertise field below passes a
		// different second value.
		TextViewUtils.setTextOrHide(positionTV, field, field, View.GONE);

		TextView bioTV = (TextView) findViewById(R.id.bio_txt);
		field = this.attendee.getBiography();
		TextViewUtils.setTextOrHide(bioTV, field, field, View.GONE);

		TextView orgTV = (TextView) findViewById(R.id.org_txt);
		field = this.attendee.getCompany();
		TextViewUtils.setTextOrHide(orgTV, field, field, View.GONE);

		TextView cityStateTV = (TextView) findViewById(R.id.city_state_txt);
		field = AddressFormatter.formatCityState(this.attendee.getCity(), this.attendee.getState());
		TextViewUtils.setTextOrHide(cityStateTV, field, field, View.GONE);
		
		String country = this.attendee.getCountry();
		// A country that is empty or equal to "United States" leaves the country view untouched,
		// as the layout defines it.
		if(StringUtils.isNotEmpty(country) && !country.equals("United States")) {
			TextView countryTV = (TextView) findViewById(R.id.country_txt);
			field = this.attendee.getCountry();
			TextViewUtils.setTextOrHide(countryTV, field, field, View.GONE);
		}	
		
		TextView areaTV = (TextView) findViewById(R.id.expertize_txt);
		field = this.attendee.getExpertizeArea();
		// Expertise is rendered as HTML and, unlike the fields above, is given no visibility to
		// use when empty.
		TextViewUtils.setTextOrHide(areaTV, field, Html.fromHtml(field));

		cache = new AttendeeDatabase(getApplicationContext());
		
		bookmarkIcon = (ImageView) findViewById(R.id.bookmark_iv);
		// The bookmark flag is stored as a string; this method writes "1" and "0" into it.
		if(StringUtils.isTrue(attendee.getBookmarked())) {
			showBookmarkedIcon();
		} else {
			showUnbookmarkedIcon();
		}		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		cache.close();
	}
	
	public void toggleBookmark(View button) {
		if(StringUtils.isTrue(attendee.getBookmarked())) {			
			attendee.setBookmarked("0");
			showUnbookmarkedIcon();
		} else {
			attendee.setBookmarked("1");
			showBookmarkedIcon();
		}
		// Each toggle is written to the database at once, so the flag persists even if the screen
		// is left straight away.
		cache.save(attendee);
	}
	
	private void showBookmarkedIcon() {
    	this.imageLoader.displayImage(bookmarkIcon, "drawable://" + R.drawable.gemiconstaryellow);

	}
	
	private void showUnbookmarkedIcon() {
    	this.imageLoader.displayImage(bookmarkIcon, "drawable://" + R.drawable.gemiconstargray);
	}
	
	@Override
	protected final void setupActionBar() {
		this.actionBarItems = ActionBarFactory.create(16, getConference());
		
		BannerBuilder builder = new BannerBuilder(getAppInfo(), getBannerController(), imageLoader, getDisplayOptions());
		
		setBanner(builder.build("People"));
	}
	
}
