/*
 * Shows one presenter's profile as a non-selectable list header above a list of that presenter's
 * presentations. The header holds the photo, name, position, organization, location, Twitter
 * handle, social badges and HTML biography. onCreate looks the presenter up by the "presenterID"
 * intent extra, and the header, the badges, sharing, the secondary menu and the contact action all
 * use that one Presenter object. search fetches presentations by presenter id through
 * PresentationManager and stores them in a field, which showResults wraps in a
 * PresentationAdapter. Because the header takes list position 0, taps are shifted by one before
 * they reach the adapter.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.adapter.PresentationAdapter;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.images.listeners.ProgressBarImageListener;
import com.velnevio.mydefaultpname.labels.LabelFormatter;
import com.velnevio.mydefaultpname.menu.MenuActionListener;
import com.velnevio.mydefaultpname.menu.SecondaryMenuController;
import com.velnevio.mydefaultpname.menu.items.MenuBuilder;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationList;
import com.velnevio.mydefaultpname.presentations.PresentationManager;
import com.velnevio.mydefaultpname.presentations.PresentationTitleNumberDisplay;
import com.velnevio.mydefaultpname.presenters.Presenter;
import com.velnevio.mydefaultpname.presenters.PresenterDatabase;
import com.velnevio.mydefaultpname.presenters.PresenterShareable;
import com.velnevio.mydefaultpname.sessions.SessionNumberFormatter;
import com.velnevio.mydefaultpname.utils.ContactUtils;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.graphics.TextViewUtils;
import com.velnevio.mydefaultpname.utils.graphics.ViewVisibilityUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PresenterView extends BaseListActivity implements MenuActionListener
{
	/**
	 * Last successful search result; showResults reads this field rather than its argument.
	 */
	private PresentationList presentations = null;
	private ArrayAdapter<Presentation> presentationAdapter = null;
	
	private PresentationManager presentationManager = null;
	
	private PresenterDatabase presenterManager = null;
	
	/**
	 * Loaded once in onCreate and read by every later method; onMenuAction also changes it and
	 * saves it.
	 */
	Presenter speaker = null;
	private LabelFormatter labels = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
        // Set before super.onCreate because setupActionBar reads labels.
        labels = new LabelFormatter(getConfig().getLabels());

		super.onCreate(savedInstanceState);
	
		this.presentationManager = new PresentationManager(getApplicationContext(), getConference());
		this.presenterManager = new PresenterDatabase(getApplicationContext(), getConference());
		
		// The rest of onCreate calls speaker's getters directly, so the extra must identify an
		// existing presenter.
		speaker = presenterManager.findPresenter(getIntent().getStringExtra("presenterID"));
		
		//Processing for Bit.ly
		if (!getConfig().supressSharing()) {
			// Unless sharing is suppressed, a Bit.ly service is started for this presenter with a
			// share URL built from the account ids and the presenter id.
			BitlyData bitlyData = new BitlyData();
			bitlyData.setDataId(speaker.getId());
			bitlyData.setDataType("PresenterData");
			bitlyData.setAppEventID(getAppInfo().getEventID());
			
			Navigator.startBitlyService(this.getApplicationContext(), bitlyData,
					DeviceUtils.buildShareUrl(getAccount().getAccountID(), getAccount().getAccountEventID(), getAccount().getAccountClientID(),
					"", "", speaker.getId(), ""));
		}
		
		//---------------------------------Header setup
		View header = this.getLayoutInflater().inflate(R.layout.speaker_bio_list_header, null);
		
		ImageView headerImage = (ImageView) header.findViewById(R.id.bio_pic);
		
		// The photo and its spinner are both hidden when the event turns off speaker photos and
		// also when this presenter has no photo file name.
		ProgressBar progress = (ProgressBar) header.findViewById(R.id.progressBar);
		
		//if Showing Speaker Photos for this event
		if (EventScribeApplication.getConfigInfo().showSpeakerPhotos() == false) {
			headerImage.setVisibility(View.GONE);
			progress.setVisibility(View.GONE);
		} else if (StringUtils.isEmpty(speaker.getPresenterPhotoFileName())) {
			headerImage.setVisibility(View.GONE);
			progress.setVisibility(View.GONE);
		} else {
			
			// Photo loads are cached in memory and on disk, and the view is cleared first; the
			// listener drives the progress bar while the image loads.
			DisplayOptions imageOptions = new DisplayOptionsBuilder()
			.cacheInMemory()
			.cacheOnDisk(true)
			.resetViewBeforeLoading()
			.build();
			
			// The photo URL is the fixed uploads path followed by the stored file name.
			imageLoader.displayImage(headerImage, "http://media.example/uploads/photos/" + speaker.getPresenterPhotoFileName(), imageOptions, // Photo
				new ProgressBarImageListener(progress));
			

		}
		
		TextView name = (TextView) header.findViewById(R.id.name);
		TextView position = (TextView) header.findViewById(R.id.position);
		TextView organization = (TextView) header.findViewById(R.id.organization);
		TextView location = (TextView) header.findViewById(R.id.city_state_tv);
		TextView country = (TextView) header.findViewById(R.id.country_tv);
		TextView twitterHandle = (TextView) header.findViewById(R.id.twitter_handler_tv);
		TableLayout speakerSocialBadges = (TableLayout) header.findViewById(R.id.presenter_social_grid);
		TextView bio = (TextView) header.findViewById(R.id.bio);
		
		name.setText(speaker.getPresenterFullName());
		String positionStr = speaker.getPresenterPosition();
		// setTextOrHide takes the value to test and the text to show as separate arguments; here
		// they are the same string.
		TextViewUtils.setTextOrHide(position, positionStr, positionStr);
		
		String organizationStr = speaker.getPresenterOrganization();
		TextViewUtils.setTextOrHide(organization, organizationStr, organizationStr);
		
		String locationStr = speaker.getCityState();
		TextViewUtils.setTextOrHide(location, locationStr, locationStr);		
		
		// Country is collapsed to zero height when it is "United States" or "US", so only other
		// countries are shown.
		if ("United States".equals(speaker.getCountry()) || "US".equals(speaker.getCountry()))
			ViewVisibilityUtils.setHeight(country, 0);
		else {
			String countryStr = speaker.getCountry();
			TextViewUtils.setTextOrHide(country, countryStr, countryStr);
		}
		
		// For Twitter the tested value is the raw handle, while the shown text is that handle
		// formatted through R.string.twitter_handle.
		TextViewUtils.setTextOrHide(twitterHandle, speaker.getTwitterHandle(), String.format(getString(R.string.twitter_handle), speaker.getTwitterHandle()));
		

		
		// The column count comes from an integer resource, so it can differ between resource
		// configurations.
		buildSocialBadges(speakerSocialBadges, getResources().getInteger(R.integer.presenter_social_badge_cols));
		
		String bioStr = speaker.getPresenterBiography();
		bio.setText(Html.fromHtml(bioStr));

		// The header is added with isSelectable false but still takes list position 0, which is
		// why onItemClick subtracts one.
		getListView().addHeaderView(header, null, false);
		
		getListView().setDivider(null);
		getListView().setDividerHeight(0);	
		
		//Load secondary menu if it exists
		boolean secondaryMenuExists = StringUtils.isNotEmpty(getConfig().getPresenterJson());
		// The secondary menu needs both presenter menu JSON and a home screen version above 1.
		if (secondaryMenuExists && getConfig().getHomeScreenVersion()>1)
		{
	        SecondaryMenuController secondaryMenuLoader = new SecondaryMenuController(this, imageLoader, getConference());
	        
	        // The builder carries the presenter, its social links and a shareable so menu buttons
	        // can act on this presenter; plain button actions come back through onMenuAction.
	        MenuBuilder menuBuilder = 

	        		new MenuBuilder(this)
	                   		 .setEvent(getConference())
	                   		 .setMenuListener(new PresenterMenuListener(this))
	                   		 .setActionListener(this)
	                   		 .setPresenter(speaker)
	                   		 .setFacebookUrl(speaker.getFacebookLink())
	                   		 .setTwitterUrl(speaker.getTwitterLink())
	                   		 .setShareable(new PresenterShareable(speaker))
	                   		 .setLinkedInLink(speaker.getLinkedInLink());
	                			 

	        ImageView secondaryMenuBackground = (ImageView)findViewById(R.id.secondary_menu_background_iv);
	        LinearLayout secondaryMenuIcons = (LinearLayout)findViewById(R.id.secondary_menu_icons);
	        RelativeLayout secondaryMenuContainer = (RelativeLayout)findViewById(R.id.secondary_menu);
	        
	        secondaryMenuLoader.buildMenu(getConfig().getPresenterJson(), secondaryMenuBackground, secondaryMenuContainer, secondaryMenuIcons, menuBuilder);

		}
		
	}
	
	@Override
	protected final int getLayoutId() {
		return R.layout.presenter_view;
	}
	
	private void buildSocialBadges(final TableLayout layout, final int columns) {
		// Badges are collected in a fixed order, one for each non-empty link, and both website
		// fields use the same icon.
		List<ImageView> badges = new ArrayList<ImageView>(10);
		
		if (StringUtils.isNotEmpty(speaker.getLinkedInLink())) {
			badges.add(createSocialBadge(speaker.getLinkedInLink(), R.drawable.social_badge_linkedin));
		}

		if (StringUtils.isNotEmpty(speaker.getSocialWebsite())) {
			badges.add(createSocialBadge(speaker.getSocialWebsite(), R.drawable.social_badge_website));
		}
		
		if (StringUtils.isNotEmpty(speaker.getSocialWebsite2())) {
			badges.add(createSocialBadge(speaker.getSocialWebsite2(), R.drawable.social_badge_website));
		}
		
		if (StringUtils.isNotEmpty(speaker.getBlog())) {
			badges.add(createSocialBadge(speaker.getBlog(), R.drawable.social_badge_blog));
		}
				
		if (StringUtils.isNotEmpty(speaker.getTwitterLink())) {
			badges.add(createSocialBadge(speaker.getTwitterLink(), R.drawable.social_badge_twitter));
		}
		
		if (StringUtils.isNotEmpty(speaker.getFacebookLink())) {
			badges.add(createSocialBadge(speaker.getFacebookLink(), R.drawable.social_badge_facebook));
		}
		
		if (StringUtils.isNotEmpty(speaker.getInstagram())) {
			badges.add(createSocialBadge(speaker.getInstagram(), R.drawable.social_badge_instagram));
		}
		
		if (StringUtils.isNotEmpty(speaker.getPinterest())) {
			badges.add(createSocialBadge(speaker.getPinterest(), R.drawable.social_badge_pinterest));
		}
		
		if (StringUtils.isNotEmpty(speaker.getYoutube())) {
			badges.add(createSocialBadge(speaker.getYoutube(), R.drawable.social_badge_youtube));
		}
		
		if (StringUtils.isNotEmpty(speaker.getGooglePlus())) {
			badges.add(createSocialBadge(speaker.getGooglePlus(), R.drawable.social_badge_google));
		}
		
		TableRow row = new TableRow(this);
		TableRow.LayoutParams rowLayout = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		row.setLayoutParams(rowLayout);
		// Width 0 with weight 1 gives every cell an equal share of the row; the same params object
		// is reused for all badges and filler views.
		TableRow.LayoutParams params = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
		params.setMargins(5, 5, 5, 5);

		// Build badge rows.
		for (int i = 0; i < badges.size(); i++) {
			ImageView badge = badges.get(i);
			badge.setLayoutParams(params);
			row.addView(badge);

			// Rows are full. Add the row to the table.
			if (row.getChildCount() == columns) {
				// A row is added to the table once it reaches the column count, and a fresh row
				// begins; for example, 5 badges in 3 columns give one full row of 3 and a pending
				// row of 2.
				layout.addView(row, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				row = new TableRow(this);
				row.setLayoutParams(rowLayout);
			}
		}

		// Pad the last row with empty cells until it reaches the column count.
		for (int i = 0; i < (row.getChildCount() % columns); i++) {
			View view = new View(this);
			view.setLayoutParams(params);
			row.addView(view);
		}

		// Add last row to table
		layout.addView(row, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	}
	
	/**
	 * Creates a bounds-adjusting image of the given drawable, and a LinkClickListener built with
	 * url handles its clicks.
	 */
	private ImageView createSocialBadge(final String url, final int resourceId) {
		ImageView view = new ImageView(this);
		view.setAdjustViewBounds(true);
		view.setImageDrawable(getResources().getDrawable(resourceId));

		view.setOnClickListener(new LinkClickListener(this, url));
		
		return view;
	}


	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		this.presentationManager.close();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// Position counts the header as 0, so tapping the first presentation gives position 1 and
		// adapter item 0, whose id is opened.
		Navigator.openPresentation(this, presentationAdapter.getItem(position - 1).getId()); 
	}

	@Override
	public final boolean isSearchEnabled(){ return false; }

	@Override
	public final List search(CharSequence filter) {
		try
		{
			// Searches by presenter id with the filter text, passing an empty HashMap as the last
			// argument.
			this.presentations = presentationManager.searchByPresenter(speaker.getId(), filter, new HashMap<String, String>());
		}
		catch (SQLException e)
		{
			// On a database error the field keeps its earlier value, and that value is returned.
			this.showDatabaseError();
		}
		
		return this.presentations;	
	}
	
	@Override
	public final void showResults(List listdata) {
		
		// Built from the presentations field rather than listdata, reusing the presentation
		// manager and image loader, with number formats taken from config.
		this.presentationAdapter = new PresentationAdapter(this, R.layout.speakers_presentation_list, presentations, presentationManager, imageLoader, true, true, true, true, 
				 new PresentationTitleNumberDisplay(getConfig().getPresNumberFormat(), getConfig().hasPresentationNumbers()),
				 getConference(), 
				 new DisplayOptionsBuilder().cacheInMemory().cacheOnDisk(true).resetViewBeforeLoading().build(), 
				 new SessionNumberFormatter(getConfig().getSessionNumberFormat()));	
		this.setListAdapter(this.presentationAdapter);
	}

	public final boolean isGrouped() {return false;}
	
	@Override
	protected final void setupActionBar() {
		
		this.actionBarItems = ActionBarFactory.create(15, getConference());
		// The title joins two configured labels with a space.
		this.actionBarItems.setTitle(labels.getLabel(1) + " " + labels.getLabel(24));
		
		setBanner( new BannerBuilder(getAppInfo(), getBannerController(), this.imageLoader, getDisplayOptions()).build("People") );
	} //setupActionBar() 
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.share:
				// The share item opens the presenter's shareable; other items fall through to the
				// base class.
				Navigator.openShareable(this, new PresenterShareable(speaker));
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	//Button from secondary menu was clicked.
	@Override
	public final void onMenuAction(String buttonChoice)
	{
		// Only button choice "39" is handled: it adds the presenter as a device contact using
		// name, cell phone, office phone and email.
		if (buttonChoice.equals("39")) {
			if (speaker.hasBeenAddedToContacts()) {
				Toast.makeText(this, "Contact has already been added.", Toast.LENGTH_SHORT).show();
			} else {
				boolean flag = ContactUtils.addContact(speaker.getFirstName() + " " + speaker.getLastName(), speaker.getCellPhone(),
							speaker.getOfficePhone(), speaker.getEmail());
				if (flag) {
					Toast.makeText(this, "Contact Added", Toast.LENGTH_SHORT).show();
					// On success the flag "1" is saved through presenterManager, so
					// hasBeenAddedToContacts blocks a second add.
					speaker.setAddedToContacts("1");
					presenterManager.update(speaker);
				} else {
					Toast.makeText(this, "Contact could not be added.", Toast.LENGTH_LONG).show();
				}
			}
		}
	}
	
	
}
