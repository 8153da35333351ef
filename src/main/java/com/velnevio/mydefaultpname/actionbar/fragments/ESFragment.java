/*
 * Base fragment that inflates a layout chosen by a subclass, loads a banner image into the view
 * with id banner on every resume, and stays registered on the default EventBus from onCreate until
 * onDestroy. Subclasses give the layout id and set up their views in initViews, which runs after
 * rootView is assigned so that findView looks inside the inflated layout. The Conference is looked
 * up lazily from the "eventIdExtra" argument and cached. While it is cached, a ConfigEvent whose
 * config carries the same app event id replaces its config.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.banners.Banner;
import com.velnevio.mydefaultpname.banners.BannerController;
import com.velnevio.mydefaultpname.banners.DefaultBannerLoader;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.events.ConfigEvent;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;

import de.greenrobot.event.EventBus;

public abstract class ESFragment extends Fragment {

	/**
	 * Default banner source. A subclass can replace it through setBannerLoader, and the change
	 * takes effect on the next onResume, which is where load is called.
	 */
	private Banner bannerLoader = new DefaultBannerLoader();
	protected ImageLoader imageLoader = ImageLoaderFactory.create(0);
	private Conference conference = null;
	
	protected View rootView = null;
	protected ImageView bannerView = null;
	private BannerController bannerController = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		EventBus.getDefault().register(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Looked up again on each resume so the loader always targets the current view hierarchy.
		bannerView = (ImageView) findView(R.id.banner);
		bannerLoader.load(bannerView);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(getLayoutResId(), container, false);
		// Created before initViews so subclasses can reach it through getBannerController while
		// setting up views; onDestroy releases it.
		bannerController = new BannerController(getContext());
		
		initViews();
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		EventBus.getDefault().unregister(this);
		
		if (bannerController != null) {
			bannerController.destroy();
		}
	}
	
	protected final void setBannerLoader(Banner bannerLoader) {
		this.bannerLoader = bannerLoader;
	}
	
	protected final BannerController getBannerController() {
		return this.bannerController;
	}
	
	protected abstract int getLayoutResId();
	
	protected abstract void initViews();
	
	/**
	 * Searches the inflated layout once it exists, otherwise the hosting activity. Before
	 * onCreateView, with no activity attached, it returns null, so callers must check.
	 */
	protected final View findView(int id) {
		if (rootView == null) {
			if (getActivity() != null) {
				return getActivity().findViewById(id);
			} else return null;
		} else return rootView.findViewById(id);
	}
	
	public abstract String getTitle();
	
	public final Conference getConference() {
		// Cached on first use. getAppInfo and getAccountDetails both go through here, so all three
		// need the eventIdExtra argument to be present.
		if (conference == null) {
			conference = Conference.getConference(getEventIdExtra());
		}
		return conference;
	}
	
    protected final AppInfo getAppInfo() {
    	return getConference().getApp();
    }
    
    protected final AccountDetails getAccountDetails() {
    	return getConference().getAccount();
    }
	
	public void onEvent(ConfigEvent event) {
    	// Only a conference that is already loaded gets updated; if getConference has not run yet,
    	// the event is ignored.
    	if (conference != null && conference.getEventId().equals(event.getConfig().getAppEventID())) {
    		conference.setConfig(event.getConfig());
    	}
	}

	protected final String getEventIdExtra() {
		// Requires an arguments Bundle; without one getArguments returns null and this line throws
		// a NullPointerException.
		return getArguments().getString("eventIdExtra");
	}
}
