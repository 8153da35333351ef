/*
 * Runs the QR login off the main thread. onPreExecute switches the orientation and shows a
 * progress dialog. doInBackground checks the network and calls the shared login with the
 * activity's query plus user parameter. onPostExecute hides the progress and restores the
 * orientation, then either shows the error and closes the activity or stores the account, saves
 * the login and opens the landing page.
 */
package com.velnevio.mydefaultpname.qrcodes;

import android.os.AsyncTask;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.network.NetworkUtils;
import com.velnevio.mydefaultpname.parsers.account.AccountCreator;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * Logs in with the credentials read from a login QR code (the account ID, or a test account),
 * then stores the account, marks the login and opens the event.
 */
final class LoginTask extends AsyncTask<Void, Void, AccountDetails> {

	final LoginScannerActivity activity;
	/**
	 * This is filled in the background on failure and shown by onPostExecute when no account comes
	 * back.
	 */
	private String error = null;

	LoginTask(LoginScannerActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.switchToSensorOrientation();
		activity.showProgressDialog();
	}

	@Override
	protected AccountDetails doInBackground(Void... params) {
		if (!NetworkUtils.isOnline(activity)) {
			error = activity.getString(R.string.internet_is_down);
			return null;
		}
		try {
			AccountCreator reader = com.velnevio.mydefaultpname.activities.base.LoginTask.login(
					activity.getApplicationContext(), activity.loginQuery + activity.userParam, activity.getAppInfo());
			if (StringUtils.isEmpty(reader.getError())) {
				return reader.getAccountDetails();
			}
			// When the reader reports an error, the text shown is the account ID value of its
			// details.
			error = reader.getAccountDetails().getAccountID();
		} catch (Exception e) {
			// Any exception from the login is reported with the same network-down message as being
			// offline.
			error = activity.getString(R.string.internet_is_down);
		}
		return null;
	}

	@Override
	protected void onPostExecute(AccountDetails account) {
		activity.hideProgressDialog();
		activity.restoreOrientation();
		if (account == null) {
			com.velnevio.mydefaultpname.activities.base.LoginTask.showError(activity, error);
			// A failed login closes the scanner activity once the error has been shown.
			activity.finish();
			return;
		}
		com.velnevio.mydefaultpname.activities.base.LoginTask.storeAccount(activity, account);
		activity.saveLogin(account);
		activity.openLandingPage();
	}
}
