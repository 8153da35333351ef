/*
 * Shows the privacy terms with an agree button. Both the button's listener and a ConfigWaitHandler
 * receive this activity, and openHome starts the next onboarding intent and closes this one.
 */
package com.velnevio.mydefaultpname;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.utils.IntentFactory;

public class PrivacyActivity extends BaseActivity {

	Button agreeButton = null;
	ProgressDialog progressDialog = null;

	Handler handler = new ConfigWaitHandler(this);
	
	// the next onboarding step (the configuration is now loaded)
	void openHome() {
		startActivity(IntentFactory.createNextIntent(this, getAccount(), getSettings()));
		// finish removes this screen from the back stack, so pressing Back on the next screen does
		// not return to the terms.
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.privacy);

		agreeButton = (Button) findViewById(R.id.privacy_agree);

		agreeButton.setOnClickListener(new PrivacyAcceptClickListener(this));

	}

	@Override
	protected final void setupActionBar() {
		actionBarItems.setTitle(getConfig().getTermsConditionsTitle());
	}
}
