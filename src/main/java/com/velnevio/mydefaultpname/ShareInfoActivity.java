/*
 * Asks whether the user will share their info and records the answer. Either button sets the share
 * flag to "1" or "0", marks the choice as made and saves the account through a short-lived
 * AccountSaver. It then starts the next screen from IntentFactory and finishes this one.
 */
package com.velnevio.mydefaultpname;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.account.AccountSaver;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.IntentFactory;

public class ShareInfoActivity extends BaseActivity {

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_info);
		// Button dividers are set only on Honeycomb or later, the API level where these
		// LinearLayout divider methods exist.
		if (DeviceUtils.isHoneycombOrLater()) {
			((LinearLayout)findViewById(R.id.button_holder)).setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
			((LinearLayout)findViewById(R.id.button_holder)).setDividerDrawable(getResources().getDrawable(R.drawable.separator));
		}
	}
	
	public void shareBtnPressed(View v) {
		getAccount().setAccountShareFlag("1");
		saveShareFlag();
		startNextActivity();
	}
	
	public void noShareBtnPressed(View v) {
		getAccount().setAccountShareFlag("0");
		saveShareFlag();
		startNextActivity();
	}
	
	private void saveShareFlag() {
		AccountSaver store = new AccountSaver(this);
		// Marking the option as set records that a choice was made, separate from the flag's
		// value.
		getAccount().setAccountShareOptionSet(true);
		store.save(getAccount());
		store.close();
	}
	
	private void startNextActivity() {
		startActivity(IntentFactory.createNextIntent(this, getAccount(), getSettings()));
		// finish removes this screen so going back does not return to the question.
		finish();
	}

    /**
     * Sets up a header.
     */
    @Override
    protected final void setupActionBar() {    
	    actionBarItems.setTitle(getResources().getString(R.string.sharing));
	}
 
}
