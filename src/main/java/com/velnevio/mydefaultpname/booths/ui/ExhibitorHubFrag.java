/*
 * Shows the expo hub: an HTML info text and an hours string taken from the event config, then one
 * row per expo schedule day for the event's client and event ids. The rows are inflated into the
 * schedule layout in query order, each followed by a small spacer. initViews sets the banner for
 * the "Expo" slot.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.actionbar.fragments.ESFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.hub.ExpoScheduleData;
import com.velnevio.mydefaultpname.booths.hub.ExpoScheduleStore;
import com.velnevio.mydefaultpname.database.QueryParams;

import java.util.List;

public class ExhibitorHubFrag extends ESFragment {
	
	BoothData booth = null;
	TextView infoView = null;
	LinearLayout scheduleLayout = null;
	TextView hoursView = null;
	
	/**
	 * Retained so the instance survives configuration changes; the schedule views are rebuilt in
	 * each onCreateView.
	 */
	public ExhibitorHubFrag() {
		super();
		setRetainInstance(true);
	}
	
	@Override
	public View onCreateView(LayoutInflater inf, ViewGroup parent, Bundle savedInstanceState) {
		
		View view = super.onCreateView(inf, parent, savedInstanceState);
		
		infoView = (TextView) findView(R.id.hub_info);
		scheduleLayout = (LinearLayout) findView(R.id.hub_schedule);
		hoursView = (TextView) findView(R.id.hub_hours);
		
		// The config text holds up to two parts split by "@@@": HTML info, then hours; e.g. "Open
		// daily@@@9-5" shows "Open daily" and "9-5". With no separator the hours are blank, and
		// parts after the second are ignored.
		String[] items = getConference().getConfig().getExpoText().split("@@@");
		infoView.setText(Html.fromHtml(items[0]));
		hoursView.setText(items.length > 1 ? items[1] : "");
		
		ExpoScheduleStore store = new ExpoScheduleStore(getActivity());
		List<ExpoScheduleData> mySchedule = store.query(new QueryParams().put("appClientID", getConference().getClientId()).put("appEventID", getConference().getEventId()));
		LayoutInflater li = getActivity().getLayoutInflater();
		for (ExpoScheduleData dayData : mySchedule) {
			// Inflating with the parent but without attaching gives the row the parent's layout
			// params; addView below adds it.
			View row = li.inflate(R.layout.exhibitor_hub_schedule, scheduleLayout, false);
			((TextView) row.findViewById(R.id.date)).setText(dayData.getDate());
			((TextView) row.findViewById(R.id.day)).setText(dayData.getDay());
			((TextView) row.findViewById(R.id.start)).setText(dayData.getStart());
			((TextView) row.findViewById(R.id.end)).setText(dayData.getEnd());
			
			scheduleLayout.addView(row);
			
			//spacer
			View space = new View(getActivity());
			// A view 1 pixel wide and 10 pixels tall goes after each row, the last one included,
			// to space the days apart.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, 10);
			space.setLayoutParams(params);
			scheduleLayout.addView(space);
		}
		
		return view;
	}

	@Override
	protected final void initViews() {
		setBannerLoader(new BannerBuilder(getAppInfo(), getBannerController(), imageLoader,
				((BaseActivity) getActivity()).getDisplayOptions()).build("Expo"));
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.exhibitor_hub;
	}

	@Override
	public final String getTitle() {
		return FragmentType.EXHIBITOR_HUB.getName();
	}
	
}
