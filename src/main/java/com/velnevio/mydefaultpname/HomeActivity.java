/*
 * Runs the home screen: a tappable menu image whose regions open app sections, a row of
 * configurable icon buttons, a rotating sponsor image and a one-time rating prompt. onCreate may
 * start the intro audio, sets the layout and loads the eight hotspot regions for the current
 * orientation. onResume loads the menu image, attaches the touch listener that leads to
 * handleTouch, and builds the icon row from comma-separated specs through makeSpotView. It also
 * picks the next sponsor and may show the rating dialog. onPause releases the images and empties
 * the icon row, so the next onResume can rebuild it from scratch.
 */
package com.velnevio.mydefaultpname;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.database.loaders.BadgeCountLoader;
import com.velnevio.mydefaultpname.hotspots.HotspotRegion;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.images.FileCache;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.news.NewsLoader;
import com.velnevio.mydefaultpname.reporting.ReportingStats;
import com.velnevio.mydefaultpname.service.IntroAudioService;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.mydefaultpname.utils.PrefsUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.graphics.ViewUtils;
import com.crashlytics.android.Crashlytics;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.HashMap;

@SuppressLint("NewApi")
public class HomeActivity extends BaseActivity {
	
	/**
	 * Static, so it is shared by every instance in the process and survives re-creation; each
	 * onResume with a sponsor set advances it, giving sponsor 1, 2, 3, then 1 again.
	 */
	private static int sponsorRotation = 0;
	
	/**
	 * Filled in onCreate for the orientation at that time and read by handleTouch; handleTouch
	 * needs onCreate to have run first.
	 */
	HotspotRegion presentationsHotspot = null;
	HotspotRegion postersHotspot = null;
	HotspotRegion exhibitorsHotspot = null;
	HotspotRegion speakersHotspot = null;
	HotspotRegion mapsHotspot = null;
	HotspotRegion socialHotspot = null;
	HotspotRegion infoHotspot = null;
	HotspotRegion audioHotspot = null;
	
	/**
	 * Rebuilt by each onResume that shows the footer; a view stays null when its spec has fewer
	 * than two comma parts.
	 */
	View submenuView1 = null;
	View submenuView2 = null;
	View submenuView3 = null;
	View submenuView4 = null;
	View submenuView5 = null;
	ImageView sponsorImage = null;
	TextView titleView = null;
	ImageView lilyPadImage = null;
	
	/**
	 * One listener instance holds this activity and is attached again on each resume.
	 */
	private OnTouchListener touchListener = new HomeTouchListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Identify the user to Crashlytics
		Crashlytics.setUserIdentifier(getAccount().getAccountID());
		
		// If params include an audio intro to play,
		// and the audio hasn't yet been played,
		// start the audio
		if (StringUtils.isNotEmpty(getAppInfo().getAudioIntro()) &&
				"-1".equals(PrefsUtils.getString(getConference().getClientId()+"audioPlayed"+getConference().getEventId()))){
				
			// The preference key joins client ID, "audioPlayed" and event ID, so the intro plays
			// once per client and event; storing "audioPlayed" afterwards makes the "-1" check
			// fail on later creates.
			Intent i = new Intent(getApplicationContext(), IntroAudioService.class);
			// The extra's value is its own key; the service is started before the preference is
			// written.
			i.putExtra(IntroAudioService.EXTRA_PLAY_INTRO, IntroAudioService.EXTRA_PLAY_INTRO);
	        startService(i); 
	        PrefsUtils.putString(getConference().getClientId()+"audioPlayed"+getConference().getEventId(), "audioPlayed");			
		}
		
		// Full screen in landscape
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// Only a landscape create hides the status bar; the flag is set before the content
			// view.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
								WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		setContentView(R.layout.home);

		// Load the hotspots for the current orientation
		int orient = getResources().getConfiguration().orientation;
		// Each hotspot is chosen by the orientation read at creation and the event ID from
		// IntentFactory.
		String eventID = IntentFactory.getEventId();
		presentationsHotspot = HotspotRegion.forPresentations(orient, eventID);
		postersHotspot = HotspotRegion.forPosters(orient, eventID);
		exhibitorsHotspot = HotspotRegion.forExhibitors(orient, eventID);
		infoHotspot = HotspotRegion.forInfo(orient, eventID);
		mapsHotspot = HotspotRegion.forMaps(orient, eventID);
		socialHotspot = HotspotRegion.forSocial(orient, eventID);
		audioHotspot = HotspotRegion.forAudio(orient, eventID);
		speakersHotspot = HotspotRegion.forSpeakers(orient, eventID);
		
		// Looked up once here; onResume and onPause both use this reference.
		lilyPadImage = (ImageView) findViewById(R.id.lillypads);
	}

	@Override
	public void onResume() {
		super.onResume();		

		//Load lily pad image from cache if available, otherwise download
		File cachedLilyPads = FileCache.getFile(getMenuUrl());
		// A cached file is decoded directly into a bitmap; otherwise the image loader is given the
		// same orientation-based URL.
		if(cachedLilyPads != null && cachedLilyPads.exists()) {
			Bitmap thisBitmap = BitmapFactory.decodeFile(cachedLilyPads.getAbsolutePath());
			lilyPadImage.setImageBitmap(thisBitmap);
		} else {
			 imageLoader.displayImage(lilyPadImage, (getMenuUrl()));
		}
		
		// Touches on the menu image end in handleTouch, which maps the point to a hotspot.
		lilyPadImage.setOnTouchListener(touchListener);
		
		// Hide the footer in landscape unless the device is xl, otherwise add the button row at the bottom
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && !getResources().getBoolean(R.bool.isxl)) {
			// Landscape on a non-xl device shows no footer, so no submenu views are built on this
			// resume.
			findViewById(R.id.home_footer).setVisibility(View.GONE);
		} else {
		
			// The icons are added in spot order 1 to 5; onPause clears this row, so repeated
			// resumes do not stack extra copies.
			LinearLayout homeIcons = (LinearLayout) findViewById(R.id.home_icons);

			// Create UI views
			submenuView1 = makeSpotView(getAppInfo().getSubmenuSpot1());
			submenuView2 = makeSpotView(getAppInfo().getSubmenuSpot2());
			submenuView3 = makeSpotView(getAppInfo().getSubmenuSpot3());
			submenuView4 = makeSpotView(getAppInfo().getSubmenuSpot4());
			submenuView5 = makeSpotView(getAppInfo().getSubmenuSpot5());

			// Null means the spec was too short or named a download type other than slides or
			// posters, so that slot is left out.
			if(submenuView1 != null) {
				homeIcons.addView(submenuView1);
			}
			if(submenuView2 != null) {
				homeIcons.addView(submenuView2);
			}
			if(submenuView3 != null) {
				homeIcons.addView(submenuView3);
			}
			if(submenuView4 != null) {
				homeIcons.addView(submenuView4);
			}
			if(submenuView5 != null) {
				homeIcons.addView(submenuView5);
			}
		} 
		
		// Rotate through the sponsor images
		if(StringUtils.isNotEmpty(getAppInfo().getSponsor1())) {
			// Only sponsor 1 is checked for content; when it is empty no sponsor is shown and the
			// rotation does not advance.
			sponsorImage = (ImageView) findViewById(R.id.sponsor);
			String[] sponsorParts = null;
			// The counter is read and then incremented; for example, a value of 4 gives 4 % 3 = 1,
			// so sponsor 2 is shown.
			switch(sponsorRotation++ % 3) {
				case 0:
					sponsorParts = getAppInfo().getSponsor1().split(",");
					break;
				case 1:
					sponsorParts = getAppInfo().getSponsor2().split(",");
					break;
				case 2:
					sponsorParts = getAppInfo().getSponsor3().split(",");
					break;
				default:
					sponsorParts = null;
					break;
			}
			// The third part is the sponsor image file
			if(sponsorParts.length >= 3) {
				// A sponsor spec is comma-separated and its third part is the image file name; for
				// "a,b,logo.png", "logo.png" is appended to the upload path. The image is cached
				// on disk and not scaled, and a spec with fewer than three parts leaves the image
				// unset and not clickable.
				imageLoader.displayImage(
					sponsorImage, 
					"http://www.conference-media.example/upload/app/sponsors/" + sponsorParts[2], 
					new DisplayOptionsBuilder().cacheOnDisk(true).imageScaleType(ImageScaleType.NONE).build(),
					new SponsorImageLoadListener(this));
				
				// The click listener receives the whole parts array, not just the file name.
				sponsorImage.setOnClickListener(new SponsorClickListener(this, sponsorParts));
			}
		}

		// Set to true only when every rating condition below is met.
		boolean rate = false;

		// displays app rating dialog if criteria met
		if (!getAccount().getAppClientID().equals(PrefsUtils.getString("rateAppShowed"))) {
			
			// Reached only while the stored "rateAppShowed" value differs from this account's app
			// client ID, which limits the prompt to once per client ID.
			String props = getAppInfo().getRateAppProps(); 
			
			if (StringUtils.isNotEmpty(props)){
			
				// multiple criteria separated by @@@
				String[] parse = props.split("@@@");
				
				// The spec must have exactly three "@@@"-separated numeric thresholds: minutes
				// used, signings and alerts. For "30@@@2@@@5", the dialog needs at least 30
				// minutes, 2 signings and 5 alerts.
				if (parse.length == 3){
					
					HashMap<String, String> rateParams = new HashMap<String, String>();
					rateParams.put("appClientID", getAccount().getAppClientID());
					rateParams.put("appEventID", getAccount().getAppEventID());
					
					// The usage figures come from the account and the activity's database helper.
					ReportingStats stats = new ReportingStats(getAccount(), databaseHelper);

					// must satisfy all
					if (stats.getMinutesUsed() >= Long.parseLong(parse[0]) &&
						stats.getSigningsCount() >= Integer.parseInt(parse[1]) &&
						stats.getAlertsCount() >= Integer.parseInt(parse[2])) {
							rate = true;
						}
				}
			} 
		}
		
		// shows dialog
		if (rate) {
			// Not cancelable, so the user has to answer Yes or No.
			AlertDialog ratingAlert = new AlertDialog.Builder(this).create();
		    ratingAlert.setTitle("Rate Our App");
		    ratingAlert.setMessage("Please take a moment and rate our app on Google's Play Store.");
		    ratingAlert.setCancelable(false);
			ratingAlert.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new RateAppYesListener(this));
			ratingAlert.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new RateAppNoListener(this));
		    ratingAlert.setIcon(R.drawable.ic_rate_dialog);				    			
			ratingAlert.show();
			// Stored as soon as the dialog shows, whatever the answer, so the prompt does not
			// return for this client ID.
			PrefsUtils.putString("rateAppShowed", getAccount().getAppClientID());
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Pairs with onResume: images are reloaded and icons re-added there, so both are released
		// or removed here.
		DeviceUtils.releaseImage(lilyPadImage);
		DeviceUtils.releaseImage(sponsorImage);
		LinearLayout homeIcons = (LinearLayout) findViewById(R.id.home_icons);
		homeIcons.removeAllViews();
	}
	
	/**
	 * Returns the correct URL based on orientation.
	 */
	private String getMenuUrl() {
		// The cache lookup and the download in onResume both call this, so they always ask for the
		// same orientation's image.
		return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? getAppInfo().getLandMenu() : getAppInfo().getPortMenu();	
	}
	
	/** 
	 * Returns the badge count
	 */
	private int getBadgeCount() {
		// Feeds both "messages" icon variants built in makeSpotView.
		return BadgeCountLoader.getBadgeCount(databaseHelper, getConfig());
	}
	
    /*
     * Get the appropriate view for a menu icon
     */ 
    private View makeSpotView(String action) {
    	// Parses a spec such as "screen,settings" or "x,download,y,slides". A first part of
    	// "screen" selects by the second part, and other specs mostly select by the second part. A
    	// first part of "evaluation" is tested only after the download, datasynch and snapshot
    	// checks. Any unknown name falls back to the rate-app button.
    	String[] dlOption = action.split(",");
    	if(dlOption.length < 2) {
    		return null;
    	}
    	View result = null;
    	
    	// The first item says whether the button opens a screen
		if(dlOption[0].equals("screen")) {
    		if(dlOption[1].equals("settings")) {
    			result = createIconButton(R.drawable.menu2iconsettings, R.string.settings, new SettingsClickListener(this));
    		} else if(dlOption[1].equals("sponsors")) {
    			result = createIconButton(R.drawable.menu2iconsponsors, R.string.sponsors, new SponsorsClickListener(this));
    		} else if(dlOption[1].equals("social")) {
    			result = createIconButton(R.drawable.menu2iconsocial, R.string.social, new SocialClickListener(this));
    		} else if(dlOption[1].equals("photos")) {
    			result = createIconButton(R.drawable.menu2iconphotos, R.string.photos, new PhotosClickListener(this));
    		} else if(dlOption[1].equals("twitter")) {
    			result = createIconButton(R.drawable.menu2icontwitter, R.string.share_tweet, new TwitterClickListener(this));
    		} else if(dlOption[1].equals("facebook")) {
    			result = createIconButton(R.drawable.menu2iconsocial, R.string.facebook, new FacebookClickListener(this));
    		} else if(dlOption[1].equals("messages")) {
    			result = createBadgeIcon(R.drawable.alerts, R.string.messages, new MessagesClickListener(this), getBadgeCount());
    		} else if(dlOption[1].equals("ataglance")) {
    			result = createIconButton(R.drawable.menu2iconataglance, R.string.at_a_glance, new AtAGlanceClickListener(this));
    		} else if(dlOption[1].equals("maps")) {
    			result = createIconButton(R.drawable.menu2iconmaps, R.string.maps, new MapsClickListener(this));
    		} else if(dlOption[1].equals("tasks")) {
    			result = createIconButton(R.drawable.menu2iconscavengerhunt, R.string.scavenger_hunt, new TasksClickListener(this));
    		} else if(dlOption[1].equals("news")) {
    			// The loader is opened only to read the unread count and is closed before the
    			// badge view is built.
    			NewsLoader builder = new NewsLoader(getApplicationContext(), getConfig());
    			int badgeCount = builder.getUnreadCount();
    			builder.close();
    			result = createBadgeIcon(R.drawable.menu2news, R.string.news, new NewsClickListener(this), badgeCount);
    		} else if(dlOption[1].equals("taskleaders")) {
    			result = createIconButton(R.drawable.menu2iconleaderboard, R.string.leaderboard, new TaskLeadersClickListener(this));
    		} else if(dlOption[1].equals("search")) {
    			result = createIconButton(R.drawable.menu2iconuniversalsearch, R.string.universal_search, new SearchClickListener(this));
    		} else {
    			// default
    			result = createIconButton(R.drawable.menu2iconrateapp, R.string.rate_app, new RateAppClickListener(this));
    		}
    	} else if(dlOption[1].equals("download")) {
    		// A download spec needs a fourth part naming the content; a fourth part other than
    		// "slides" or "posters" leaves the result null.
    		if(dlOption.length < 4) {
    			return null;
    		}
    		if(dlOption[3].equals("slides")) {
    			result = createIconButton(R.drawable.menu2icondlpresentations, R.string.download_all_slides, new DownloadSlidesClickListener(this));
    		} else if(dlOption[3].equals("posters")) {
    			result = createIconButton(R.drawable.menu2icondlposters, R.string.download_all_posters, new DownloadPostersClickListener(this));
    		}
    	} else if(dlOption[1].equals("datasynch")) {
    		result = createIconButton(R.drawable.menu2icondatasync, R.string.synch_event_data, new DataSyncClickListener(this));
    	} else if(dlOption[1].equals("snapshot")) {
    		result = createIconButton(R.drawable.menu2iconwebsites, R.string.my_summary, new SnapshotClickListener(this));
    	} else if(dlOption[0].equals("evaluation")) {
    		result = createIconButton(R.drawable.menu2iconevaluation, R.string.evaluation, new ExternalLinkClickListener(this, dlOption));
    	} else if(dlOption[1].equals("external")) {
    		// The third part picks the icon, evaluation or website, while the listener gets the
    		// full spec.
    		if(dlOption[2].equals("Menu2iconEvaluation")) {
    			result = createIconButton(R.drawable.menu2iconevaluation, R.string.evaluation, new ExternalLinkClickListener(this, dlOption));
    		} else {
    			result = createIconButton(R.drawable.menu2iconwebsites, R.string.website, new ExternalLinkClickListener(this, dlOption));
    		}
    	} else if(dlOption[1].equals("internal")) {
    		result = createIconButton(R.drawable.menu2iconwebsites, R.string.website, new InternalLinkClickListener(this, dlOption));
    	} else if(dlOption[1].equals("messages")) {
    		result = createBadgeIcon(R.drawable.menu2iconalerts, R.string.messages, new MessagesClickListener(this),getBadgeCount());
    	} else if(dlOption[1].equals("scan")) {
    		result = createIconButton(R.drawable.menu2iconscancode, R.string.qr, new ScanClickListener(this));
    	} else if(dlOption[1].equals("tasks")) {
    		result = createIconButton(R.drawable.menu2iconscavengerhunt, R.string.scavenger_hunt, new TasksClickListener(this));
    	} else {
    		result = createIconButton(R.drawable.menu2iconrateapp, R.string.rate_app, new RateAppClickListener(this));
    	}
    	return result; 	
    }

    /** 
     * Create a basic button from an image
     */
    private View createIconButton(int res, int label, OnClickListener listener) {
        // Width and height FILL_PARENT with weight 1 share the row's width equally among the
        // icons; the returned view is the ViewUtils labelled wrapper, not the bare button.
        ImageButton b = new ImageButton(this);
        b.setImageResource(res);
        b.setLayoutParams(new LinearLayout.LayoutParams(
        			LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1));
        b.setPadding(5, 0, 5, 0);
        b.setClickable(true);
        b.setOnClickListener(listener);
        b.setScaleType(ScaleType.FIT_CENTER);
        b.setAdjustViewBounds(true);
        
        //Set selected graphic
        if(DeviceUtils.isJellyBeanOrLater()) {
        	// setBackground exists only from Jelly Bean, so older versions use the deprecated
        	// setBackgroundDrawable.
        	b.setBackground(getResources().getDrawable(R.drawable.image_button_selection));
        } else {
        	b.setBackgroundDrawable(getResources().getDrawable(R.drawable.image_button_selection));
        }
        return ViewUtils.labelled(b, getString(label));
    }

    /**
     * Create a badge view.
     */
    private View createBadgeIcon(int res, int label, OnClickListener listener, int badgeCount) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
        // Inflated with no parent, so layout parameters are set explicitly below before the view
        // joins the row.
        View badgeIcon = inflater.inflate(R.layout.badge_icon, null);		
		ImageView icon = (ImageView) badgeIcon.findViewById(R.id.icon);		
		icon.setImageResource(res);				
		badgeIcon.setOnClickListener(listener);
		badgeIcon.setPadding(5, 0, 5, 0);
		badgeIcon.setClickable(true);
		badgeIcon.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1));		
		TextView badgeCountText = (TextView) badgeIcon.findViewById(R.id.badge_count);
		// A count of zero hides the badge; any other value is shown as text, such as "3".
		if(badgeCount == 0) {
			badgeCountText.setVisibility(View.GONE);
		} else {
			badgeCountText.setText(String.valueOf(badgeCount));
		}
		//Set selected graphic
		if(DeviceUtils.isJellyBeanOrLater()) {
			icon.setBackground(getResources().getDrawable(R.drawable.image_button_selection));
		} else {
			icon.setBackgroundDrawable(getResources().getDrawable(R.drawable.image_button_selection));
		}
        return ViewUtils.labelled(badgeIcon, getString(label));
    }
	
	public void gotoSettings(View v) {
		Navigator.openSettings(this, 0);
	}

	/**
	 * Opens the audio page if not basic event
	 */
	public void gotoAudio(View v) {
		// Accounts at the "Basic" access level get a toast instead of the audio screen.
		if(getAccount().getAccountAccessLevel().equals("Basic")) {
			Toast.makeText(this, "You do not have access to audio", Toast.LENGTH_LONG).show();
		}else{
			Navigator.openMenu(this, 16, false);
		}
	}

	public void downloadAllPresentations(View v) {
		// Presentations wait for event info to download; posters below check their own flag but
		// show the same message.
		if(getAccount().isEventInfoDownloaded()) {
			Navigator.openImageDownloadOne(this);
		} else {
			Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
		}
	}

	public void downloadAllPosters(View v) {
		if(getAccount().isPostersDownloaded()){
			Navigator.openImageDownloadTwo(this);
		} else {
			Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
		}
	}	
	
	/**
	 * Goes to QR scanner
	 */
	public void scanQR(View v) {
		// Can not scan until event info is synced
		if(!getAccount().isEventInfoDownloaded()) {
			Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
		} else {
			Navigator.openSimpleScanner(this);
		}
	}
	
	public void synchData(View v) {
		// Retrieval runs on the application context, and the toast shows at once without waiting
		// for it to finish.
		Navigator.startEventInfoRetrieval(getApplicationContext(), getConference().getEventId());
    	Toast.makeText(this, "Event Data is being updated in the background.", Toast.LENGTH_LONG).show();
	}
	
	public void editMyProfile(View v) {
		Navigator.finishAttendeeProfile(this);
	}
	
	public void gotoSocial(View v) {
		Navigator.openMenu(this, 14, false);
	}
	
	public void gotoPhotos(View v) {
		Navigator.openMenu(this, 14, false);
	}
	
	public void gotoTwitter(View v) {
		Navigator.openUrlOrWebview(this, getAppInfo().getTwitterURL());
	}
	
	public void gotoFacebook(View v) {
		Navigator.openUrlOrWebview(this, getAppInfo().getFacebookURL());
	}

	public void gotoExhibitors(View v) {
		// The app setting chooses between the two exhibitor map screens.
		if(getAppInfo().noExHub()){ 
			Navigator.openExhibitorMapView(this);
		}else{ 
			Navigator.openExhibitorMap(this); 
		}
	}
	
	public void rateApp(View v) {
		// The store listing is looked up by this app's own package name.
		Navigator.openAppStoreListing(this, this.getPackageName());
	}
	
	public void gotoSponsors(View v) {
		Navigator.openBoothSponsorSearch(this);
	}
	
	// The "messages" link in the submenu
	public void gotoMessages(View v) {
		Navigator.openMessageSearch(this);
	}
	
	@Override
	protected final void setupActionBar() {
		// The action bar items come from the factory, and the banner is built under the "Home"
		// key.
		actionBarItems = ActionBarFactory.create(7, getConference());
		setBanner(new BannerBuilder(getAppInfo(), getBannerController(), imageLoader, getDisplayOptions()).build("Home"));
	}

	/**
	 * Opens the screen behind the hotspot at the touched point.
	 */
	static void handleTouch(HomeActivity activity, float x, float y) {
		// Hotspots are tested in a fixed order and only the first match acts, so where regions
		// overlap the earlier one wins. Maps and info have no configuration gate, and a point
		// outside every region does nothing.
		if (EventScribeApplication.getConfigInfo().hasPresentations() && activity.presentationsHotspot.contains(x, y)) {
			Navigator.openMenu(activity, 2, false);
		} else if (EventScribeApplication.getConfigInfo().hasPosters() && activity.postersHotspot.contains(x, y)) {
			Navigator.openMenu(activity, 3, false);
		} else if (activity.mapsHotspot.contains(x, y)) {
			Navigator.openMapTraverse(activity);
		} else if ((EventScribeApplication.getConfigInfo().showSpeakerBios() || EventScribeApplication.getConfigInfo().hasPosters()
				|| EventScribeApplication.getConfigInfo().hasAttendees() || EventScribeApplication.getConfigInfo().hasAppUsers())
				&& activity.speakersHotspot.contains(x, y)) {
			Navigator.openBrowseByConfig(activity);
		} else if (EventScribeApplication.getConfigInfo().hasExhibitors() && activity.exhibitorsHotspot.contains(x, y)) {
			activity.gotoExhibitors(null);
		} else if (EventScribeApplication.getConfigInfo().hasSocial() && activity.socialHotspot.contains(x, y)) {
			activity.gotoSocial(null);
		} else if (activity.infoHotspot.contains(x, y)) {
			Navigator.openEventInfo(activity);
		} else if (EventScribeApplication.getConfigInfo().showAudio() && activity.audioHotspot.contains(x, y)) {
			activity.gotoAudio(null);
		}
	}
}
