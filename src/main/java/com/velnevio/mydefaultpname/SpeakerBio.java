/*
 * Shows one speaker's detail page: a list header with photo, name, position, organisation,
 * location and HTML bio, above a list of that speaker's posters. onCreate loads the speaker by the
 * "posterPresenterID" intent extra and builds the header. If sharing isn't suppressed, it also
 * starts a short-link request. It can add a secondary menu driven by config JSON, and onMenuAction
 * handles that menu's actions. The poster list comes from search, which queries by presenter name
 * and stores the result in the posters field. showResults builds the adapter from that field, and
 * item clicks map list positions back to it past the header row.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.adapter.PosterAdapter;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.images.listeners.ProgressBarImageListener;
import com.velnevio.mydefaultpname.menu.MenuActionListener;
import com.velnevio.mydefaultpname.menu.SecondaryMenuController;
import com.velnevio.mydefaultpname.menu.items.MenuBuilder;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterDisplayActivity;
import com.velnevio.mydefaultpname.posters.PosterManager;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeaker;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerShareable;
import com.velnevio.mydefaultpname.posters.speakers.SpeakerDataManager;
import com.velnevio.mydefaultpname.labels.LabelFormatter;
import com.velnevio.mydefaultpname.utils.ContactUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.graphics.TextViewUtils;

import java.util.List;

/**
 * Detailed information about a single speaker.
 * 
 */
public class SpeakerBio extends BaseListActivity implements MenuActionListener {

	/**
	 * Loaded once in onCreate and read by nearly every other method; it is updated when a contact
	 * is added.
	 */
	PosterSpeaker speaker = null;
	private List<PosterData> posters = null;
	private ArrayAdapter<PosterData> posterAdapter = null;
	private PosterManager posterManager = null;
	private LabelFormatter labels = null;
	
	private SpeakerDataManager speakerDataManager = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setupActionBar reads labels for the title, so labels is assigned before super.onCreate
		// and before anything else in this method.
		labels = new LabelFormatter(this.getConfig().getLabels());
		super.onCreate(savedInstanceState);

		// Closed in onDestroy.
		speakerDataManager = new SpeakerDataManager(this.getApplicationContext(), this.getConference()); 		
		speaker = this.speakerDataManager.getSpeaker(this.getIntent().getStringExtra("posterPresenterID"));

		this.posterManager = new PosterManager(this);

		// set up header
		LayoutInflater inflater = this.getLayoutInflater();
		View header = inflater.inflate(R.layout.speaker_bio_list_header, null);

		ImageView profilePhoto = (ImageView)header.findViewById(R.id.bio_pic);
		ProgressBar progressBar = (ProgressBar)header.findViewById(R.id.progressBar);
		
		// Unless config suppresses sharing, a short link is requested for this speaker, keyed by
		// speaker id, data type and event id. The share URL carries the account, event and client
		// ids and the presenter id, leaves the presentation, booth and poster ids empty, and sets
		// postpres to "1".
		if(!getConfig().supressSharing()){
			BitlyData bitlyData = new BitlyData();
			bitlyData.setDataId(speaker.getId());
			bitlyData.setDataType("PosterSpeakerData");
			bitlyData.setAppEventID(this.getConference().getEventId());
			String shareURL = String.format(
					"http://www.conference-app.example/2013/app/tweets.asp?AccountID=%s&EventID=%s&ClientID=%s&PresentationID=%s&BoothID=%s&PresenterID=%s&PosterID=%s&postpres=%s", 
					this.getAccount().getAccountID(),
					this.getAccount().getAccountEventID(),
					this.getAccount().getAccountClientID(),
					"", "",
					this.speaker.getId(),
					"",
					"1");
			Navigator.startBitlyService(this.getApplicationContext(), bitlyData, shareURL);
		}
		
		
		// A photo needs both the global speaker-photo setting and an icon on this speaker. The
		// image view stays invisible while loading, with the progress bar handed to the listener;
		// otherwise both views are removed from layout.
		if (EventScribeApplication.getConfigInfo().showSpeakerPhotos() && this.speaker.hasIcon()) {
			profilePhoto.setVisibility(View.INVISIBLE);
			// Speaker photos are cached both on disk and in memory.
			DisplayOptions options = new DisplayOptionsBuilder()
				.cacheOnDisk()
				.cacheInMemory(true)
				.considerExifParams()
				.build();
			imageLoader.displayImage(profilePhoto, speaker.getIconURL(), options, new ProgressBarImageListener(progressBar));
		} else {
			profilePhoto.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
		}
		TextView nameText = (TextView) header.findViewById(R.id.name);
		nameText.setText(this.speaker.getPresenterName());

		TextView positionText = (TextView) header.findViewById(R.id.position);
		String position = this.speaker.getPosition();
		// The position value is given as both the test and the text; View.GONE is the state used
		// when it is hidden.
		TextViewUtils.setTextOrHide(positionText, position, position, View.GONE);

		TextView organizationText = (TextView) header.findViewById(R.id.organization);
		organizationText.setText(this.speaker.getOrganization());

		TextView cityStateText = (TextView) header.findViewById(R.id.city_state_tv);
		String cityState = this.speaker.getCityState();
		TextViewUtils.setTextOrHide(cityStateText, cityState, cityState, View.GONE);

		TextView countryText = (TextView) header.findViewById(R.id.country_tv);
		// The match is exact and case-sensitive, so only "United States" and "US" hide the
		// country; "us" or "USA" would still be shown.
		if ("United States".equals(this.speaker.getCountry()) || "US".equals(this.speaker.getCountry())) {
			countryText.setVisibility(View.GONE);
		} else {
			String country = this.speaker.getCountry();
			TextViewUtils.setTextOrHide(countryText, country, country, View.GONE);
		}

		// bio
		TextView bioText = (TextView) header.findViewById(R.id.bio);
		// The bio is treated as HTML, so markup in it is rendered, not shown as text.
		bioText.setText(Html.fromHtml(this.speaker.getBio()));

		// set up the list view
		this.getListView().addHeaderView(header, null, false);
		// Both the divider drawable and its height are cleared so rows have no separators.
		this.getListView().setDivider(null);
		this.getListView().setDividerHeight(0);
		
		
		// Hook up the menu...
		boolean useMenu = 
			StringUtils.isNotEmpty(this.getConfig().getSpeakerJson()) 
			&& this.getConfig().getHomeScreenVersion() > 1;
		
		if (useMenu){
			SecondaryMenuController menu = new SecondaryMenuController(this, this.imageLoader, this.getConference());
			
			// The builder carries the event, a bookmark callback, this activity as the action
			// listener, a shareable for the speaker and the speaker itself; buildMenu then lays
			// the icons out from the JSON.
			MenuBuilder menuBuilder = new MenuBuilder(this)
				.setEvent(this.getConference())
				.setMenuListener(new BookmarkMenuCallback(this))
				.setActionListener(this)
				.setShareable(new PosterSpeakerShareable(speaker.getId(), this.getConference().getEventName()))
				.withSpeaker(speaker);
			
			ImageView backgroundImage = (ImageView)findViewById(R.id.secondary_menu_background_iv);
			LinearLayout icons = (LinearLayout)findViewById(R.id.secondary_menu_icons);
			RelativeLayout menuView = (RelativeLayout)findViewById(R.id.secondary_menu);
			menu.buildMenu(
				this.getConfig().getSpeakerJson(), 
				backgroundImage,
				menuView,
				icons,
				menuBuilder);
		}
	}
	
	@Override
	protected final int getLayoutId() {
		return R.layout.speaker_view;
	}
	
	@Override
	public final void onMenuAction(String action) {

		// "39" is the only action handled here; every other action string is ignored.
		if(action.equals("39"))
		{			
			// The contact-added flag is persisted, so a second tap, even after a restart, shows a
			// notice instead of adding a duplicate.
			if(this.speaker.isContactAdded()){
				Toast.makeText(this, "Contact has already been added.", Toast.LENGTH_SHORT).show();
			}else{

	    		// Only the full name, first and last joined by a space, is passed; the other three
	    		// contact fields are null.
	    		boolean contactAdded = ContactUtils.addContact(speaker.getFirstName() + " " + speaker.getLastName(), null, null, null);

	    		if(contactAdded){
	        		Toast.makeText(this, "Contact Added", Toast.LENGTH_SHORT).show();
	        		// The flag is stored as "1" and the speaker saved at once, so the check above
	        		// sees it next time.
	        		this.speaker.setContactAdded("1");
	        		speakerDataManager.saveSpeaker(this.speaker);	
	            	
	    		}else{
		    		Toast.makeText(
		    			this, 
		    			"Contact could not be added.", 
		    			Toast.LENGTH_LONG)
		    			.show();
	    		}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The data manager opened in onCreate is released after the base class has torn down.
		this.speakerDataManager.close();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, PosterDisplayActivity.class);
		// Position 0 is the header row, so list position 1 is adapter item 0.
		intent.putExtra("posterData", this.posterAdapter.getItem(position - 1));
		startActivity(intent);
	}

	@Override
	public final boolean isSearchEnabled() {
		return false;
	}

	@Override
	public final List search(CharSequence constraint) {

		// Posters are matched by the speaker's presenter name, not by id, within the current app
		// client and event, and sorted by title ignoring case.
		QueryParams queryParams2 = new QueryParams();
		queryParams2.orderBy("posterTitleSorting COLLATE NOCASE");
		queryParams2.put("posterPresenterName", this.speaker.getPresenterName());
		queryParams2.put("appClientID", this.getAccount().getAppClientID())
			.put("appEventID", this.getAccount().getAppEventID());
		
		// The result is kept in the posters field, which showResults uses in place of its own
		// argument.
		this.posters = posterManager.query(queryParams2);
		return this.posters;
	}

	@Override
	public final void showResults(List items) {
		// The adapter is built from the posters field filled by search, not from the items
		// argument; image display follows the poster-images config flag.
		this.posterAdapter = new PosterAdapter(this, this.posters, this.posterManager, this.imageLoader, true, true, true, 
				StringUtils.isTrue(EventScribeApplication.getConfigInfo().getShowPosterImages()), getConference());
		this.setListAdapter(this.posterAdapter);
	}

	public final boolean isSortEnabled() {
		return false;
	}
	
	@Override
	protected final void setupActionBar() {
		this.actionBarItems = ActionBarFactory.create(15, this.getConference());
		// The title is two configured labels joined by a space.
		this.actionBarItems.setTitle(this.labels.getLabel(2) 
						+ " " + this.labels.getLabel(24));
		
		this.setBanner(new BannerBuilder(
				getAppInfo(),
				getBannerController(),
				imageLoader, 
				getDisplayOptions())
				.build("Default"));		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		boolean handled = false;
		// Only the share item is handled here; it opens a share for this speaker. Any other item
		// falls through to the base class.
		switch(item.getItemId()){
			case R.id.share:  		
				PosterSpeakerShareable spShare = new PosterSpeakerShareable(speaker.getId(), this.getConference().getEventName());
				Navigator.openShareable(this, spShare);
				handled = true;
				break;
		}
		if(!handled){
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

}
