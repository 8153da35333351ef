/*
 * Posts the account's ids and the name and e-mail edited in BasicProfileActivity to the account
 * update endpoint on a background thread, with a progress dialog shown meanwhile. The fields are
 * captured when the task is constructed, so edits made after that are not sent. Whatever the
 * outcome, the dialog is dismissed and the screen's finishUpdate runs, with a toast added when the
 * post fails.
 */
package com.velnevio.mydefaultpname.account;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.utils.HttpPoster;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends the updated registration (first and last name, e-mail) of BasicProfileActivity to the
 * server, then closes the screen. The change is already stored on the device.
 */
final class UpdateProfileTask extends AsyncTask<Void, Void, Boolean> {

	private static final String UPDATE_URL = "https://www.conference-app.example/app/accounts/AccountUpdate.asp";

	final BasicProfileActivity activity;
	/**
	 * LinkedHashMap keeps insertion order, so the fields are posted in the order they are put
	 * below.
	 */
	private final Map<String, String> fields = new LinkedHashMap<String, String>();

	UpdateProfileTask(BasicProfileActivity activity) {
		this.activity = activity;
		AccountDetails account = activity.getAccount();
		fields.put("AccountID", StringUtils.defaultIfEmpty(account.getAccountID(), ""));
		fields.put("AccessKey", StringUtils.defaultIfEmpty(account.getAccountKey(), ""));
		fields.put("EventID", StringUtils.defaultIfEmpty(account.getAppEventID(), ""));
		fields.put("ClientID", StringUtils.defaultIfEmpty(account.getAppClientID(), ""));
		fields.put("FirstName", StringUtils.defaultIfEmpty(account.getAccountFirstName(), ""));
		fields.put("LastName", StringUtils.defaultIfEmpty(account.getAccountLastName(), ""));
		fields.put("Email", StringUtils.defaultIfEmpty(account.getAccountEmail(), ""));
	}

	@Override
	protected void onPreExecute() {
		// Kept on the activity so that onPostExecute can dismiss it; the final true makes the
		// dialog indeterminate.
		activity.pd = ProgressDialog.show(activity, null, activity.getString(R.string.connecting_prompt), true);
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return HttpPoster.post(UPDATE_URL, fields);
	}

	@Override
	protected void onPostExecute(Boolean sent) {
		activity.pd.dismiss();
		if (!sent) {
			Toast.makeText(activity, activity.getString(R.string.internet_is_down), Toast.LENGTH_LONG).show();
		}
		// Runs on both paths, since the change is already stored on the device.
		activity.finishUpdate();
	}
}
