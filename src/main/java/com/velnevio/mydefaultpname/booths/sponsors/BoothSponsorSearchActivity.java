/*
 * Lists the current event's sponsor booths and opens a sponsor's website when its row is tapped.
 * The base list activity drives the flow: search fetches every sponsor row for the event, ordered
 * by sponsor level, and showResults wraps that list in a headered adapter. The store opened in
 * onCreate serves each search and is closed in onDestroy. The action bar shows a configurable
 * plural label and the default banner.
 */
package com.velnevio.mydefaultpname.booths.sponsors;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDataManager;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.labels.LabelFormatter;
import com.velnevio.mydefaultpname.listable.HeaderedListableAdapter;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;

import java.util.List;

/**
 * Activity used to display a list of sponsors that users can view 
 * and search.
 *
 */
public class BoothSponsorSearchActivity extends BaseListActivity {
	private ListAdapter listAdapter = null;
	private List<BoothData> sponsors = null;
	private BoothDataManager sponsorStore = null;
	
	private LabelFormatter labelsProvider;
	
	/**
	 * One options object shared by every row's image load.
	 */
	private DisplayOptions imageOptions = new DisplayOptionsBuilder().cacheInMemory().cacheOnDisk(true).resetViewBeforeLoading().build();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Built before super.onCreate, so it is already set if the base class calls setupActionBar
		// during that call.
		labelsProvider = new LabelFormatter(getConfig().getLabels());

		super.onCreate(savedInstanceState);

		sponsorStore = new BoothDataManager(getApplicationContext(), getConference());

		// This is only a notice; onCreate goes on either way.
		if (!getAccount().isExhibitorsDownloaded()) {
			ToastUtils.show(this, getString(R.string.event_info_downloading));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		sponsorStore.close();
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.sponsor_search;
	}

	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		// The adapter's item at the tapped position is the booth itself.
		BoothData ex = (BoothData) listAdapter.getItem(position);

		/*
		 * MISSING INFO
		 */
		if (ex.getCompanyWebsite() == null || ex.getCompanyWebsite().equals("")) {

		} /*
		 * No message right now
		 */

		/*
		 * HAS WEBSITE
		 */
		else {
			// Reached only with a non-empty website; rows without one ignore the tap.
			String url = ex.getCompanyWebsite();
			Navigator.openUrl(BoothSponsorSearchActivity.this, url);
		}

	}

	@Override
	public final boolean isSearchEnabled() {
		return false;
	}

	public final boolean hasHeader() {
		return false;
	}

	@Override
	public final List search(CharSequence constraint) {
		// The constraint is not used, so each call returns all of the event's rows flagged
		// isSponsor "1", sorted by sponsorLevel without regard to case. The result is also kept in
		// sponsors for showResults.
		QueryParams searchParams = new QueryParams();
		searchParams.put("appEventID", getConference().getEventId());
		searchParams.put("isSponsor", "1");
		searchParams.orderBy("sponsorLevel COLLATE NOCASE");
		sponsors = sponsorStore.query(searchParams);
		return sponsors;
	}

	@Override
	public final void showResults(List resultsList) {
		// Flags go to the sponsor row adapter; they are FLAG_ACTIVITY_CLEAR_TOP only when the
		// config hides exhibitor logos, and 0 otherwise.
		int flags = 0;
		if (getConference().getConfig().hideExLogos()) {
			flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
		}
		// The rows come from the list kept by the last search.
		listAdapter = new HeaderedListableAdapter<BoothData>(
				BoothSponsorSearchActivity.this,
				sponsors, 
				new SponsorListAdapter(getConference(), flags),
				imageLoader, 
				imageOptions);
		
		setListAdapter(listAdapter);
	}
	
	@Override
	protected final void setupActionBar() {
		actionBarItems = ActionBarFactory.create(16, getConference());
		String basePlural = labelsProvider.getLabel(45);
		// Label 45 is used when non-empty; otherwise the bundled sponsors string is used.
		String sponsorsTab = StringUtils.defaultIfEmpty(basePlural, getString(R.string.sponsors));
		actionBarItems.setTitle(sponsorsTab);
		setBanner(new BannerBuilder(getAppInfo(), getBannerController(), imageLoader, getDisplayOptions()).build("Default"));
	}
}
