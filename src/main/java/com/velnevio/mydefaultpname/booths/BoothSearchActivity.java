/*
 * Lists booths for sponsors or exhibitors, filtered by search text, event, visited and bookmarked
 * flags and an optional keyword category. An ordering value chooses the query: 1 sorts booths with
 * BoothComparator, 2 orders by modifier and company name in the query, and 3 lists category names
 * instead of booths. When exhibitor booths are enabled and this is not a sponsor list, a footer of
 * ordering tabs is added. Each tab handler sets ordering and reruns the search, and showResults
 * wraps the result in a matching adapter. Tapping a category switches to name ordering filtered by
 * that category.
 */
package com.velnevio.mydefaultpname.booths;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.ContainerIdHolder;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;

import java.util.Collections;
import java.util.List;

public class BoothSearchActivity extends BaseListActivity {
	
	/**
	 * Intent extra keys read in onCreate; the isSponsors, sponsorLabel and ordering extras use
	 * literal keys instead.
	 */
	public static String IS_EXHIBITOR_EXTRA = "isExhibitor";
	public static String CATEGORY_EXTRA = "category";

	ListAdapter adapter = null;
	
	/**
	 * Set by search for booth orderings and read by showResults, which builds booth adapters from
	 * it rather than from the passed values.
	 */
	List<BoothData> booths = null;
	
	TextView exhibitorNameOrdView = null;
	TextView boothNumOrdView = null;
	TextView categoriesOrdView = null;
	
	BoothDataManager dataHelper = null;
	
	// 1 = by booth number, 2 = by name, 3 = by category
	volatile int ordering = 2;
	
	boolean isSponsors = false;
	boolean isExhibitor = false;
	String sponsorLabel = "";
	String category = null;
	
	boolean visitedOnly = false;
	
	ImageView visitedFilterView = null;
	
	/**
	 * Read once, when the activity object is created.
	 */
	ConfigInfo config = EventScribeApplication.getConfigInfo();

	// Shows every footer ordering tab in its unselected style.
	static void resetFooterTabs(BoothSearchActivity activity) {
		activity.exhibitorNameOrdView.setBackgroundResource(R.drawable.action_bar_footer_unselected);
		activity.exhibitorNameOrdView.setTextColor(activity.getResources().getColor(R.color.ios_actionbar_button));
		activity.boothNumOrdView.setBackgroundResource(R.drawable.action_bar_footer_unselected);
		activity.boothNumOrdView.setTextColor(activity.getResources().getColor(R.color.ios_actionbar_button));
		activity.categoriesOrdView.setTextColor(activity.getResources().getColor(R.color.ios_actionbar_button));
		activity.categoriesOrdView.setBackgroundResource(R.drawable.action_bar_footer_unselected);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// isExhibitor is set before super.onCreate; getLayoutId depends on it to pick the
		// exhibitor or sponsor layout.
		isSponsors = getIntent().getBooleanExtra("isSponsors", false);
		isExhibitor = getIntent().getBooleanExtra(IS_EXHIBITOR_EXTRA, false);
		super.onCreate(savedInstanceState);
		
		this.visitedFilterView = (ImageView) findViewById(R.id.visited_filter);
		
		dataHelper = new BoothDataManager(getApplicationContext(), this.getConference());
		
		sponsorLabel = getIntent().getStringExtra("sponsorLabel");
		category = getIntent().getStringExtra("category");
		// A missing extra means name ordering; any value other than 1 or 2 selects the categories
		// tab below.
		ordering = getIntent().getIntExtra("ordering", 2);
		
		if (canShowExhibitorBooths()) {
			View footer = ((LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.exhibitor_search_footer, null);
			ViewGroup parent = (ViewGroup)findViewById(R.id.default_search_layout);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			parent.addView(footer, layoutParams);
			
			View view = findViewById(R.id.booth_search_footer);

			// setBackground needs API 16; older devices fall back to setBackgroundDrawable.
			if (DeviceUtils.isJellyBeanOrLater()) {
				view.setBackground(this.getResources().getDrawable(R.drawable.title_bar_gradient));
			}
			else {
				view.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.title_bar_gradient));
			}
			
			exhibitorNameOrdView = (TextView)view.findViewById(R.id.exhibitor_name_ord);
			boothNumOrdView = (TextView)view.findViewById(R.id.booth_num_ord);
			categoriesOrdView = (TextView)view.findViewById(R.id.categories_ord);
			if (ContainerIdHolder.containerId.equals("986")) {
				categoriesOrdView.setVisibility(View.GONE);
			}

			RelativeLayout holder = (RelativeLayout)findViewById(R.id.holder);
			RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)holder.getLayoutParams();
			// Places the list holder above the footer so the footer doesn't cover its rows.
			layoutParams2.addRule(RelativeLayout.ABOVE, view.getId());
			holder.setLayoutParams(layoutParams2);
			
			
			if (ordering == 2) {
				setExhibitorNamesOrd(null);
			}
			else if (ordering == 1) {
				applyBoothNumbersOrdering();
			}
			else {
				applyCategoriesOrdering();
			}
		}

		// The toast only warns that exhibitor data is still downloading; the list is still set up.
		if (!getAccount().isExhibitorsDownloaded()) {
			ToastUtils.show(this, getString(R.string.event_info_downloading));
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		dataHelper.close();
	}
	
	@Override
	protected final int getLayoutId() {
		return isExhibitor ? R.layout.exhibitor_search : R.layout.sponsor_search;
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) 
	{
		// In category mode a row is a category string: it becomes the filter and the list switches
		// to name ordering.
		if (ordering == 3) {
			category = (String)adapter.getItem(position);
			setExhibitorNamesOrd(null);
		}
		else {
			BoothData booth = (BoothData)adapter.getItem(position);
			
			if (!isSponsors) {
				Navigator.openBooth(this, booth);
			}
			else {
				// A sponsor row does nothing when its website is null or empty.
				if (booth.getCompanyWebsite() != null && !booth.getCompanyWebsite().equals("")) {
					Navigator.openUrl(this, booth.getCompanyWebsite());
				}
			}
		}
	}
	
	public void setExhibitorNamesOrd(View v) {
		// Tab styling is posted to the UI thread only when the footer exists; ordering is still
		// set and the search rerun either way.
		if (canShowExhibitorBooths()) { 
			runOnUiThread(new FirstFooterTabRunnable(this));
		}
		ordering = 2;
		runSearch(searchText);
	}
	
	public void setCategoriesOrd(View v) {
		if (canShowExhibitorBooths()) {
			applyCategoriesOrdering();
		}
		ordering = 3;
		runSearch(searchText);
	}
	
	private void applyCategoriesOrdering() {
		runOnUiThread(new SecondFooterTabRunnable(this));
	}
	
	public void setBoothNumbersOrd(View v) {
		if (canShowExhibitorBooths()) {
			applyBoothNumbersOrdering();
		}
		ordering = 1;
		runSearch(searchText);
	}
	
	private void applyBoothNumbersOrdering() {
		runOnUiThread(new ThirdFooterTabRunnable(this));
	}

	/**
	 * Always false in this activity.
	 */
	public final boolean isCategoryFilterEnabled() {
		return false;
	}
	
	public final boolean shouldShowBoothNumbers() {
		
		return !isSponsors;
	}
	
	/**
	 * Flips the visited-only flag, swaps the filter icon between the green and gray drawables, and
	 * reruns the search.
	 */
	public void toggleVisitedFilter(View v) {
		if (!visitedOnly)  {
			this.imageLoader.displayImage(this.visitedFilterView, "drawable://" + R.drawable.visitedgreen);
			visitedOnly = true;
		}
		else {
			this.imageLoader.displayImage(this.visitedFilterView, "drawable://" + R.drawable.visitedgray);
			visitedOnly = false;
		}
		runSearch(searchText);
	}
	
	@Override
	public final List search(CharSequence constraint)
	{
		QueryParams queryParams;
    	List list = null;
    	
    	// Category mode queries with the account's event id, while booth modes use the
    	// conference's event id.
    	if (ordering == 3) {
    		queryParams = new QueryParams();
    		queryParams.put("appEventID", this.getAccount().getAccountEventID());
    		list = dataHelper.getCategories(queryParams, constraint);
    	}
    	else {
    		queryParams = new QueryParams();
    		queryParams.put("appEventID", this.getConference().getEventId());
    		if (visitedOnly) {
    			queryParams.put("visited", "1");
    		}
    		if (isSponsors) {
    			queryParams.put("isSponsor", "1");
    		}
    		else if (isExhibitor) {
    			queryParams.put("isExhibitor","1");
    		}
    		// The category stays a LIKE filter on companyKeywords until showResults clears it,
    		// which happens when the category list is shown.
    		if (category != null) {
    			queryParams.whereLike("companyKeywords", category);
    		}
    		if (bookmarkedOnly) {
    			queryParams.put("bookmarked", "1");
    		}
    		// Search text matches either the company name or the booth number.
    		if (StringUtils.isNotEmpty(constraint)) {
    			queryParams.orWhereLike("companyName", constraint.toString())
						.orWhereLike("companyBoothNumber", constraint.toString());
    		}
    		// Sponsors ignore ordering and sort by sponsorLevel case-insensitively.
    		if (isSponsors) {
    			queryParams.orderBy("sponsorLevel COLLATE NOCASE");
    			list = booths = dataHelper.query(queryParams);
    		}
    		else {
	    		
    			// Name ordering is done in SQL, with BoothOrderModifier descending first;
    			// booth-number ordering sorts the returned list in memory.
    			if (ordering == 2) {
    				queryParams.orderBy("BoothOrderModifier DESC, companyName");
    			}
	    		
	    		list = booths = dataHelper.query(queryParams);
	    		
	    		if (ordering != 2) {
	    			
	    			Collections.sort(booths, new BoothComparator());
	    		}
    		}
    		
    		
    	}
    	
    	return list;
	}

	@Override
	public final void showResults(List values)
	{
		// Clearing the category here means opening the category list drops the previous category
		// filter.
		if (ordering == 3 && category != null) {
			category = null;
		}
		if (ordering == 3) {
			adapter = new ArrayAdapter<String>(this, R.layout.menu_list_row, R.id.list_content, values);
		}
		else {
			
			if (isSponsors) {
				// Inside this branch the !isSponsors argument is always false.
				adapter = new SponsorLevelBoothAdapter(this, booths, dataHelper, ordering, !isSponsors, imageLoader, config.showExBooths(), config.hideExLogos(), getConference());
			}
			else {
				adapter = new BoothListAdapter(this, R.layout.booth_search_list, booths, dataHelper, ordering, !isSponsors, imageLoader, config.showExBooths(), config.hideExLogos(), getConference()); 
			}
		}
		
		setListAdapter(adapter);
	}
	
	private boolean canShowExhibitorBooths() {
		// Exhibitor booth features need the config flag and a non-sponsor list.
		return EventScribeApplication.getConfigInfo().showExBooths() && !isSponsors;
	}

	@Override
	protected final void setupActionBar() {
		actionBarItems = ActionBarFactory.create(16, this.getConference());
		this.setBanner(new BannerBuilder(getAppInfo(), getBannerController(), this.imageLoader, getDisplayOptions()).build("Default"));
	}
}
