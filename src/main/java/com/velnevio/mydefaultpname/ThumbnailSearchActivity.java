package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.imaging.DisplayOptions;
import com.velnevio.mydefaultpname.imaging.DisplayOptionsBuilder;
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
		
		imageOptions = new DisplayOptionsBuilder()
			.resetViewBeforeLoading()
			.scaleExactly()
			.cacheInMemory(true)
			.cacheOnDisk()
			.build();
		
		this.showPosters = this.getIntent().getBooleanExtra("posters", false);
		
		if(this.showPosters){
			PosterManager posterDataManager = new PosterManager(this);
			
			QueryParams queryParams = new QueryParams();
			queryParams.addEquals("appEventID", getAppInfo().getEventId());
			queryParams.addNotEquals("posterExists", "0");
			queryParams.addOrderBy("posterTitleSorting");
			posterDataManager.open();
			this.items = posterDataManager.query(queryParams);
		}else{
			if(!getAccountDetails().isEventInfoDownloaded()){
				Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
			}
			PresentationManager presentationDataManager = new PresentationManager(this, getAppInfo());
			
			QueryParams queryParams = new QueryParams();
			queryParams.addNotEquals("presentationSlidesCount", "0")
				.addNotEquals("presentationSlidesCount", "");
			queryParams.addEquals("appEventID", getAppInfo().getEventId());
			queryParams.addOrderBy("PresentationTitleSorting");
			
			this.items = presentationDataManager.query(queryParams);
			presentationDataManager.close();
		}
				
		GridView thumbnailGridView = (GridView)this.findViewById(R.id.thumbnail_grid);
		thumbnailGridView.setAdapter(new ThumbnailSearchAdapter(this, items));
		thumbnailGridView.setOnItemClickListener(new ThumbnailSearchItemClickListener(this));
	}

	@Override
	protected final void configureActionBar()
	{
		//No actionBar :(
	}
}
