/*
 * Displays one exhibitor booth passed in the launching intent: logo, name, optional booth number,
 * HTML description, contact details, extra logos and social links. A divider is shown only when at
 * least one of the logo or link icons appears. onCreate also starts the bitly service for a share
 * URL unless sharing is suppressed, and it saves reporting data. onResume rebuilds the secondary
 * menu when the event config has booth menu JSON and a home screen version above 1. The action bar
 * either shares the booth or opens the send-info screen, and the BoothDataManager opened in
 * onCreate is closed in onDestroy.
 */
package com.velnevio.mydefaultpname.booths;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.SendExhibitorInfoActivity;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerData;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerDataStore;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.images.listeners.ProgressBarImageListener;
import com.velnevio.mydefaultpname.menu.SecondaryMenuController;
import com.velnevio.mydefaultpname.menu.items.MenuBuilder;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.graphics.TextViewUtils;

import java.util.List;

public class BoothDisplayActivity extends BaseActivity {
	
	/**
	 * Assigned by BoothDisplayActivity$$ViewBinder.bind and reset to null by its unbind.
	 */
	@Bind(R.id.logo) ImageView logo = null;
	@Bind(R.id.company_name) TextView companyName = null;
	@Bind(R.id.booth_number) TextView boothNumber = null;
	@Bind(R.id.company_scrollable_data) TextView companyScrollableData = null;
	@Bind(R.id.company_phone) TextView companyPhone = null;
	@Bind(R.id.company_email) TextView companyEmail = null;
	@Bind(R.id.exLogo1) ImageView exLogo1 = null;
	@Bind(R.id.exLogo2) ImageView exLogo2 = null;
	@Bind(R.id.facebook_link) ImageView facebookLink = null;
	@Bind(R.id.linked_in_link) ImageView linkedInLink = null;
	@Bind(R.id.twitter_link) ImageView twitterLink = null;
	
	BoothDataManager dataHelper = null;
	BoothData booth = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.booth_display);
		
		// The "boothData" extra is required; onCreate and the menu code dereference booth without
		// a null check.
		booth = (BoothData) getIntent().getSerializableExtra("boothData");
		
		if (!this.getAppInfo().supressSharing()) {

			BitlyData bitlyData = new BitlyData();
			bitlyData.setDataId(booth.getBoothID());
			bitlyData.setDataType("BoothData");
			bitlyData.setAppEventID(this.getAppInfo().getEventID());
			// The share URL uses the account's ids plus the booth id, passing empty strings for
			// the other slots.
			Navigator.startBitlyService(getApplicationContext(), 
					bitlyData, 
					DeviceUtils.buildShareUrl(this.getAccount().getAccountID(), 
							this.getAccount().getAccountEventID(), 
							this.getAccount().getAccountClientID(), 
							"", 
							booth.getBoothID(), 
							"", 
							""));					
		}
		
		dataHelper = new BoothDataManager(getApplicationContext(), this.getConference());
		
		if (booth.hasLogo()) {
			this.imageLoader.displayImage(logo, booth.getBitmapURL(), new ProgressBarImageListener());
		}
		else {
			logo.setVisibility(View.GONE);
		}
		
		companyName.setText(booth.getCompanyName());
		
		if (EventScribeApplication.getConfigInfo().showExBooths()) {
			// Booth numbers appear only when the app config enables exhibitor booths, prefixed
			// with "Booth ", for example "Booth 112".
			boothNumber.setText("Booth " + booth.getCompanyBoothNumber());
		}
		else {
			boothNumber.setVisibility(View.GONE);
		}
		
		// Two HTML breaks are appended to the long description before it is parsed.
		companyScrollableData.setText(Html.fromHtml(booth.getCompanyDescriptionLong() + "</br></br>"));
		
		TextViewUtils.setTextOrHide(companyEmail, booth.getCompanyEmail(), booth.getCompanyEmail(), View.GONE);
		// A missing email is hidden with GONE, but a missing phone uses INVISIBLE, so the phone
		// view keeps its space in the layout.
		TextViewUtils.setTextOrHide(companyPhone, booth.getCompanyTelephone(), booth.getCompanyTelephone(), View.INVISIBLE);
		
		// Starts true and becomes false as soon as either extra logo or any of the three social
		// links is shown.
		boolean missingLinks = true;
		if (StringUtils.isNotEmpty(booth.getExLogo1())) {
			exLogo1.setVisibility(ImageView.VISIBLE);
			this.imageLoader.displayImage(exLogo1, booth.getExLogo1());
			missingLinks = false;
		}
		else {
			exLogo1.setVisibility(ImageView.GONE);
		}
		if (StringUtils.isNotEmpty(booth.getExLogo2())) {
			exLogo2.setVisibility(ImageView.VISIBLE);
			this.imageLoader.displayImage(exLogo2, booth.getExLogo2());
			missingLinks = false;
		}
		else {
			exLogo2.setVisibility(ImageView.GONE);
		}
		
		
		if (StringUtils.isNotEmpty(booth.getCompanyFacebook())) {
			facebookLink.setVisibility(ImageView.VISIBLE);
			facebookLink.setOnClickListener(new BoothLinkClickListener(booth.getCompanyFacebook()));
			missingLinks = false;
		}
		else {
			facebookLink.setVisibility(ImageView.GONE);
		}
		
		if (StringUtils.isNotEmpty(booth.getCompanyLinkedIn())) {
			linkedInLink.setVisibility(ImageView.VISIBLE);
			linkedInLink.setOnClickListener(new BoothLinkClickListener(booth.getCompanyLinkedIn()));
			missingLinks = false;
		}
		else {
			linkedInLink.setVisibility(ImageView.GONE);
		}
		
		if (StringUtils.isNotEmpty(booth.getCompanyTwitter())) {
			twitterLink.setVisibility(ImageView.VISIBLE);
			twitterLink.setOnClickListener(new BoothLinkClickListener(booth.getCompanyTwitter()));
			missingLinks = false;
		}
		else {
			// With no Twitter link, LinkedIn is aligned to the parent's right edge to take the
			// freed position.
			twitterLink.setVisibility(ImageView.GONE);
			((RelativeLayout.LayoutParams)(linkedInLink.getLayoutParams())).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		}
		
		// The divider line hides only when all five optional icons are gone.
		if (missingLinks) {
			findViewById(R.id.line).setVisibility(View.GONE);
		}
		else {
			findViewById(R.id.line).setVisibility(View.VISIBLE);
		}
		Navigator.saveReportingData(getApplicationContext(), BoothReportingFactory.toReportingData(booth));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// True only when the booth menu JSON is non-empty and the home screen version is above 1.
		// For example, version 1 with JSON set still gives false.
		boolean isMenuConfigured = !StringUtils.isNotEmpty(getConference().getConfig().getBoothJson()) || getConference().getConfig().getHomeScreenVersion() <= 1
				? false
				: true;
		
		if (isMenuConfigured) {
			LinearLayout secondaryMenuTabsContainer = (LinearLayout) findViewById(R.id.secondary_menu_icons);
			// onResume runs on every return to the screen, so old tabs are removed before
			// buildMenu adds new ones.
			secondaryMenuTabsContainer.removeAllViews();
			
			RelativeLayout secondaryMenu = (RelativeLayout) findViewById(R.id.secondary_menu);
			ImageView backgroundView = (ImageView) findViewById(R.id.secondary_menu_background_iv);
			
			SecondaryMenuController sMC = new SecondaryMenuController(this, this.imageLoader, this.getConference());
			MenuBuilder menuBuilder = new MenuBuilder(this)
				.setEvent(this.getConference())
				.setMenuListener(new BoothMenuListener(this))
				.setStateListener(new BoothMenuStateListener(this))
				.setAccount(this.getAccount())
				.setActionListener(new BoothMenuActionListener(this))
				.withBoothSpeaker(this.getBoothSpeaker())
				.withBooth(this.booth)
				.setShareable(new BoothShareable(booth)).setFacebookUrl(booth.getCompanyFacebook());
				sMC.buildMenu(this.getConference().getConfig().getBoothJson(), backgroundView, secondaryMenu, secondaryMenuTabsContainer, menuBuilder);
		}	
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		dataHelper.close();
	}

	/**
	 * Queries speakers for this event and booth and returns the first, or null when the list is
	 * empty. The store is closed in the finally block before returning.
	 */
	private BoothSpeakerData getBoothSpeaker() {
	    final BoothSpeakerDataStore speakerDataStore = new BoothSpeakerDataStore(getApplicationContext(), getConference());
	    final QueryParams queryParams = new QueryParams();
	    queryParams.put("appEventID", getConference().getEventId());
	    queryParams.put("boothID", booth.getBoothID());
	    List<BoothSpeakerData> speakers = speakerDataStore.query(queryParams);
	    try {
	        if (speakers.size() > 0) {
	            return speakers.get(0);
	        }
	    } finally {
	        speakerDataStore.close();
	    }
        return null;
	}

	@Override
	protected final void setupActionBar() {
		actionBarItems = ActionBarFactory.create(4, this.getConference());
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Share and send-info return true here; other items go to the base class.
		boolean result = true;
    	
		if (item.getItemId() == R.id.share) {	
			Navigator.openShareable(this, new BoothShareable(booth));
		}
		else if (item.getItemId() == R.id.sendInfo) {
			
			// The send-info screen receives only the booth's company id, under "companyID".
			String companyID = booth.getCompanyID();
			Intent intent = new Intent(this, SendExhibitorInfoActivity.class);
			intent.putExtra("companyID", companyID);
			startActivity(intent);
		}
		else {
			result = super.onOptionsItemSelected(item);
		}
		
		return result;
    }
	
}
