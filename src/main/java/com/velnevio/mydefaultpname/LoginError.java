/*
 * Shows a login error screen: an optional title from the "title" extra, a message from the
 * "LoginMessage" extra whose links can be tapped, and an OK button handled by OkClickListener.
 */
package com.velnevio.mydefaultpname;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.TextView;

import com.velnevio.alaac2016.R;

public class LoginError extends Activity {
	Button okButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getCharSequenceExtra("title"));
		}		
		setContentView(R.layout.loginerror);
		// The movement method is set on the TextView so that links in the message react to taps.
		TextView tv = (TextView) findViewById(R.id.tv);
		
		//make link clickable
		tv.setMovementMethod(LinkMovementMethod.getInstance());
		
		//get data from intent
		Intent thisIntent = getIntent();
		tv.setText(thisIntent.getCharSequenceExtra("LoginMessage"));
		
		// Manages "Ok" button
		okButton = (Button) findViewById(R.id.btn_ok);		
		okButton.setOnClickListener(new OkClickListener(this));
	}
}
