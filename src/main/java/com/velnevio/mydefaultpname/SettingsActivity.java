/*
 * Builds a grouped settings list and acts on taps in it, with the set of rows chosen by the
 * integer settingsOption extra from the launching intent. Option 0 gives the full list with
 * technical support, download, app and user rows, and any other value gives a shorter list of
 * container rows. search fills menuItems and keeps the toggle rows in fields, and showResults
 * wraps menuItems in a GroupedSettingsAdapter. onItemClick then picks an action by comparing the
 * tapped row's subtitle with the same strings. The internet check runs in a headless AsyncFragment
 * found by tag, and internetTestPassed carries its result from runInternetTest to
 * showInternetTestResult.
 */
package com.velnevio.mydefaultpname;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountSaver;
import com.velnevio.mydefaultpname.account.BasicProfileActivity;
import com.velnevio.mydefaultpname.actionbar.fragments.AsyncFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.DialogFrag;
import com.velnevio.mydefaultpname.actionbar.fragments.InternetTestListener;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.adapter.GroupedSettingsAdapter;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.container.ContainerDownloadService;
import com.velnevio.mydefaultpname.database.ContainerDatabaseHelper;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.apps.AppDao;
import com.velnevio.mydefaultpname.events.DataEvent;
import com.velnevio.mydefaultpname.events.EventMessage;
import com.velnevio.mydefaultpname.labels.LabelFormatter;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.personal_summary.SummaryEmailer;
import com.velnevio.mydefaultpname.reporting.ReportRecordDao;
import com.velnevio.mydefaultpname.reporting.ReportingStats;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.settings.SettingsStore;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncManager;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.TaskDao;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementDao;
import com.velnevio.mydefaultpname.utils.CameraSupport;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.network.NetworkUtils;
import com.velnevio.mydefaultpname.utils.EmailUtils;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings activity, displays all app menu items.
 */
public class SettingsActivity extends BaseListActivity implements InternetTestListener {

	/** The adapter. */
	private ListAdapter adapter = null;
	
	/**
	 * Fragment that runs the internet test in the background.
	 */
	private AsyncFragment asyncFragment = null;
	
	/** The alert dialog. */
	private AlertDialog alertDialog = null;
	
	/** The ProgressDialog object. */
	ProgressDialog progressDialog = null;
	
	/** The account saver object. */
	AccountSaver accountStore = null;
	
	/** The ArrayList object.  This is the list of menu items. */
	ArrayList<SettingsItem> menuItems = null;

	/** Which set of settings to show, read from the intent. */
	public int settingsOption = 0;

	/** A model with the user's settings information. */
	SettingsInfo settingsInfo = null;
	
	/** The Database helper. */
	ContainerDatabaseHelper dbHelper = null;

	/** The SettingsStore object. */
	SettingsStore settingsStore = null;
	
	/**
	 * The toggle rows are held in fields so they can be reached after search has built them; every
	 * call to search replaces them with new objects.
	 */
	SettingsItem manualSyncItem = null;
	SettingsItem cellLargeFilesItem = null;
	SettingsItem retinaSlidesItem = null;
	
	/**
	 * Like the fields above, these are assigned only in the option 0 branch of search, so they
	 * stay null for the container list.
	 */
	SettingsItem shareInfoItem = null;
	SettingsItem saveAudioItem = null;
	SettingsItem autoPlayItem = null;
	
	/** The Dialog Fragment to show on top of the current page. */
	private DialogFrag progressFragment = null;
	
	/**
	 * Cleared when a test starts, set by runInternetTest, and read by showInternetTestResult to
	 * choose the message.
	 */
	private boolean internetTestPassed = false;
	
	/** The Hamburger labels. */
	private LabelFormatter hamburgerLabels;

	/**
	 * Set's incoming information, creates new objects.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The default of 0 selects the full list. A value of 1 also switches the banner to the
		// Event banner in setupActionBar.
		settingsOption = getIntent().getIntExtra("settingsOption", 0);	
		settingsInfo = IntentFactory.loadSettings(this);
		
		// Labels are built only for option 0, so hamburgerLabels stays null otherwise. The label
		// branches in onItemClick check for that null.
		if (settingsOption == 0) {
			hamburgerLabels  = new LabelFormatter(getConfig().getHamburgerLabels());
		}
		
		// Fields read by search and setupActionBar are assigned before the base onCreate runs.
		super.onCreate(savedInstanceState);

		accountStore = new AccountSaver(this);
		
		dbHelper = ContainerDatabaseHelper.getInstance(this);
		settingsStore = new SettingsStore(this);
	}
	
	/**
	 * Makes sure to close the ProgressDialog and alertDialog if need be.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		
		// Dialogs still showing when the activity pauses are dismissed so they do not outlive its
		// window.
		if(progressDialog!=null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		
		if(alertDialog!=null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
		
	}

	/**
	 * Closes both the account storage and settings storage, and clears the list and adapter.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Both stores are opened in onCreate and closed only here, so they stay usable for the
		// whole life of the screen.
		accountStore.close();
		settingsStore.close();
		adapter = null;
		menuItems = null;
		
	}

	/**
	 * Returns the title of the individual section.
	 */
	@Override
	protected final CharSequence getTitleText() {
		return "Settings";
	}

	/**
	 * This screen has no nav drawer.
	 */
	@Override
	public final boolean isDrawerEnabled() {
		return false;
	}

	/**
	 * Returns if search is allowed.  This screen has no search option.
	 */
	@Override
	public final boolean isSearchEnabled() {
		return false;
	}

	/**
	 * Builds the list of settings items that will be displayed.
	 */
	@Override
	public final List search(CharSequence filterText) {
		// filterText is not used. The list depends only on settingsOption, the config, the
		// account, the settings and the device.
		if (settingsOption==0) {
			ArrayList<SettingsItem> items =  new ArrayList<SettingsItem>();
			
			// The second argument is the section name. Rows of one section are added one after
			// another, so the order of the add calls sets the on-screen order.
			SettingsItem item1 = new SettingsItem(this,"Technical Support",getString(R.string.send_app_usage),R.drawable.gemiconupdatedata);
			SettingsItem item2 = new SettingsItem(this,"Technical Support",getString(R.string.email_tech_support),R.drawable.gemiconemail);
			SettingsItem item36 = new SettingsItem(this,"Technical Support",getString(R.string.check_internet),R.drawable.gemiconupdatedata);
	        items.add(item1);
	        items.add(item2);
	        items.add(item36);
	        
	        // Each toggle gets its starting state from the account or settings and a
	        // SettingsToggleListener with its own integer, from 1 to 6.
	        manualSyncItem = new SettingsItem(this, "Download/Upload Properties", getString(R.string.manual_sync), R.drawable.gemiconmanualsynch, getAccount().isManualSyncPref(), new SettingsToggleListener(this, 1));	        
	        // The row is checked when wifi-only is off, so checked means cellular data may be
	        // used.
	        cellLargeFilesItem = new SettingsItem(this, "Download/Upload Properties", getString(R.string.use_cell_large_files), R.drawable.gemicondownload, !settingsInfo.isWifiOnly(), new SettingsToggleListener(this, 6));
	        
	        SettingsItem item21 = new SettingsItem(this,"Download/Upload Properties",getString(R.string.download_all_slides),R.drawable.gemicondownload);
	        // The title comes from hamburger label 2. onItemClick matches the same label to start
	        // event data retrieval and auto sync.
	        SettingsItem item22 = new SettingsItem(this,"Download/Upload Properties",hamburgerLabels.getLabel(2),R.drawable.gemiconupdatedata);
	        saveAudioItem = new SettingsItem(this,"Download/Upload Properties",getString(R.string.save_audio_files),R.drawable.gemiconstoreddata, getAccount().isSaveAudioFiles(), new SettingsToggleListener(this, 3));
	        autoPlayItem = new SettingsItem(this,"Download/Upload Properties",getString(R.string.autoplay_premium_content),R.drawable.gemiconmanualsynch, getAccount().isAutoPlayAudio(), new SettingsToggleListener(this, 4));
	        retinaSlidesItem = new SettingsItem(this, "Download/Upload Properties", getString(R.string.download_retina_slides), R.drawable.gemiconretina, settingsInfo.isRetinaSlidesWhenAvailable(), new SettingsToggleListener(this, 5));
	        
	        SettingsItem item24 = new SettingsItem(this,"Download/Upload Properties",getString(R.string.save_favs_calendar),R.drawable.gemiconcalendar);
	        SettingsItem item37 = new SettingsItem(this,"Download/Upload Properties",getString(R.string.reset_scavenger_hunt),R.drawable.gemicondownload);
	        
			// If event set suppresscal true, remove the save to favs calendar menu item
			if(!getConfig().suppressCalSync()) {				
		        items.add(item24);
			}	        
	        
	        // Manual sync is always listed, while the calendar row above is skipped when the
	        // config suppresses calendar sync.
	        items.add(manualSyncItem);  	
	        
	        // The cellular large-files row is listed only when CameraSupport.hasCamera() returns
	        // true.
	        if (CameraSupport.hasCamera()) {
	        	items.add(cellLargeFilesItem);	        	
	        }
	
	        items.add(item21);
	        items.add(retinaSlidesItem);
	        
	        // Poster rows need both conditions: the config has posters, and its show-poster-images
	        // value passes StringUtils.isTrue.
	        boolean showPosters = false;
	        if (EventScribeApplication.getConfigInfo().hasPosters()) {
                String showPosterImages = EventScribeApplication.getConfigInfo().getShowPosterImages();
	        	if (StringUtils.isTrue(showPosterImages)) {
	        		showPosters = true;
	        	}
	        }
	        
	        if (showPosters) {
				items.add(new SettingsItem(this,
						                          "Download/Upload Properties",
						                          getString(R.string.download_all_posters),
						                          R.drawable.gemicondownload));
				items.add(new SettingsItem(this, 
				                                   "Download/Upload Properties",
				                                   getString(R.string.poster_size),
				        					       R.drawable.gemiconpostersize));
	        }

	        // The audio toggles are listed when audio is shown or when the poster audio value
	        // passes StringUtils.isTrue.
	        if (getConfig().showAudio() || StringUtils.isTrue(getConfig().getPosterAudio())) {
		        items.add(saveAudioItem);  
		        items.add(autoPlayItem);
	        }
	        
	        boolean resetScavengerHunt = false;
	        // Scavenger Hunt Reset is only offered for these account keys
	        if (getAccount().getAccountKey().equalsIgnoreCase("PPPP1111") || getAccount().getAccountKey().equalsIgnoreCase("VVVV1111")) {
	        	resetScavengerHunt = true;
	        }	
	        if (resetScavengerHunt) {
	        	items.add(item37);
	        }
	        
		// Added last so the update row ends the Download/Upload Properties section.
		items.add(item22);

	        SettingsItem item3 = new SettingsItem(this,"App Properties",getString(R.string.rate_app),R.drawable.gemiconrate);
	        SettingsItem item4 = new SettingsItem(this,"App Properties",getString(R.string.about_the_app),R.drawable.gemiconabout);

	        items.add(item3);
	        items.add(item4);

	        // The row's text is the account email itself rather than a string resource.
	        SettingsItem item6 = new SettingsItem(this,"User Properties",getAccount().getAccountEmail(),R.drawable.gemiconemail);
	        
	        // The toggle starts checked only when the share flag is exactly "1", the value
	        // ShareInfoActivity stores for sharing.
	        shareInfoItem = new SettingsItem(this, "User Properties", getString(R.string.share_my_info), R.drawable.gemiconsocial, "1".equals(getAccount().getAccountShareFlag()), new SettingsToggleListener(this, 2));
	        
	        SettingsItem item14 = new SettingsItem(this, "User Properties", getString(R.string.update_my_registration), R.drawable.gemiconsocial);
	        
	        SettingsItem item15 = new SettingsItem(this, "User Properties", hamburgerLabels.getLabel(1), R.drawable.gemiconsocial);
	        
		    // This row shows the account key and is left out on devices where
		    // DeviceUtils.isAmazonDevice() is true.
		    SettingsItem item27 = new SettingsItem(this,"User Properties",getAccount().getAccountKey(),R.drawable.gemiconpassword);
	        SettingsItem item28 = new SettingsItem(this,"User Properties",getString(R.string.unlink_current_account),R.drawable.gemiconmanualsynch);
	        SettingsItem item39 = new SettingsItem(this,"User Properties",getString(R.string.manage_content),R.drawable.gemiconstoreddata);
	        SettingsItem item41 = new SettingsItem(this, "User Properties", getString(R.string.email_summary_link), R.drawable.gemiconemail);
	        
	        items.add(item39);
	        
	        // The registration update row appears only when the app info's create-account style
	        // passes StringUtils.isTrue.
	        if (StringUtils.isTrue(getAppInfo().getEventCreateAccStyle())) {
	        	items.add(item14);
	        }
	       
	        // Only show the Profile option if the event has AppUsers
	        if (getConfig().hasAppUsers()) {
		        items.add(shareInfoItem);
		        items.add(item15);
	        }
	        
	        items.add(item6);
	        if (!DeviceUtils.isAmazonDevice()) {
	        	items.add(item27);
	        }
	        items.add(item41);
	        items.add(item28);
	        
	        // menuItems keeps the last built list, and showResults and onItemClick work from it.
	        menuItems = items;
		} else {
			// Any non-zero option builds the container list, which has no technical support or
			// account rows.
			ArrayList<SettingsItem> items = new ArrayList<SettingsItem>();
			
			SettingsItem item3 = new SettingsItem(this,"App Properties",getString(R.string.rate_app),R.drawable.gemiconrate);
	        SettingsItem item4 = new SettingsItem(this,"App Properties",getString(R.string.about_the_app),R.drawable.gemiconabout);
	        retinaSlidesItem = new SettingsItem(this,"Download/Upload Properties",getString(R.string.download_retina_slides),R.drawable.gemiconretina, settingsInfo.isRetinaSlidesWhenAvailable(), new SettingsToggleListener(this, 5));
	        SettingsItem item22 = new SettingsItem(this,"Download/Upload Properties",getString(R.string.update_event_list),R.drawable.gemicondownload);
	        SettingsItem item24 = new SettingsItem(this,"User Properties",getString(R.string.save_favs_calendar),R.drawable.gemiconcalendar);

	        // The label names the opposite of the current mode. onItemClick uses that label to
	        // decide which way to switch.
	        SettingsItem containerJSONTesting = null;
	        if (settingsInfo.isContainerJsonTesting()) {
	        	containerJSONTesting = new SettingsItem(this,"User Properties",getString(R.string.use_normal_menu),R.drawable.gemmoreinfo);	        	
	        } else {
	        	containerJSONTesting = new SettingsItem(this,"User Properties",getString(R.string.use_alternate_menu),R.drawable.gemiconabout);	        	
	        }
	        
	        items.add(retinaSlidesItem);
	        items.add(item22);
			items.add(item24);
	        items.add(containerJSONTesting);
	        items.add(item3);
	        items.add(item4);
	        
	        menuItems = items;
		}
		
		// The raw cast lets the typed list be returned through the untyped List signature.
		return (List) menuItems;
	}
	
	/**
	 *  Sets up an adapter with built menu, so we can do something with it.
	 */
	@Override
	public final void showResults(List items) {
		// The items argument is ignored; the adapter is built from the menuItems field set by
		// search.
		adapter = new GroupedSettingsAdapter(this, menuItems);
		setListAdapter(adapter);		
	}
	
	/** The adapter of the settings list. */
	ListAdapter getMenuAdapter() {
		return adapter;
	}

	/**
	 * When a menu item is clicked.  Based on the item we take action.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Rows are told apart only by subtitle text. A row acts only when its text equals one
        // compared below, and if two strings match, the first branch in this chain wins.
        String pressedButton = ((SettingsItem) adapter.getItem(position)).subtitle;
        
        if(pressedButton.equals(getString(R.string.download_all_slides))) {
        	Navigator.openImageDownloadOne(this);
        }
        else if(pressedButton.equals(getString(R.string.download_all_posters))) {
        	Navigator.openImageDownloadTwo(this);
        } else if (pressedButton.equals(getString(R.string.update_event_list))) {
            // The download runs in a service started on the application context. A DialogFrag
            // tagged "dialog" stays up until dismissProgressDialog finds it by that tag.
            Intent intent = new Intent(EventScribeApplication.getInstance(),
                                       ContainerDownloadService.class );
            EventScribeApplication.getInstance().startService(intent);
	        progressFragment = DialogFrag.newInstance(getString(R.string.downloading));
	        progressFragment.show(getSupportFragmentManager(), "dialog");		
        } else if (pressedButton.equals(getString(R.string.use_alternate_menu))) {
        	// Turn containerJSONTesting on and finish out.
        	
        	settingsInfo.setContainerJsonTesting(true);
        	// The new mode is saved before openContainerLoad is called, so the load that follows
        	// reads the stored value.
        	settingsStore.save(settingsInfo);
        	Navigator.openContainerLoad(this);
        } else if (pressedButton.equals(getString(R.string.use_normal_menu))) {
        	// Turn containerJSONTesting off and finish out.
        	
        	settingsInfo.setContainerJsonTesting(false);
        	settingsStore.save(settingsInfo);
        	Navigator.openContainerLoad(this);
        } else if (pressedButton.equals(getString(R.string.rate_app))) {
		// This opens the Market (or in Amazon's case, their app store).
		try {
			// The store URI depends on DeviceUtils.isAmazonDevice(). Any exception from starting
			// the activity is caught and shown as an alert instead.
			Intent intent = new Intent(Intent.ACTION_VIEW);
		    if (DeviceUtils.isAmazonDevice()) {
		       intent.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + getPackageName()));
		    } else {
		       intent.setData(Uri.parse("market://details?id=" + getPackageName()));
		    }
		    startActivity(intent);
		} catch (Exception e) {
			DeviceUtils.showAlert(this, "Android Market Error", getResources().getString(R.string.market_error));
		}
        } else if (pressedButton.equals(getString(R.string.save_favs_calendar))) {
        	// Index 0 means no saving, 1 saving, and 2 saving with an alert. The stored option is
        	// preselected, and the chosen index goes to SettingsChoiceListener.
        	CharSequence options[] = new CharSequence[] {getString(R.string.no_save), getString(R.string.save), getString(R.string.save_and_alert)};
        	
        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
        	builder.setTitle(getString(R.string.save_favs_calendar));
        	builder.setSingleChoiceItems(options, settingsInfo.getCalendarFavsOption(), new SettingsChoiceListener(this));
        	
        	builder.show();
        } else if (pressedButton.equals(getString(R.string.about_the_app))) {
        	Navigator.openAboutApp(this);
        } else if (hamburgerLabels != null && pressedButton.equals(hamburgerLabels.getLabel(2))) {
	        Navigator.startEventInfoRetrieval(getApplicationContext(), getConference().getEventId());
	    	Toast.makeText(this, "Event Data is being updated in the background.", Toast.LENGTH_LONG).show();
			Navigator.startAutoSync(getApplicationContext(), getConference());
        } else if (pressedButton.equals(getString(R.string.licenses))) {
        	Intent menuIntent = new Intent(this, MenuActivity.class);
    		menuIntent.putExtra("menuId",15);
    		startActivity(menuIntent);
        } else if (hamburgerLabels != null && pressedButton.equals(hamburgerLabels.getLabel(1))) {
        	Navigator.finishAttendeeProfile(this);
        } else if (pressedButton.equals(getString(R.string.unlink_current_account))) {
        	// Kept in the field so onPause can dismiss it. Button ids -1 and -2 are the positive
        	// and negative buttons of Android dialogs.
        	alertDialog = new AlertDialog.Builder(this).create();
        	alertDialog.setTitle(getString(R.string.unlink_current_account));
        	alertDialog.setMessage("This will log you out.  You will have to login again to continue using this app.");
        	alertDialog.setCancelable(true);
        	alertDialog.setButton(-1,"Yes", new UnlinkAccountListener(this));
        	alertDialog.setButton(-2,"No", new DismissSettingsListener(this));
            alertDialog.setIcon(R.drawable.ic_rate_dialog);
    	     
            alertDialog.show();
        } else if (pressedButton.equals(getString(R.string.send_app_usage))) {
        	Toast.makeText(this, "Sending...", Toast.LENGTH_LONG).show();
			AccountDetails accountDetails = getAccount();
			// Usage data goes out as a single string. The values below are joined with "@@@" in a
			// fixed order, so each value's meaning is its position in the list.
			SyncData sd = new SyncData();
			sd.setAppClientID(accountDetails.getAppClientID());
			sd.setAppEventID(accountDetails.getAppEventID());
			sd.setDataId("No ID for Reporting Data");
			sd.setDataType("ReportingData");
			
			EventDatabaseHelper edbh = EventDatabaseHelper.getInstance(EventScribeApplication.getInstance());
			
			ReportingStats rs = new ReportingStats(accountDetails, edbh);
			
			List<String> postData = new ArrayList<String>();
			
			postData.add(accountDetails.getAccountEventID());
			postData.add(accountDetails.getAccountClientID());
			postData.add(accountDetails.getAccountID());

			postData.add(accountDetails.getAccountFirstName());
			postData.add(accountDetails.getAccountLastName());
			postData.add(accountDetails.getAccountEmail());
			
			ReportRecordDao reportRecordDao = new ReportRecordDao(EventScribeApplication.getInstance());
			QueryParams params = new QueryParams();
			params.selectAll();
			params.orderBy("id DESC");

			// All report records, newest id first, are joined with "<br/>". Any "@@@" inside them
			// becomes a space so it cannot split the outer join.
			postData.add(TextUtils.join("<br/>", reportRecordDao.query(params)).replace("@@@", " "));
			
			postData.add(rs.getAppVersion()+"");
			postData.add(rs.getAppBuild()+"");
			postData.add(rs.getEventVersion()+"");
			postData.add(rs.getDataVersion()+""); //10
				
			postData.add(android.os.Build.VERSION.RELEASE + "");
			postData.add(rs.getDeviceModel()+"");
			postData.add("Android");
			postData.add(ReportingStats.getDeviceId()+"");
			postData.add(android.os.Build.MANUFACTURER); //15
			postData.add(rs.getScreenResolution()+""); 
				
			postData.add(android.os.Build.VERSION.SDK_INT +""); 
			postData.add(rs.getFreeSpace()+""); 
			postData.add(rs.getTotalSpace()+""); 
			postData.add(rs.getNoteCount()+""); 
			postData.add(rs.getFavoriteCount()+""); 
			
			postData.add(rs.getDownloadCount()+""); 
			// An empty entry keeps its slot so that the values after it stay in position.
			postData.add(""); 
			postData.add(rs.getExtraDeviceId()+""); 
			
			String appendedString = TextUtils.join("@@@", postData);
			sd.setPostData(appendedString);
			
			// The event database helper is closed only after rs has supplied every value.
			edbh.close();
			
			// The success and failure messages are passed along to show when the sync finishes.
			Navigator.startSyncWithMessages(getApplicationContext(), sd, "Usage Data has been sent", "Usage Data could not be sent at this time.");
        } else if (pressedButton.equals(getString(R.string.email_tech_support))) {
			String subject = "Tech Support Email - " + getString(R.string.app_name_short);
			String[] recipients = { "support@helpdesk.example" };
			// The body starts with blank lines so the user can type above the account and event
			// details.
			String bodyText = String.format("<br/><br/><br/><br/><br/>Name: %s %s <br/>Account ID: %s <br/>Client ID: %s <br/>Event ID: %s <br/>Event Name: %s", getAccount().getAccountFirstName(), getAccount().getAccountLastName(), getAccount().getAccountID(), getAccount().getAppClientID(), getAccount().getAppEventID(), getConference().getApp().getEventName());
			EmailUtils.sendEmail(this, subject, bodyText, recipients);
        } else if (pressedButton.equals(getString(R.string.check_internet))) {
			FragmentManager fm = getSupportFragmentManager();
			// Looking up the fragment by tag reuses a test already in progress, so a second tap
			// does not add another fragment.
			asyncFragment = (AsyncFragment) fm.findFragmentByTag("asyncFragment");
			if (asyncFragment == null) {
				asyncFragment = new AsyncFragment();
				fm.beginTransaction().add(asyncFragment, "asyncFragment").commit();
			}
        } else if (pressedButton.equals(getString(R.string.update_my_registration))) {
        	Intent intent = new Intent(this, BasicProfileActivity.class);
			intent.putExtra("justFinish", true);
			startActivity(intent);
        } else if (pressedButton.equals(getString(R.string.manage_content))) {
        	Navigator.openSearchContent(this, getConference().getEventId());
        } else if (pressedButton.equals(getString(R.string.email_summary_link))) {
        	SummaryEmailer se = new SummaryEmailer();
        	se.sendSummary(this, getConference());
        } else if (pressedButton.equals(getString(R.string.reset_scavenger_hunt))) {
        	resetScavengerHunt();
		} else if (pressedButton.equals(getString(R.string.poster_size))) {
        	CharSequence options[] = new CharSequence[] {getString(R.string.medium), getString(R.string.large), getString(R.string.jumbo)};
        	
        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
        	builder.setTitle(getString(R.string.poster_size));

        	// The stored quality picks the preselected option: "2400" gives index 1, "3200" gives
        	// index 2, and anything else, including null, gives 0.
        	String posterQuality = getAccount().getPosterQuality();

            int defaultSelection = 0;
            if ("2400".equals(posterQuality)) {
            	defaultSelection = 1;
            } else if ("3200".equals(posterQuality)) {
            	defaultSelection = 2;
            }
        	builder.setSingleChoiceItems(options, defaultSelection, new PosterQualityListener(this));
        	
        	builder.show();
		}
	}

	/**
	 * Stores the chosen calendar saving option for favorites.
	 * @param option - Integer value for an option.
	 */
	void saveCalendarFavsOption(int option) {
		// The choice is marked as set, saved to the store, and also placed on
		// EventScribeApplication.
		settingsInfo.setCalendarFavsOption(option);
		settingsInfo.setCalendarOptionSet(true);
		settingsStore.save(settingsInfo);
		EventScribeApplication.setSettingsInfo(settingsInfo);
	}

	/**
	 * Saves the chosen calendar option, asking for the calendar permissions first unless saving is turned off.
	 * @param option - Integer value for an option.
	 */
	void onCalendarOptionChosen(int option) {
		// Option 0 needs no calendar access and is saved at once. Other options go, with the
		// option, to a CalendarPermissionCallback while write and read calendar permissions are
		// requested.
		if (option == 0) {
			saveCalendarFavsOption(option);
		} else {
			CalendarPermissionCallback listener = new CalendarPermissionCallback(this, option);
			askForPermissions(new String[] {"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"}, listener);
		}
	}

	/**
	 * Stores the account details as sync data and starts syncing them.
	 */
	void syncAccountDetails() {
		// The record is queued and the sync store closed before startSync is called with the same
		// data.
		SyncManager syncDataDao = new SyncManager(getApplicationContext(), getConference());
		SyncData data = new SyncData();
		data.setDataId(getAccount().getAccountID());
		data.setDataType("AccountDetails");
		data.setPostData(getAccount().getSyncPostData("", ""));
		syncDataDao.addSyncData(data);
		syncDataDao.close();
		Navigator.startSync(getApplicationContext(), data);
	}

	/**
	 * Marks the current event's app info as logged out.
	 */
	void logOutOfEvent() {
		// Only the first AppInfo matching the current event id is changed. If none exists, nothing
		// is saved, but the DAO is still closed.
		QueryParams params = new QueryParams();
		params.put("eventID", getConference().getEventId());
		AppDao appInfoDao = new AppDao(EventScribeApplication.getInstance());
		AppInfo info = appInfoDao.findFirst(params);
		if (info != null) {
			info.setLoggedIn(false);
			appInfoDao.save(info);
		}
		appInfoDao.close();
	}

	/**
	 * Dismisses the dialog fragment shown while downloading, if there is one.
	 */
	void dismissProgressDialog() {
		// Finds the progress DialogFrag shown by the update event list branch through its "dialog"
		// tag.
		Fragment fragment = getSupportFragmentManager().findFragmentByTag("dialog");
		if (fragment != null) {
			((DialogFragment) fragment).dismiss();
		}
	}

	/**
	 * Resets the scavenger hunt.  This unscans all tasks and removes all achievements from the event.
	 */
	private void resetScavengerHunt() {
		AchievementDao achievementDao = new AchievementDao(getApplicationContext(), getConference());
		TaskDao taskDao = new TaskDao(getApplicationContext(), getConference());
		
		QueryParams params = new QueryParams();
		params.put("appEventID", getConference().getEventId());
		// Tasks are limited to the current event by its id.
		List<TaskData> tasks = taskDao.query(params);
		for(TaskData task: tasks) {
			// Each task goes back to unscanned with no failed time.
			task.setScanned("0");
			task.setFailedTime(null);
			
			// The achievement is deleted before the reference is cleared, so the saved task no
			// longer points to it.
			if (task.getAchievement() != null) {
				achievementDao.delete(task.getAchievement());
				task.setAchievement(null);
			}
			taskDao.save(task);
		}
		
		// The toast is shown after every task has been saved, and it is shown even when the list
		// is empty.
		ToastUtils.show(this, getString(R.string.scavenger_hunt_has_reset));
	}
	
    /**
     * Setup the header.
     */
    @Override
    protected final void setupActionBar() { 
    	actionBarItems = ActionBarFactory.create(16, getConference());
        actionBarItems.setTitle(getResources().getString(R.string.settings));
    	BannerBuilder bb;
    	// A value of 1 builds the Event banner. Every other value, including 0, builds the Default
    	// banner from the app info.
    	if (settingsOption == 1) {
    		bb = new BannerBuilder(this, imageLoader);
    		setBanner(bb.build("Event"));
    	} else {
    		bb = new BannerBuilder(getAppInfo(), getBannerController(), imageLoader, getDisplayOptions());
    		setBanner(bb.build("Default"));
    	}
	}

	/**
	 * Called when the internet test starts.
	 */
	@Override
	public final void onInternetTestStart() {
		// Cleared so that the result of an earlier run cannot be shown for this one.
		internetTestPassed = false;
		Toast.makeText(this, "Testing internet...", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Run the internet test(s).
	 */
	@Override
	public final void runInternetTest() {
		// Only stores the NetworkUtils.isOnline result. The dialog is built later in
		// showInternetTestResult.
		internetTestPassed = NetworkUtils.isOnline(getApplicationContext());
	}
	
	/**
	 * Shows the result of running the internet test, then removes the async fragment.
	 */
	@Override
	public final void showInternetTestResult() {
		
		String message;
		if (internetTestPassed) {
			message = "Network connection test passed.";
		} else {
			message = "Network connection test failed.  Please check your internet connection by going to a web page with your web browser.  If it is working please restart the app.";
		}
		
		// A local dialog rather than the alertDialog field, so onPause does not dismiss it.
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
    	alertDialog.setTitle("Technical Support");
    	alertDialog.setMessage(message);
    	alertDialog.setCancelable(false);
    	alertDialog.setButton(-1,"OK", new CancelSettingsListener(this));
        
        alertDialog.show();
        
		// Removing the fragment after the result lets the next tap on the check row add a fresh
		// one.
		FragmentManager fm = getSupportFragmentManager();
		asyncFragment = (AsyncFragment) fm.findFragmentByTag("asyncFragment");
		if (asyncFragment != null) {
			fm.beginTransaction().remove(asyncFragment).commit();
		}
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.settings_search;
	}
	
    @Override
    public void onEvent(EventMessage event) {
        // Type -100 is consumed here: delivery to later subscribers is cancelled and the success
        // runnable is posted to the UI thread. The base handler still receives every event.
        if (event.getType() == -100) {
        	EventBus.getDefault().cancelEventDelivery(event);
    		runOnUiThread(new DownloadSuccessRunnable(this));
        }
        
        super.onEvent(event);
    }

    public void onEvent(DataEvent event) {
        // The same code on a DataEvent cancels delivery and posts the error runnable. Other
        // DataEvents are not handled here.
        if (event.getCode() == -100) {
        	EventBus.getDefault().cancelEventDelivery(event);
    		runOnUiThread(new DownloadErrorRunnable(this));
        }
    }

}
