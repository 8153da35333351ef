/*
 * Pages through the presenters of one presentation, with one page per presenter built by
 * SpeakerPagerAdapter. The presenters are loaded for the "presentationId" intent extra, and the
 * current page is saved under "savedItem" and restored in onCreate. The activity also holds the
 * static presentationManager that the fragments and their load tasks read, and it supplies the
 * title counter and banner for BaseActivity.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.labels.LabelFormatter;
import com.velnevio.mydefaultpname.presentations.PresentationManager;
import com.velnevio.mydefaultpname.presenters.PresenterDatabase;
import com.velnevio.mydefaultpname.presenters.PresenterList;
import com.velnevio.mydefaultpname.utils.ToastUtils;

public class ViewPresentationSpeakerBios extends BaseActivity {
	
	protected static PresentationManager presentationManager = null;
	
	private ViewPager pager;
	private SpeakerPagerAdapter pagerAdapter;
	private LabelFormatter labels = null;
	PresenterList presenters = null;
	int currentPosition = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// The saved page index is restored before anything else, with 0 as the default.
			currentPosition = savedInstanceState.getInt("savedItem", 0);
		}
		// This is assigned before super.onCreate, so it already exists when the fragment manager
		// restores saved fragments during that call.
		presentationManager = new PresentationManager(this.getApplicationContext(), getConference());
		
		super.onCreate(savedInstanceState);
	    labels = new LabelFormatter(EventScribeApplication.getConfigInfo().getLabels());
	    setContentView(R.layout.speaker_bios);
		try {
	    	PresenterDatabase db = new PresenterDatabase(this.getApplicationContext(), this.getConference());
	    	presenters = db.getPresenters(getIntent().getStringExtra("presentationId"));
	    	
	    	// If there are no presenters, a toast using label 1 is shown and the activity is
	    	// finished.
	    	if (presenters.size() == 0) {
	    		ToastUtils.show(this, String.format("No %s available for this presentation.", labels.getLabel(1)));
	    		finish();
	    	}
	    	db.close();
											
			pagerAdapter = new SpeakerPagerAdapter(getSupportFragmentManager(), presenters);
			pager = (ViewPager) findViewById(R.id.pager);
			pager.setAdapter(pagerAdapter);
			pager.addOnPageChangeListener(new PageChangeListener(this));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// Save the current item
		outState.putInt("savedItem", pager.getCurrentItem());
	}
	
	private String buildCounterText(int current, int size) {
		// The counter joins labels 1 and 24 with current/size; for example, current 2 and size 5
		// end in "2/5".
		return labels.getLabel(1) + " " + labels.getLabel(24) + " " + current + "/" + size;
	}
	
	@Override
	protected final CharSequence getTitleText() {
		// currentPosition counts from zero, so the first page shows 1 of the total.
		return buildCounterText(currentPosition + 1, presenters.size());
	}

    @Override
    protected final void setupActionBar() {
		BannerBuilder banner = new BannerBuilder(getAppInfo(),
				getBannerController(), imageLoader,
				getDisplayOptions());
		// The banner is built with the text "People".
		setBanner(banner.build("People"));
    }
    
}
