/*
 * Fills a grid of thumbnails with either posters or presentations, chosen by the "posters" intent
 * extra. Posters are limited to the current event and exclude those whose posterExists is "0",
 * sorted by title. Presentations are limited to the current event and exclude those whose slide
 * count is "0" or empty, sorted by title. Each data manager is closed straight after its query,
 * and the results go to a ThumbnailSearchAdapter with a click listener bound to this activity.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.velnevio.mydefaultpname.posters.PosterManager;
import com.velnevio.mydefaultpname.presentations.PresentationManager;

import java.util.List;

public class ThumbnailSearchActivity extends BaseActivity {

	DisplayOptions imageOptions;
	boolean showPosters = false;
	List items = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.thumbnail_search);
		
		// Views are reset before each load and images scaled exactly to the target size, cached in
		// memory and on disk.
		imageOptions = new DisplayOptionsBuilder()
			.resetViewBeforeLoading()
			.imageScaleType(ImageScaleType.EXACTLY)
			.cacheInMemory(true)
			.cacheOnDisk()
			.build();
		
		// Defaults to false, so without the extra the grid lists presentations.
		this.showPosters = this.getIntent().getBooleanExtra("posters", false);
		
		if(this.showPosters){
			PosterManager posterDataManager = new PosterManager(this);
			
			QueryParams queryParams = new QueryParams();
			queryParams.put("appEventID", getAppInfo().getEventID());
			queryParams.whereNotEquals("posterExists", "0");
			queryParams.orderBy("posterTitleSorting");
			this.items = posterDataManager.query(queryParams);
			posterDataManager.close();
		}else{
			// The notice is only informational; the query still runs, and may return fewer
			// presentations while event data is still arriving.
			if(!getAccount().isEventInfoDownloaded()){
				Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
			}
			PresentationManager presentationDataManager = new PresentationManager(this, getConference());
			
			QueryParams queryParams = new QueryParams();
			// Both "0" and an empty value are excluded, so only presentations with a recorded
			// non-zero slide count remain.
			queryParams.whereNotEquals("presentationSlidesCount", "0")
				.whereNotEquals("presentationSlidesCount", "");
			queryParams.put("appEventID", getAppInfo().getEventID());
			queryParams.orderBy("PresentationTitleSorting");
			
			this.items = presentationDataManager.query(queryParams);
			presentationDataManager.close();
		}
				
		GridView thumbnailGridView = (GridView)this.findViewById(R.id.thumbnail_grid);
		thumbnailGridView.setAdapter(new ThumbnailSearchAdapter(this, items));
		thumbnailGridView.setOnItemClickListener(new ThumbnailSearchItemClickListener(this));
	}

	@Override
	protected final void setupActionBar()
	{
		//No actionBar :(
	}
}
