/*
 * Asks the user how event content should be downloaded and records the choice. Each button stores
 * a wifi-only flag and marks the choice as made, then saves the settings through SettingsStore. It
 * then starts the screen chosen by IntentFactory and finishes itself. Labels are built before
 * super.onCreate because setupActionBar reads one of them.
 */
package com.velnevio.mydefaultpname;

import android.annotation.SuppressLint;
import android.content.Intent;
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

/**
 * Alerts the user that the event information requires WiFi.
 *
 */
public class WifiRequiredActivity extends BaseActivity {

	/**
	 * Created at the start of onCreate and used for the button texts and the action bar title.
	 */
	private LabelFormatter labels = null;
	
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// Get the label manager and set the titles
		labels = new LabelFormatter(getConfig().getLabels());
		
		// Labels are already set here, so setupActionBar can read them if it runs during base
		// creation.
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.wifi_required);
		
		((TextView)findViewById(R.id.normal_btn)).setText(labels.getLabel(27));
		((TextView)findViewById(R.id.high_btn)).setText(labels.getLabel(28));
		
		// Only tablets get a divider between the two buttons.
		if (DeviceUtils.isTablet()) {
			((LinearLayout)findViewById(R.id.button_holder)).setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
			((LinearLayout)findViewById(R.id.button_holder)).setDividerDrawable(getResources().getDrawable(R.drawable.separator));
		}
	}
	
	/**
	 * The wifi-only flag and the marker that a choice was made are written together. The store is
	 * closed right after saving, so each call opens its own.
	 */
	private void saveWifiSetting(boolean restricted) {
		this.getSettings().setWifiOnly(restricted);
		this.getSettings().setWifiDownloadSet(true);
		
		SettingsStore manager = new SettingsStore(this);
		manager.save(this.getSettings());
		manager.close();
	}

	/**
	 * The normal option turns the wifi-only restriction off.
	 */
	public void normalBtnPressed(View view) {
		saveWifiSetting(false);
		openNextScreen();
	}

	/**
	 * The high option turns the wifi-only restriction on.
	 */
	public void highBtnPressed(View view) {
		saveWifiSetting(true);
		openNextScreen();
	}
	
	private void openNextScreen() {
		Intent intent = IntentFactory.createNextIntent(this, this.getAccount(), this.getSettings());
		startActivity(intent);
		// Finishing removes this screen from the back stack, so Back does not return to the
		// choice.
		finish();
	}
	
	/**
	 * (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.abstracts.BaseActivity#setupActionBar()
	 */
	@Override
	protected final void setupActionBar() {
		actionBarItems.setTitle(labels.getLabel(25));
	}
}
