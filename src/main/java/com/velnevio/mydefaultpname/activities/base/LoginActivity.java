package com.velnevio.mydefaultpname.activities.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.navigation.NavigationIntents;
import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Hosts one login or registration screen (a controller of this package), chosen by the extra
 * "loginScreen", and forwards the activity lifecycle to it.
 */
public class LoginActivity extends AppCompatActivity {

	/** Values of the extra "loginScreen" besides those of NavigationIntents */
	static final String SCREEN_FORGOT_PASSWORD = "forgotPassword";
	static final String SCREEN_EVENT_CODE = "eventCode";

	private static final int CAMERA_REQUEST = 7;

	private ActivityLifecycle screen = null;

	/** Opens the given screen of this package */
	static Intent createIntent(Context context, String screenName) {
		return new Intent(context, LoginActivity.class).putExtra("loginScreen", screenName);
	}

	/** Opens the login QR scanner, asking for the camera first when needed */
	static void openLoginScanner(AppCompatActivity activity) {
		if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
			Navigator.openLoginScanner(activity);
		} else {
			ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screen = createScreen(getIntent().getStringExtra("loginScreen"));
		screen.onCreateActivity(savedInstanceState);
	}

	private ActivityBase createScreen(String name) {
		if (NavigationIntents.SCREEN_LOGIN.equals(name)) {
			return new LoginInfoFragment(this);
		} else if (NavigationIntents.SCREEN_CREATE_ACCOUNT.equals(name)) {
			return new CreateAccountFragment(this);
		} else if (SCREEN_FORGOT_PASSWORD.equals(name)) {
			return new ForgotPasswordFragment(this);
		} else if (SCREEN_EVENT_CODE.equals(name)) {
			return new EventCodeFragment(this);
		}
		// the landing screen; events whose login style offers skipping registration show the skip screen
		LoginEntryFragment entry = new LoginEntryFragment(this);
		AppInfo app = entry.loadAppInfo();
		if (app != null && app.getEventLoginStyle() != null && app.getEventLoginStyle().contains("Skip")) {
			return new SkipRegistration(this);
		}
		return entry;
	}

	@Override
	protected void onResume() {
		super.onResume();
		screen.loadBanner();
	}

	@Override
	protected void onPause() {
		super.onPause();
		screen.openNavigation();
	}

	@Override
	protected void onStop() {
		super.onStop();
		screen.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		screen.unregisterEvents();
		screen.release();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == CAMERA_REQUEST && grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			Navigator.openLoginScanner(this);
		}
	}
}
