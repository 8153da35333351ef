/*
 * Builds the navigation drawer's expandable menu for one event and handles the drawer's options
 * menu. onCreate opens the config and app DAOs, resolves the event's ConfigInfo and builds the
 * label formatter from it. filterItems then rebuilds the shared menuItems list from the stored
 * apps, the conference config and the secondary menu or home screen grid. setResults hands that
 * list to a NavigationAdapter and wires the click listeners. filterItems queries appDatabase, so
 * it relies on onCreate having run and onDestroy, which closes both DAOs, not having run yet.
 */
package com.velnevio.mydefaultpname.navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.fragments.ESFragmentList;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.config.ConfigDatabase;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.apps.AppDao;
import com.velnevio.mydefaultpname.home.HomeScreenDatabase;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.labels.LabelFormatter;
import com.velnevio.mydefaultpname.menu.SecondaryMenuButton;
import com.velnevio.mydefaultpname.menu.SecondaryMenuJson;
import com.velnevio.mydefaultpname.menu.SecondaryMenuParser;
import com.velnevio.mydefaultpname.navigation.items.AccountItem;
import com.velnevio.mydefaultpname.navigation.items.AppsItem;
import com.velnevio.mydefaultpname.navigation.items.EducationItem;
import com.velnevio.mydefaultpname.navigation.items.ExhibitorMapItem;
import com.velnevio.mydefaultpname.navigation.items.ExhibitorsItem;
import com.velnevio.mydefaultpname.navigation.items.FaqItem;
import com.velnevio.mydefaultpname.navigation.items.HelpItem;
import com.velnevio.mydefaultpname.navigation.items.LogoutItem;
import com.velnevio.mydefaultpname.navigation.items.MenuItemRow;
import com.velnevio.mydefaultpname.navigation.items.NavigationAdapter;
import com.velnevio.mydefaultpname.navigation.items.PosterItem;
import com.velnevio.mydefaultpname.navigation.items.PosterListItem;
import com.velnevio.mydefaultpname.navigation.items.PresentationItem;
import com.velnevio.mydefaultpname.navigation.items.PresentationsItem;
import com.velnevio.mydefaultpname.navigation.items.ScheduleItem;
import com.velnevio.mydefaultpname.navigation.items.SectionHeaderItem;
import com.velnevio.mydefaultpname.navigation.items.UsersItem;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class NavigationFragment extends ESFragmentList {
	private AppDao appDatabase = null;
	private ConfigDatabase configDatabase = null;
	private NavigationAdapter adapter = null;
	private LabelFormatter labelProvider = null;
	/**
	 * filterItems clears and returns this same instance each time, so a later call empties and
	 * refills a list it returned earlier.
	 */
	List<SectionHeaderItem> menuItems = new ArrayList<SectionHeaderItem>();
	/**
	 * The event's config resolved in onCreate; EducationItem, PosterItem and ExhibitorMapItem rows
	 * are built with it.
	 */
	private ConfigInfo configInfo = null;

	public static NavigationFragment newInstance(String eventId) {
		
		NavigationFragment f = new NavigationFragment();

        // The event ID goes through the arguments Bundle, which the framework keeps when it
        // recreates the fragment.
        Bundle args = new Bundle();
        args.putString("eventIdExtra", eventId);
        f.setArguments(args);
        
        return f;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Needed for onCreateOptionsMenu and onOptionsItemSelected below to be called for this
		// fragment.
		setHasOptionsMenu(true);
				
		// The application context is used so that the DAOs do not hold a reference to the
		// activity.
		configDatabase = new ConfigDatabase(getActivity().getApplicationContext());
		appDatabase = new AppDao(getActivity().getApplicationContext());
		
		// The application-wide config is reused only when it exists and belongs to this fragment's
		// event. Otherwise the config is looked up by appEventID.
		if (EventScribeApplication.getConfigInfo() == null ||
				!EventScribeApplication.getConfigInfo().getAppEventID().equals(getEventIdExtra())) {
			QueryParams qp = new QueryParams();
			qp.put("appEventID", getEventIdExtra());
			configInfo = configDatabase.findFirst(qp);
		} else {
			configInfo = EventScribeApplication.getConfigInfo();
		}
		
		// Every getLabel call and labelProvider lookup below reads from these event labels.
		labelProvider = new LabelFormatter(configInfo.getLabels());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		
		root.findViewById(R.id.nav_frag_holder).setOnTouchListener(new NavigationTouchListener(this));
		return root;
	}
		
	/**
	 * Closes the host's navigation drawer and does nothing once the fragment is detached. The host
	 * must be a BaseActivity, or the cast throws ClassCastException.
	 */
	public final void getBaseAdapter() {
       if(getActivity() != null) ((BaseActivity) getActivity()).getNavigationDrawer().close();
	}

	@Override
	protected final void initViews() {
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
				
	}

	@Override
	public final boolean hasSearchBox() {
		return false;
	}
	
	@Override
	public final boolean hasBookmarkFilter() {
		return false;
	}
		
	@Override
	public void onDestroyView() {
		
		super.onDestroyView();
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Releases the two DAOs opened in onCreate.
		configDatabase.close();
		appDatabase.close();
	}
	
	@Override
	public void onStop() {
		
		super.onStop();
		
	}
	
	@Override
	public void onPause() {
		
		super.onPause();
		
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		if (getActivity() != null) {
			// Makes the activity rebuild its options menu without the navigation menu this
			// fragment inflated.
			getActivity().invalidateOptionsMenu();
		}
	}
	
	@Override
	protected final int getLayoutResId() {
		return R.layout.navigation_frag;
	}

	@Override
	public final List<SectionHeaderItem> filterItems(CharSequence criteria) {
					
		menuItems.clear();
		
		// Query
		QueryParams qp = new QueryParams();
		// Only the number of stored apps is used below.
		List<AppInfo> appsList = appDatabase.query(qp);
			
		// Set up the labels provider.
		LabelFormatter navLabels = new LabelFormatter(getConference().getConfig().getHamburgerLabels());
		
		// The apps section and its row appear only when more than one app is stored. With exactly
		// one, the menu starts at the next header.
		if (appsList.size() > 1) {
			SectionHeaderItem defaultSectionHeader = new SectionHeaderItem(getLabel(42));
			defaultSectionHeader.markAsHeader();
			menuItems.add(defaultSectionHeader);
	
			menuItems.add(new AppsItem(labelProvider.getLabel(37)));
		}
			
		// Unlike the apps header, this header and the info header further down are always added.
		SectionHeaderItem alertHeader = new SectionHeaderItem(getLabel(43));
		alertHeader.markAsHeader();
		menuItems.add(alertHeader);
			
		// FAQ
		if (StringUtils.isNotEmpty(getConference().getConfig().getFaq())) {
			menuItems.add(new FaqItem(navLabels.getLabel(4), getConference().getConfig().getFaq()));
		}
	
		// Presentations
		if (getConference().getConfig().hasPresentations()) {
			menuItems.add(new PresentationItem(labelProvider.getLabel(38)));
		}
		if (getConference().getConfig().hasAppUsers()) {
			menuItems.add(new PresentationsItem(labelProvider.getLabel(39)));
		}
		// Account
		menuItems.add(new AccountItem(navLabels.getLabel(5), getConference().getAccount()));
		// Users
		if (getConference().getConfig().hasAppUsers()) {
			menuItems.add(new UsersItem(navLabels.getLabel(1)));
		}
		// Help
		menuItems.add(new HelpItem(navLabels.getLabel(0)));
		// Logout
		menuItems.add(new LogoutItem(navLabels.getLabel(2), getConference()));
	
			
		SectionHeaderItem infoHeader = new SectionHeaderItem(getLabel(44));
		infoHeader.markAsHeader();
		menuItems.add(infoHeader);
		
        // the row is shown when a menu button has action 61, or else
        // when a home screen widget has action 19
        boolean reqLocBtn = false;
        // The row needs either a secondary menu button with action 61 or, failing that, a home
        // screen widget with action 19. A null parse result leaves the grid check to decide.
        SecondaryMenuJson menuBtnJsonObj = SecondaryMenuParser.parse(getConference().getConfig().getMenusJson());
		if(menuBtnJsonObj != null) {
        	for (SecondaryMenuButton smb: menuBtnJsonObj.getHsMenuBtns()) {
        		// The action is compared as text, so an action of 61 becomes "61" and matches
        		// whatever numeric type getAction returns.
        		if ("61".equals(""+smb.getAction())) {
        			reqLocBtn = true;
        			break;
        		}
        	}
        }
		if (!reqLocBtn) {
	        // This database is opened and closed within the call, and only when the menu buttons
	        // did not already set the flag.
	        HomeScreenDatabase gridDatabase = new HomeScreenDatabase(getActivity().getApplicationContext());
	        QueryParams queryParams = new QueryParams();
	        queryParams.put("appEventID", getConference().getEventId());
	        HomeScreenGrid grid = gridDatabase.findFirst(queryParams);
	        gridDatabase.close();			
			// With no grid stored for the event, the flag stays false and no MenuItemRow is added.
			if (grid != null) {
				for (HomeScreenWidget btn : grid.getWidgetsCollection()) {
					if (btn.getAction() == 19) {
						reqLocBtn = true;
						break;
					}
				}
			}
        }
		if(reqLocBtn) {
	        menuItems.add(new MenuItemRow(getLabel(40)));
		}

		// Schedule
		menuItems.add(new ScheduleItem(labelProvider.getLabel(41)));
		
		// Education section
		if (getConference().getConfig().hasPresentations()) {
			menuItems.add(new EducationItem(
					getConference().getConfig().getLabelEducationSection(),
					configInfo));
		}
		// Posters
		if (getConference().getConfig().hasPosters()) {
			menuItems.add(new PosterListItem(getLabel(12),
					getConference().getConfig()));
		}
		// Any one of these four flags adds the row. With posters enabled, both PosterListItem and
		// PosterItem are added.
		if (getConference().getConfig().showSpeakerBios()
				|| getConference().getConfig().hasPosters()
				|| getConference().getConfig().hasAttendees()
				|| getConference().getConfig().hasAppUsers()) {
			menuItems.add(new PosterItem(getLabel(0), configInfo));
		}
		
		// Exhibitors
		if (getConference().getConfig().hasExhibitors()) {
			// Events marked with noExHub get a plain exhibitor list. The others get the map
			// variant, which also receives configInfo.
			if (getConference().getConfig().noExHub()) {
				menuItems.add(new ExhibitorsItem(getLabel(10)));
			} else {
				menuItems.add(new ExhibitorMapItem(getLabel(10), configInfo));
			}
		}
			
		// The order of the add calls above is the order of the rows in the adapter.
		return menuItems;
	}

	private String getLabel(int labelId) {
		return labelProvider.getLabel(labelId);
	}

	@Override
	public final void setResults(List results) {

		// The cast requires an ArrayList. filterItems returns its ArrayList field, which meets
		// this.
		adapter = new NavigationAdapter(
				getActivity(), 
				(ArrayList) results);
		
		// The fragment's view must already exist for the list to be found.
		ExpandableListView elv = (ExpandableListView) findView(android.R.id.list);
		elv.setAdapter(adapter);
		
		// Row clicks are handled by these listeners, which is why onItemClick below is empty.
		elv.setOnChildClickListener(new NavigationChildClickListener(this));
		elv.setOnGroupClickListener(new NavigationGroupClickListener(this));
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}

	@Override
	public final String getTitle() {
		return FragmentType.NAVIGATION_FRAG.getName();
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		if (getActivity() != null) {
			if(menu!=null) menu.clear();
			inflater.inflate(R.menu.navigation, menu);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every branch closes the drawer. Items other than home and settings return false so other
		// handlers can still process them.
		boolean result = true;
		
		switch (item.getItemId()) {
		case R.id.home:
			Navigator.openHomeScreen(getActivity());
			getBaseAdapter();
			break;
		case R.id.settings:
			Navigator.openSettings(getActivity(), 0);
			getBaseAdapter();
			break;
		default:
			getBaseAdapter();
			result = false;
			break;
		}
		
		return result;
	}
	
}
