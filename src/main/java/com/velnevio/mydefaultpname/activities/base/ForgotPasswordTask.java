/*
 * Runs the access-key request off the main thread. onPreExecute locks orientation and shows the
 * fragment's progress dialog. doInBackground checks connectivity and calls AccessKeyService with a
 * query built from the email and event ID. Unless the task was cancelled, onPostExecute then
 * clears the dialog and the orientation lock and reports the outcome.
 */
package com.velnevio.mydefaultpname.activities.base;

import android.os.AsyncTask;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.network.AccessKeyService;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.network.NetworkUtils;

import java.net.URLEncoder;

/**
 * AsyncTask asking the server to send the account's access key to the entered email.
 */
final class ForgotPasswordTask extends AsyncTask {

    final ForgotPasswordFragment fragment;

    ForgotPasswordTask(ForgotPasswordFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Stays null on success; any non-null string marks a failure for onPostExecute.
        String error = null;

        // test connection
        if (!NetworkUtils.isOnline(fragment.activity)) {
            error = "Internet Connection is down.  Please check internet and try again later.";
        } else {
            // The email is URL-encoded so that characters such as @ or + survive in the query
            // string; the event ID is inserted as is.
            String url = String.format("https://www.accounts-portal.example/app/accounts/AccountQuery.asp?Email=%s&EventID=%s",
                    URLEncoder.encode(fragment.emailInput.getText().toString()),
                    fragment.loadAppInfo().getEventID()
            );
            if (!AccessKeyService.requestAccessKey(url, "1")) {
                error = "Error";
            }
        }

        return error;
    }

    @Override
    protected void onPostExecute(Object object) {
        String error;
        error = (String) object;

        // if the request fails display the error, otherwise tell the user to check the email
        if (!isCancelled()) {
            fragment.hideProgressDialog();
            fragment.restoreOrientation();
            if (error == null) {
                Toast.makeText(fragment.activity, "Please check your email.", Toast.LENGTH_LONG).show();
            } else {
                // The offline case and the failed-request case both show this same alert; the
                // error text itself is never displayed.
                DeviceUtils.showAlert(
                        fragment.activity,
                        null,
                        String.format(
                                fragment.activity.getString(R.string.retrieve_access_key_error),
                                "Access Key"
                        )
                );
            }
        }
    }

    @Override
    protected void onPreExecute() {
        fragment.lockOrientation();
        fragment.showProgressDialog();
    }

}
