/*
 * Asks the user once whether slides should be downloaded at normal or high (retina) quality, then
 * moves on. The texts for the prompt, both buttons and the title come from the configured labels
 * by index. Either button saves the choice and marks the option as set in the persisted settings,
 * then starts the next screen built by IntentFactory and finishes this one.
 */
package com.velnevio.mydefaultpname;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.labels.LabelFormatter;
import com.velnevio.mydefaultpname.settings.SettingsStore;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.IntentFactory;

public class SlideQualityActivity extends BaseActivity {
	private LabelFormatter labels = null;
	
	@SuppressLint("NewApi") @Override
    public void onCreate(Bundle savedInstanceState) {
		// Built before super.onCreate, so setupActionBar, which reads labels, finds it set even if
		// the base onCreate calls it.
		labels = new LabelFormatter(getConfig().getLabels());
		
		super.onCreate(savedInstanceState);
		
        setContentView(R.layout.slide_quality);
        
        TextView label = (TextView) findViewById(R.id.quality_txt);
        label.setText(labels.getLabel(30));
        label = (TextView) findViewById(R.id.normal_btn);
        label.setText(labels.getLabel(31));
        label = (TextView) findViewById(R.id.high_btn);
        label.setText(labels.getLabel(32));
        
        // setShowDividers and setDividerDrawable need API 11, which is why NewApi lint is
        // suppressed.
        if ( DeviceUtils.isTablet() ) {
        	((LinearLayout) findViewById(R.id.button_holder)).setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        	((LinearLayout) findViewById(R.id.button_holder)).setDividerDrawable(getResources().getDrawable(R.drawable.separator));
        }
        
    }
	
	/**
	 * Marking the option as set records that the question has been answered; the whole settings
	 * object is then saved and the store closed.
	 */
	private void saveRetinaSetting(boolean useRetina) {
		//save retina (or not) to app settings
		getSettings().setRetinaSlidesWhenAvailable(useRetina);
		SettingsStore settingsStore = new SettingsStore(this);
		getSettings().setRetinaSlidesOptionSet(true);
		settingsStore.save(getSettings());
		settingsStore.close();
	}
	
	public void normalBtnPressed(View v) {
		saveRetinaSetting(false);
		launchNextAndFinish();
    }
	
	public void highBtnPressed(View v) {
		saveRetinaSetting(true);
		launchNextAndFinish();
    }
    
	private void launchNextAndFinish() {
		startActivity(IntentFactory.createNextIntent(this, getAccount(), getSettings()));
		// Finishing means pressing back on the next screen does not return to this prompt.
		finish();
	}
	
	@Override
	protected final void setupActionBar() {
		actionBarItems.setTitle(labels.getLabel(29));
	}
}
