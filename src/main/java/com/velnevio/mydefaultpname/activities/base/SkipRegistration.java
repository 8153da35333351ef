/*
 * Lifecycle helper for a screen with two buttons and HTML info text. All three are labelled from
 * the app's login labels, and the buttons are filled with the app's login button color when one is
 * set. Button listeners, the login task and the cancel listener are separate classes that receive
 * this instance and call back into the package-private methods here. Those methods show and hide a
 * progress dialog, start the login task, open the login screen, save returned account details and
 * move on to the app.
 */
package com.velnevio.mydefaultpname.activities.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.labels.LoginLabels;
import com.velnevio.mydefaultpname.navigation.NavigationIntents;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.mydefaultpname.utils.PrefsUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.graphics.ColorTouchListener;
import com.velnevio.mydefaultpname.utils.graphics.WebViewUtils;

import java.sql.SQLException;

/**
 * Displays a screen introducing login, using the login labels associated
 * with 25, 26, and 27.
 */

public final class SkipRegistration extends ActivityBase {

	ProgressDialog progressDialog = null;
	LoginTask loginTask = null;

	public SkipRegistration(android.support.v7.app.AppCompatActivity activity) {
		super(activity);
		// Set before onCreateActivity so that loadBanner shows the banner on this screen.
		hasBanner = true;
	}

	@Override
	public final void onCreateActivity(Bundle savedInstanceState) {
		super.onCreateActivity(savedInstanceState);

		activity.setContentView(R.layout.skip_registration);

		LoginLabels labels = new LoginLabels(getAppInfo().getLoginLabels());

		String leftText = labels.getLabel(25);
		TextView leftBtn = (TextView) activity.findViewById(R.id.leftBtn);
		leftBtn.setText(leftText);
		leftBtn.setOnClickListener(new LeftButtonClickListener(this));
		leftBtn.setOnTouchListener(new ColorTouchListener(getAppInfo().getLoginBtnColor()));
		// The background is cast to GradientDrawable so its fill can be recolored.
		// Color.parseColor throws IllegalArgumentException if the stored string is not a valid
		// color.
		if (StringUtils.isNotEmpty(getAppInfo().getLoginBtnColor())) {
			((GradientDrawable) leftBtn.getBackground()).setColor(Color.parseColor(getAppInfo()
					.getLoginBtnColor()));
		}

		String rightText = labels.getLabel(26);
		TextView rightBtn = (TextView) activity.findViewById(R.id.rightBtn);
		rightBtn.setText(rightText);
		rightBtn.setOnClickListener(new RightButtonClickListener(this));
		if (StringUtils.isNotEmpty(getAppInfo().getLoginBtnColor())) {
			((GradientDrawable) rightBtn.getBackground()).setColor(Color.parseColor(getAppInfo()
					.getLoginBtnColor()));
		}
		rightBtn.setOnTouchListener(new ColorTouchListener(getAppInfo().getLoginBtnColor()));

		String loginInfo = labels.getLabel(27);
		WebView attendeeInfoTV = (WebView) activity.findViewById(R.id.skipRegistrationInfoTV);
		WebViewUtils.loadHtmlContent(attendeeInfoTV, loginInfo, WebViewUtils.getFontSize());
	}

	@Override
	public final void onStop() {
		super.onStop();
	}

	void startLoginTask() {
		loginTask = new LoginTask(this);
		loginTask.execute();
	}

	void openLogin() {
		activity.startActivity(NavigationIntents.getLoginIntent(activity));
	}

	void resetOrientation() {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	}

	void restoreOrientation() {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	}

	void showProgressDialog() {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.connecting_prompt));
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		// Back press can cancel the dialog, and the cancel listener gets this instance so it can
		// react.
		progressDialog.setOnCancelListener(new LoginCancelListener(this));
		progressDialog.show();
	}

	void hideProgressDialog() {
		// Guarded so it can be called when no dialog was ever shown or when it is already hidden.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.hide();
		}
	}

	void continueToApp() {
		Intent intent;
		// With the startingOptions extra set, the next screen comes from the account details and
		// settings; otherwise the main screen opens. In both cases this activity finishes, so Back
		// does not return here.
		if (activity.getIntent().getBooleanExtra("startingOptions", false)) {
			intent = IntentFactory.createNextIntent(activity, getAccountDetails(), getSettingsInfo());
		} else {
			intent = NavigationIntents.getMainIntent(activity);
		}
		activity.startActivity(intent);
		activity.finish();
	}

	void saveLogin(AccountDetails details) {
		// Steps in order: the details are published app-wide, the app is flagged as logged in, the
		// event and client ids go to preferences, then the AppInfo row is updated. A failed update
		// shows the database error, but the earlier steps stay in effect.
		EventScribeApplication.setAccountDetails(details);
		AppInfo info = getAppInfo();
		info.setLoggedIn(true);
		PrefsUtils.saveCurrentApp(info.getEventID(), info.getClientID());
		try {
			getDatabaseHelper().getDaoFor(AppInfo.class).update(info);
		} catch (SQLException e) {
			showDbError();
		}
	}

}
