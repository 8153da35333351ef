/*
 * Shows either the terms and conditions or the front matter text from the config, chosen by the
 * contentID extra, and lets the user accept it. Accepting marks the matching flag on the account,
 * saves the account and moves on to the next screen given by IntentFactory.
 */
package com.velnevio.mydefaultpname;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.account.AccountSaver;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.utils.graphics.WebViewUtils;
import com.velnevio.mydefaultpname.utils.IntentFactory;

public class ContentViewerActivity extends BaseActivity {

	ProgressDialog progressDialog = null;
	
	private int contentType = 0;
	String title = null;
	String text = null;
	String buttonText = null;
	String extraText = null;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// 1 selects the terms and conditions and 2 the front matter. Any other value leaves the
		// title, text and button text null.
		contentType = getIntent().getIntExtra("contentID", 0);
		
				
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.content_view);
		WebView wv = (WebView) findViewById(R.id.content);

		if(getResources().getBoolean(R.bool.islarge)) {
			wv.getSettings().setDefaultFixedFontSize(18);
			wv.getSettings().setDefaultFontSize(18);
		} else {			
			wv.getSettings().setDefaultFixedFontSize(14);
			wv.getSettings().setDefaultFontSize(14);
		}
				
		switch(contentType) {
			case 1:
				title = getConfig().getTermsConditionsTitle();
				text = getConfig().getTermsConditionsText();
				buttonText = getConfig().getTermsConditionsButton();
				break;
			case 2:
				title = getConfig().getFrontMatterTitle();
				text = getConfig().getFrontMatterText();
				buttonText = getConfig().getFrontMatterButton();
				break;
			default:
				break;
		}
		
		// Font size passed with the HTML: 18 on large screens, 24 on extra-large screens that are
		// not also large, otherwise 12.
		int fontSize = 12;
		if(EventScribeApplication.getInstance().getResources().getBoolean(R.bool.islarge)) {
			fontSize = 18;		
		} else { 
			if(EventScribeApplication.getInstance().getResources().getBoolean(R.bool.isxl)) {
			fontSize = 24;
			}
		}
		
		WebViewUtils.loadHtmlContent(wv, text, fontSize);


		((TextView) findViewById(R.id.content_btn)).setText(buttonText);			
		
	}	
	
	public void contentBtnPressed(View v) {
		if(contentType == 1) {
			getAccount().setPrivacySigned(true);
		} else if (contentType == 2) {
			getAccount().setFrontMatterSigned(true);
		}
		
		AccountSaver accountManager = new AccountSaver(this);
		// The account is saved before the next intent is built, and finish removes this screen so
		// back does not return to it.
		accountManager.save(getAccount());
		accountManager.close();
		
		startActivity(IntentFactory.createNextIntent(this, getAccount(), getSettings()));
		finish();
	}	
	
	@Override
	protected final void setupActionBar() { 
		// The title is derived here from contentType, which onCreate sets before super.onCreate
		// runs.
		switch(contentType) {
			case 1:
				title = getConfig().getTermsConditionsTitle();
				break;
			case 2:
				title = getConfig().getFrontMatterTitle();
				break;
			default:
				break;
	}
		actionBarItems.setTitle(title);
	}
	
}
