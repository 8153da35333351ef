/*
 * Lets the user edit the account's first name, last name and email, checks them, writes them to
 * the account, saves it locally and then starts an UpdateProfileTask. onCreate fills the three
 * fields from the account, hides the email field when the config asks for it, wires the update
 * button and colours the header from the config. sendInfo reads the fields that onCreate assigned,
 * so it relies on onCreate having run first.
 */
package com.velnevio.mydefaultpname.account;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.support.v4.graphics.drawable.DrawableCompat;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.graphics.ViewUtils;

public class BasicProfileActivity extends BaseActivity {
	
	ProgressDialog pd = null;
	EditText firstName = null;
	EditText lastName = null;
	EditText email = null;
	
	// Closes the screen, opening the start screen first unless the caller only wants it closed.
	void finishUpdate() {
		// The extra defaults to false, so an intent without justFinish also opens the next screen.
		if (getIntent().getBooleanExtra("justFinish", false)) {
			finish();
		} else {
			startActivity(IntentFactory.createNextIntent(this, getAccount(), getSettings()));
			finish();
		}
	}
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.basic_profile);
		
		firstName = (EditText) findViewById(R.id.first_name_et);
		firstName.setText(getAccount().getAccountFirstName());
		
		lastName = (EditText) findViewById(R.id.last_name_et);
		lastName.setText(getAccount().getAccountLastName());

		email = (EditText) findViewById(R.id.email_et);
		email.setText(getAccount().getAccountEmail());
		// The hidden field is still filled with the account email, and sendInfo still reads its
		// text.
		if(getConfig().hideUserEmailReq()) {
			email.setVisibility(View.GONE);
		}
		
		((TextView) findViewById(R.id.title)).setText(getString(R.string.update_basic_user_details));		
		
		findViewById(R.id.update).setOnClickListener(new UpdateClickListener(this));	
		
		// Each direct child of the header is recoloured: TextViews get the nav foreground colour
		// as text colour, ImageViews get it as a drawable tint, and other views are left alone.
		// Color.parseColor throws IllegalArgumentException if the configured colour string cannot
		// be parsed.
		RelativeLayout topAll = (RelativeLayout) findViewById(R.id.header);
		for (int j = 0; j < topAll.getChildCount(); j++) {
			View afV = topAll.getChildAt(j);
			if (afV instanceof TextView) {
				((TextView) afV).setTextColor(Color.parseColor(getConfig()
						.getNavFgColor()));
			} else if (afV instanceof ImageView) {
				ImageView iv = (ImageView) afV;
				Drawable iconDrawable = iv.getDrawable();
				DrawableCompat.setTint(iconDrawable, Color.parseColor(getConfig()
						.getNavFgColor()));
			}
		}
		Drawable background = new ColorDrawable(Color.parseColor(getConfig()
				.getNavBgColor()));
		ViewUtils.setBackground(topAll, background);	

	}
	
	public void sendInfo(View v) {
		
		String firstNameStr = firstName.getText().toString();
		String lastNameStr = lastName.getText().toString();
		String emailStr = email.getText().toString();
		
		// Checks run in order and only the first failure is shown, so an empty first name is
		// reported before the last name is looked at.
		if(!(StringUtils.isNotEmpty(firstNameStr))) {
			DeviceUtils.showAlert(this, "First Name Required", getString(R.string.valid_first_name));
		} else if(!(StringUtils.isNotEmpty(lastNameStr))) {
			DeviceUtils.showAlert(this, "Last Name Required", getString(R.string.valid_last_name));
		} else if(!(getConfig().hideAppUserEmail()) && StringUtils.isNotEmpty(emailStr)
				&& (!emailStr.contains("@") || !emailStr.contains("."))) {
			// Reached only when the config email check is on, the email is non-empty and it lacks
			// '@' or '.'. An empty email passes, and 'a@b' fails because it has no dot.
			DeviceUtils.showAlert(this, "Valid Email Required", getString(R.string.valid_email));
		} else {
			// The account changes only after every check passes. The email is stored only when the
			// email field is not hidden, so a hidden field leaves the saved email as it was.
			getAccount().setAccountFirstName(firstNameStr);
			getAccount().setAccountLastName(lastNameStr);
			if(!(getConfig().hideUserEmailReq())) {
				getAccount().setAccountEmail(emailStr);
			}
			// The account is saved locally before the update task is started.
			saveAccount();
			new UpdateProfileTask(this).execute();
		}
	}


	final void saveAccount() {
		AccountSaver accountSaver = new AccountSaver(getApplicationContext());
		accountSaver.save(getAccount());
		accountSaver.close();
	}

	/**
	 * Empty override, so this screen does no action bar setup here.
	 */
	@Override
	protected final void setupActionBar() {}
}
