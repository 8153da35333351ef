/*
 * Shows one booth's logo, name and optional booth number above a sorted list of its co-exhibitors.
 * launch puts the booth in the intent and onCreate reads it back to fill the views. Taps on list
 * rows go to CoExhibitorItemClickListener, which is given the same adapter.
 */
package com.velnevio.mydefaultpname.booths;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.images.listeners.ProgressBarImageListener;

import java.util.Collections;
import java.util.List;

public class CoExhibitorActivity extends BaseActivity {
	
	/**
	 * These fields are package-visible because CoExhibitorActivity$$ViewBinder assigns them
	 * directly.
	 */
	@Bind(R.id.booth_logo_iv)
	ImageView logo;
	@Bind(R.id.company_name_tv)
	TextView companyName;
	@Bind(R.id.booth_number_tv)
	TextView boothNumber;
	@Bind(android.R.id.list)
	ListView coExhibitors;
	
	BoothData booth;
	
	public static void launch(final Context from, final BoothData booth) {
		Intent intent = new Intent(from, CoExhibitorActivity.class);
		// The key must match the one onCreate reads back with getSerializableExtra.
		intent.putExtra("boothDataExtra", booth);
		from.startActivity(intent);
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.co_exhibitor_display);
		
		booth = (BoothData) getIntent().getSerializableExtra("boothDataExtra");
		
		if(booth.hasLogo())
		{
			imageLoader.displayImage(logo, booth.getBitmapURL(), new ProgressBarImageListener());
			logo.setOnClickListener(new BoothLinkClickListener(booth.getCompanyWebsite()));
		}
		else
		{
			logo.setVisibility(View.GONE);
		}
		
		companyName.setText(booth.getCompanyName());
		
		// The booth number line appears only when the conference config enables exhibitor booths.
		if(getConfig().showExBooths()) {
			boothNumber.setText("Booth " + booth.getCompanyBoothNumber());
		}
		else {
			boothNumber.setVisibility(View.GONE);
		}
		
		CoExhibitorList coList =  booth.getCoExhibitors();
		if(coList != null && coList.getList() != null)
		{	
			List list = coList.getList();
			// The list is sorted in place by its elements' natural order, so those elements must
			// be Comparable.
			Collections.sort(list);
			final ExhibitorListAdapter adapter = new ExhibitorListAdapter(this, list, imageLoader);
			coExhibitors.setAdapter(adapter);
			coExhibitors.setOnItemClickListener(new CoExhibitorItemClickListener(this, adapter));
		}
	}
	
	@Override
	protected final void setupActionBar() {
		actionBarItems = ActionBarFactory.create(16, getConference());
	}
}
