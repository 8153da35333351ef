/*
 * Lists the distinct event buckets of the stored apps, followed by a fixed "Other Events" entry.
 * Tapping a bucket opens the container search screen filtered to it. The base list activity drives
 * search and showResults; search reads buckets through appDao, and showResults stores the adapter
 * that onItemClick later reads by position. Both DAOs are opened in onCreate and closed in
 * onDestroy.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.banners.Banner;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.container.ContainerDao;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.database.ContainerDatabaseHelper;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.apps.AppDao;
import com.velnevio.mydefaultpname.navigation.Navigator;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class BucketListActivity extends BaseListActivity {

    ContainerDatabaseHelper dataManager = null;
    ListAdapter bucketAdapter = null;
    ContainerInfo container = null;
    private ContainerDao containerDao = null;
    private AppDao appDao = null;

    /**
     * Static helper that opens the content app search for the given activity.
     */
    static void openContentManager(BucketListActivity activity) {
        Navigator.openSearchContentApps(activity);
    }

    @Override
    public void onCreate(Bundle b) {
        
    	// The container lookup runs before super.onCreate. A RuntimeException shows a database
    	// error and leaves container null.
    	containerDao = new ContainerDao(getApplicationContext());
        try {
        	container = containerDao.findFirst(new QueryParams());
		} catch (RuntimeException e) {
			showDatabaseError();
		}
    	
    	super.onCreate(b);
    	
        dataManager = ContainerDatabaseHelper.getInstance(this);
        appDao = new AppDao(getApplicationContext());
        
        findViewById(R.id.manage_content).setOnClickListener(new ManageContentClickListener(this));
        findViewById(R.id.settings).setOnClickListener(new SettingsClickListener(this));
    }
    
	@Override
	protected final int getLayoutId() {
		return R.layout.container_search;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both DAOs are closed here. They must not be used after destruction.
		containerDao.close();
		appDao.close();
	}

    @Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Intent intent = new Intent(this, ContainerSearchActivity.class);
        // The clicked row's bucket name is passed as "bucketExtra". This relies on showResults
        // having set bucketAdapter with String items.
        intent.putExtra("bucketExtra", (String) bucketAdapter.getItem(position));
        startActivity(intent);
    }
    
    @Override
    public final boolean isSearchEnabled() {
		return false;
	}

	public final boolean isFilterVisible() {
		return false;
	}

	@Override
	public final List search(CharSequence constraint) {
		QueryParams params = new QueryParams();
		Set<String> eventBuckets = new LinkedHashSet<String>();
        params.whereNotEquals("eventBucket", "");
        params.selectColumns(new String[]{"eventBucket"});
        params.groupBy("eventBucket");
        params.distinct();
        List<AppInfo> apps = appDao.query(params);
        for (AppInfo app: apps) {
        	eventBuckets.add(app.getEventBucket());
        }
        eventBuckets.add("Other Events");
        
        return new ArrayList<String>(eventBuckets);
	}

	@Override
	public final void showResults(List list) {
		// Each row uses the bucket_row layout, with the text placed in list_content.
		bucketAdapter = new ArrayAdapter<String>(this, R.layout.bucket_row, 
	    		R.id.list_content, list);
	    setListAdapter(bucketAdapter);
	}

    public void gotoSettings (View v) {
        Navigator.openSettings(this, 1);
    }

	@Override
	protected final void setupActionBar() {
		Banner banner = new BannerBuilder(this, imageLoader).build("Event");
		setBanner(banner);
	}
}
