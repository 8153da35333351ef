/*
 * Hosts the exhibitor hub, list, map and a booth display in separate frames of one layout, and
 * moves between them by hiding and showing fragments found by their tags. activeFragTag names the
 * fragment on screen; previousFragTag names the one to return to from a booth display, and
 * onBackPressed uses it once. In no-exhub mode the secondary menu is hidden and only the list is
 * created up front. Otherwise hub, list and map are all added on first creation, and the intent
 * picks the first one shown. Event-bus events and secondary-menu actions drive the switching, and
 * selectedBoothId controls whether the share item is shown and which booth it shares.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.fragments.ESFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentFactory;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDataManager;
import com.velnevio.mydefaultpname.booths.BoothShareable;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.menu.MenuActionListener;
import com.velnevio.mydefaultpname.menu.SecondaryMenuController;
import com.velnevio.mydefaultpname.menu.items.MenuBuilder;
import com.velnevio.mydefaultpname.navigation.Navigator;

import de.greenrobot.event.EventBus;

public class ExhibitorMapActivity extends BaseActivity implements MenuActionListener {
    
    /**
     * Bundle key under which activeFragTag is kept across recreation.
     */
    private final String stateKey = "savedActiveFragTag";
    private RelativeLayout secondaryMenu = null;
    
    /**
     * findFragmentByTag lookups need these names to match the tags the fragments were added under;
     * showFragmentIn tags each fragment with its getTitle(), and the list fragment's title is the
     * same name as listFragTag.
     */
    private static String mapFragTag = FragmentType.EXHIBITOR_MAP.getName();
    private static String listFragTag = FragmentType.EXHIBITOR_LIST.getName();
    private static String displayFragTag = FragmentType.EXHIBITOR_DISPLAY.getName();
    private static String hubFragTag = FragmentType.EXHIBITOR_HUB.getName();
    
    /**
     * Null until a fragment is chosen; showBoothDisplay hides nothing while it is null.
     */
    private String activeFragTag = null;
    /**
     * Set only by showBoothDisplay and cleared by every switchFragment call, so back navigation
     * goes one level only.
     */
    private String previousFragTag = null;
    
    private Menu optionsMenu = null;
    /**
     * Kept so updateShareItem can put the icon back after setting it to null.
     */
    private Drawable shareIcon = null;
    /**
     * Non-null only while a booth display is open; it decides both share-item visibility and which
     * booth is shared.
     */
    private String selectedBoothId = null;
    
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Good to warn the user that we know something is missing
        if (!getAccount().isExhibitorsDownloaded()) {
            // The screen still opens while exhibitor data is incomplete; the toast only informs
            // the user.
            Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
        }
        
        this.setContentView(R.layout.exhibitor_map_holder);
        secondaryMenu = (RelativeLayout) findViewById(R.id.secondary_menu);
        
        // No secondary menu in no exhub mode
        if (getConfig().noExHub()) {
            secondaryMenu.setVisibility(View.GONE);
        } 
        // Otherwise, do the secondary menu
        else {
            LinearLayout icons = (LinearLayout) this.findViewById(R.id.secondary_menu_icons);
            // Clears any icons already in the container before buildMenu fills it from the
            // expo-hub JSON.
            icons.removeAllViews();
            ImageView background = (ImageView) this.findViewById(R.id.secondary_menu_background_iv);
            SecondaryMenuController sMenu = new SecondaryMenuController(this, imageLoader, getConference());
            MenuBuilder menuBuilder = new MenuBuilder(this).setEvent(getConference()).setActionListener(this).setSource("ExpoHub");
            sMenu.buildMenu(getConference().getConfig().getExpoHubJson(), background, secondaryMenu, icons, menuBuilder);
        }

        String boothId = this.getIntent().getStringExtra("boothId");
        
        // Setup for no exhub mode
        if (getConfig().noExHub()) {
            // This branch does not check savedInstanceState, so on recreation the list fragment is
            // replaced and the saved tag is not used.
            Bundle mapFragBundle = new Bundle();
            mapFragBundle.putString("eventIdExtra", getConference().getEventId());
            
            showListFragment(mapFragBundle);
            
            if (boothId != null) {
                // activeFragTag is still null here, so nothing is hidden and previousFragTag stays
                // null; Back then leaves the activity.
                showBoothDisplay(boothId);
            } else {
                showFrameFor(listFragTag);
                activeFragTag = listFragTag;
            }
        // Setup for exhub mode
        } else {

            // On first creation all three fragments are added; on recreation the fragment manager
            // restores them, so only the saved tag is shown again.
            if (savedInstanceState == null) {         
                Bundle mapFragBundle = new Bundle();
                mapFragBundle.putString("eventIdExtra", getConference().getEventId());
                
                showFragmentIn(FragmentFactory.create(FragmentType.EXHIBITOR_HUB, mapFragBundle), R.id.exhibitor_hub_frame);
                
                showListFragment(mapFragBundle);
                showFragmentIn(FragmentFactory.create(FragmentType.EXHIBITOR_MAP, mapFragBundle), R.id.exhibitor_map_frame);
    
                boolean showMap = this.getIntent().getBooleanExtra("showMapExtra", false);
    
                if (boothId != null) {
                    showBoothDisplay(boothId);
                } else {
                    if (showMap) {
                        // Only the chosen frame is made visible here; the other fragments are
                        // added but not shown.
                        findViewById(R.id.exhibitor_map_frame).setVisibility(View.VISIBLE);
                        activeFragTag = mapFragTag;
                    } else {
                        findViewById(R.id.exhibitor_hub_frame).setVisibility(View.VISIBLE);
                        activeFragTag = hubFragTag;
                    }
                }
            } else {
                // A null previous tag means the saved fragment is only shown, with nothing hidden.
                switchFragment(savedInstanceState.getString(stateKey), null, true);
            }
        }
    }
    
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Keep showing the same fragment after the activity is recreated
        savedInstanceState.putString(stateKey, activeFragTag);
        super.onSaveInstanceState(savedInstanceState);
    }
    
    private void showFragmentIn(ESFragment frag, int location) {
        // The commit is asynchronous; switchFragment's executePendingTransactions is what forces
        // pending transactions to run.
        getSupportFragmentManager().beginTransaction().replace(location, frag, frag.getTitle()).commit();
    }
    
    private void showListFragment(Bundle mapFragBundle) {
        showFragmentIn(FragmentFactory.create(FragmentType.EXHIBITOR_LIST, mapFragBundle), R.id.exhibitor_list_frame);
    }
    
    @Override
    protected final void setupActionBar() {
        actionBarItems = ActionBarFactory.create(15, getConference());
        actionBarItems.setTitle(getString(R.string.exhibitor_hub));
    }
    
    @SuppressWarnings("unused")
    public void onEventMainThread(BoothSelectedEvent event) {
        showBoothDisplay(event.getBoothId());
    }
    
    @SuppressWarnings("unused")
    public void onEventMainThread(BoothDisplayEvent event) {
        showBoothDisplay(event.getBoothId());
    }
    
    /**
     * Example: from the list, previousFragTag becomes the list tag and activeFragTag becomes the
     * display tag; Back then hides the display and shows the list again.
     */
    private void showBoothDisplay(String boothId) {
        this.selectedBoothId = boothId;
        this.updateShareItem();
        secondaryMenu.setVisibility(View.GONE);
        
        Bundle displayFragPackage = new Bundle();
        displayFragPackage.putString("eventIdExtra", getConference().getEventId());
        displayFragPackage.putString(ExhibitorDisplayFrag.BOOTH_ID_EXTRA, boothId);
        
        ESFragment displayFrag = FragmentFactory.create(FragmentType.EXHIBITOR_DISPLAY, displayFragPackage);
        
        if (activeFragTag != null) {
            previousFragTag = new String(activeFragTag);
            // Hides the current fragment and replaces the display frame's content with a new
            // display fragment in one transaction.
            getSupportFragmentManager().beginTransaction().hide(getSupportFragmentManager().findFragmentByTag(activeFragTag)).replace(R.id.exhibitor_display_frame, displayFrag, displayFragTag).commit();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.exhibitor_display_frame, displayFrag, displayFragTag).commit();
        }
        activeFragTag = displayFragTag;
    }
    
    @Override
    public void onBackPressed() {
        // Leaving a booth display or the activity always clears the share state.
        selectedBoothId = null;
        updateShareItem();
        
        if (previousFragTag != null) {
            if (!getConfig().noExHub()) {
                secondaryMenu.setVisibility(View.VISIBLE);
            }
            // Also restores the secondary menu that showBoothDisplay hid, unless no-exhub mode
            // keeps it hidden.
            switchFragment(previousFragTag, activeFragTag, true);
            previousFragTag = null;
        } else {
            super.onBackPressed();
        }
    }
    
    @SuppressWarnings("unused")
    public void onEventMainThread(BoothHighlightEvent event) {
		switchFragment(mapFragTag, activeFragTag, true);
	}
    
    /**
     * The previousFragTag parameter is the fragment to hide, not the field of the same name;
     * addToBackStack adds nothing to the back stack and only makes pending transactions run at
     * once.
     */
    private void switchFragment(String fragTag, String previousFragTag, boolean addToBackStack) {
        // If we're switching INTO the booth displayer, then hide the secondary menu
        if (fragTag.equals(displayFragTag)) {
            secondaryMenu.setVisibility(View.GONE);
        } else {
            selectedBoothId = null;
            updateShareItem();
            if (!getConfig().noExHub()) {
                secondaryMenu.setVisibility(View.VISIBLE);
            }
        }
        
        // Clearing the field means Back leaves the activity after any switch, until another booth
        // display is opened.
        this.previousFragTag = null;
        // Frames are only ever made visible; leaving a screen is done by hiding its fragment, not
        // its frame.
        showFrameFor(fragTag);
        if (previousFragTag == null) {
            getSupportFragmentManager().beginTransaction().show(getSupportFragmentManager().findFragmentByTag(fragTag)).commit();
        } else {
        	getSupportFragmentManager().beginTransaction().hide(getSupportFragmentManager().findFragmentByTag(previousFragTag)).show(getSupportFragmentManager().findFragmentByTag(fragTag)).commit();
        }
        this.activeFragTag = fragTag;
        
        if (addToBackStack) {
            getSupportFragmentManager().executePendingTransactions();
        }
    }
    
    /** Shows the frame that holds the given fragment.
     */
    private void showFrameFor(String fragTag) {
    	// Turn the correct fragment on
        findViewById(((fragTag.equals(listFragTag)) 
        		? R.id.exhibitor_list_frame 
        		: (fragTag.equals(hubFragTag)) 
        			? R.id.exhibitor_hub_frame 
        			: (fragTag.equals(mapFragTag)) 
        				? R.id.exhibitor_map_frame 
        				: R.id.exhibitor_display_frame)
        ).setVisibility(View.VISIBLE);
    }
    
    @SuppressWarnings("unused")
    public void onEventMainThread(MapCloseEvent event) {
        // Returns to the map and asks listeners to refresh it.
        switchFragment(mapFragTag, activeFragTag, false);
        EventBus.getDefault().post(new MapRefreshEvent());
    }
    
    @SuppressWarnings("unused")
    public void onEventMainThread(CategorySelectedEvent event) {
        switchFragment(mapFragTag, activeFragTag, false);
    }
    
    
    @Override
	public final void onMenuAction(String menuTag) {
		if (menuTag.equals("58")) {
			EventBus.getDefault().post(new CategoriesEvent());
			switchFragment(listFragTag, activeFragTag, false);
		} else if (menuTag.equals("60")) {
			switchFragment(hubFragTag, activeFragTag, false);
		} else if (menuTag.equals("56")) {
			EventBus.getDefault().post(new ResetNamesEvent());
			switchFragment(listFragTag, activeFragTag, false);
		} else if (menuTag.equals("62")) {
			 EventBus.getDefault().post(new ResetBoothNumbersEvent());
			 switchFragment(listFragTag, activeFragTag, false);
		}
		this.selectedBoothId = null;
		this.updateShareItem();
	}
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The base class fills the menu first; only then can the share item's icon be read and
        // kept.
        boolean ret = super.onCreateOptionsMenu(menu);
        optionsMenu = menu;
        shareIcon = optionsMenu.findItem(R.id.share).getIcon();
        this.updateShareItem();
        return ret;
    }

    private void updateShareItem() {
        // Before onCreateOptionsMenu runs this does nothing; that method calls it again once the
        // menu exists.
        if (this.optionsMenu != null) {
            MenuItem shareItem = optionsMenu.findItem(R.id.share);
            if (shareItem != null) {
	            if (selectedBoothId != null) {
	                shareItem.setIcon(shareIcon);
	                shareItem.setEnabled(true);
	                shareItem.setVisible(true);
	            } else {
	                shareItem.setIcon(null);
	                shareItem.setEnabled(false);
	                shareItem.setVisible(false);
	            }
            }
        }
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.share:
                // Looks up the selected booth with a short-lived manager that is closed after the
                // share is opened; the share item is only visible while selectedBoothId is set.
                BoothDataManager boothDataManager = new BoothDataManager(EventScribeApplication.getInstance(), getConference());
                QueryParams boothQueryParams = new QueryParams();
                boothQueryParams.put("appEventID", getConference().getEventId());
                boothQueryParams.put("boothID", selectedBoothId);
                BoothData boothData = boothDataManager.findFirst(boothQueryParams);
                Navigator.openShareable(this, new BoothShareable(boothData));
                boothDataManager.close();
            return true;
            default:
            return super.onOptionsItemSelected(item);
        }
    }
}
