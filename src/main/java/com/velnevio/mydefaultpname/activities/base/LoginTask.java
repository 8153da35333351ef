package com.velnevio.mydefaultpname.activities.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.LoginError;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountSaver;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.network.HttpFetcher;
import com.velnevio.mydefaultpname.network.NetworkUtils;
import com.velnevio.mydefaultpname.parsers.account.AccountCreator;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.sql.SQLException;

/**
 * Logs in on the server: with the login form's e-mail and access key, or as a guest from the
 * skip-registration screen. The account is stored and the login marked; a refusal is shown.
 */
public final class LoginTask extends AsyncTask<Void, Void, AccountDetails> {

	private static final String LOGIN_URL =
			"https://www.conference-app.example/app/accounts/AccountLogin.asp?%sEventID=%s&ClientID=%s";

	private final LoginInfoFragment form;
	private final SkipRegistration skip;
	private final Activity activity;
	private final AppInfo app;
	private final String credentials;
	private String error = null;

	LoginTask(LoginInfoFragment form) {
		this.form = form;
		this.skip = null;
		this.activity = form.activity;
		this.app = form.loadAppInfo();
		this.credentials = "Username=" + Uri.encode(form.usernameInput.getText().toString().trim())
				+ "&password=" + Uri.encode(form.passwordInput.getText().toString().trim());
	}

	LoginTask(SkipRegistration skip) {
		this.form = null;
		this.skip = skip;
		this.activity = skip.activity;
		this.app = skip.getAppInfo();
		// a guest: no credentials
		this.credentials = "";
	}

	/**
	 * GETs the account for the credentials ("Username=..&password=..", "aid=..", or "" for a guest) within the event.
	 * Returns the reader: its account, or its error (the message is then in the account ID).
	 */
	public static AccountCreator login(Context context, String credentials, AppInfo app) throws Exception {
		AccountCreator reader = new AccountCreator(context, Conference.getConference(app.getEventID()));
		HttpFetcher.fetch(String.format(LOGIN_URL, credentials.length() > 0 ? credentials + "&" : "", Uri.encode(app.getEventID()),
				Uri.encode(app.getClientID())), reader);
		return reader;
	}

	/** Stores the account as the event's only account row */
	public static void storeAccount(Context context, AccountDetails account) {
		try {
			Dao<AccountDetails, ?> dao = EventDatabaseHelper.getInstance(context).daoFor(AccountDetails.class);
			DeleteBuilder<AccountDetails, ?> delete = dao.deleteBuilder();
			delete.where().eq("appEventID", account.getAppEventID()).and().eq("appClientID", account.getAppClientID());
			delete.delete();
		} catch (SQLException e) {
			// the old row stays; the new one is still saved
		}
		AccountSaver saver = new AccountSaver(context);
		saver.save(account);
		saver.close();
	}

	/** Shows why the login failed */
	public static void showError(Activity activity, String message) {
		Intent intent = new Intent(activity, LoginError.class);
		intent.putExtra("title", activity.getString(R.string.system_error));
		intent.putExtra("LoginMessage", message);
		activity.startActivity(intent);
	}

	@Override
	protected void onPreExecute() {
		if (form != null) {
			form.lockOrientation();
			form.showProgressDialog();
		} else {
			skip.resetOrientation();
			skip.showProgressDialog();
		}
	}

	@Override
	protected AccountDetails doInBackground(Void... params) {
		if (!NetworkUtils.isOnline(activity)) {
			error = activity.getString(R.string.internet_is_down);
			return null;
		}
		try {
			AccountCreator reader = login(activity.getApplicationContext(), credentials, app);
			if (StringUtils.isEmpty(reader.getError())) {
				return reader.getAccountDetails();
			}
			error = reader.getAccountDetails().getAccountID();
		} catch (Exception e) {
			error = activity.getString(R.string.internet_is_down);
		}
		return null;
	}

	@Override
	protected void onPostExecute(AccountDetails account) {
		if (form != null) {
			form.hideProgressDialog();
			form.restoreOrientation();
		} else {
			skip.hideProgressDialog();
			skip.restoreOrientation();
		}
		if (account == null) {
			showError(activity, error);
			return;
		}
		storeAccount(activity, account);
		if (form != null) {
			form.saveAccount(account);
			form.openMainScreen();
		} else {
			skip.saveLogin(account);
			skip.continueToApp();
		}
	}
}
