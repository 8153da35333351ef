/*
 * Registers the device for push messages on the IntentService worker thread. It gets a token from
 * InstanceID, posts it with the event account's ids to the registration endpoint, and stores the
 * token in the preferences only when the post reports success.
 */
package com.velnevio.mydefaultpname.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.iid.InstanceID;
import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.utils.HttpPoster;
import com.velnevio.mydefaultpname.utils.PrefsUtils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Registers the device for push messages (GcmIntentService shows them): gets the GCM token, posts it with the
 * account of the event (extra EXTRA_EVENT_ID) to the server and keeps it as "gcmRegistrationId".
 */
public class GcmRegistrationService extends IntentService {

	public static final String EXTRA_EVENT_ID = "eventId";

	private static final String REGISTER_URL = "https://www.conference-app.example/app/notifications/RegisterDevice.asp";

	public GcmRegistrationService() {
		super("GcmRegistrationService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			// Fetches the token for the sender id in the app's resources; this blocking call can
			// throw IOException.
			String token = InstanceID.getInstance(this).getToken(getString(R.string.gcm_sender_id), "GCM");
			AccountDetails account = Conference.getConference(intent.getStringExtra(EXTRA_EVENT_ID)).getAccount();
			// A LinkedHashMap keeps the form fields in the order they are put.
			Map<String, String> fields = new LinkedHashMap<String, String>();
			fields.put("eventID", account.getAppEventID());
			fields.put("clientID", account.getAppClientID());
			fields.put("accountID", account.getAccountID());
			fields.put("platform", "Android");
			fields.put("deviceToken", token);
			// A failed post leaves the stored registration id unchanged.
			if (HttpPoster.post(REGISTER_URL, fields)) {
				PrefsUtils.putString("gcmRegistrationId", token);
			}
		} catch (IOException e) {
			// A token or network failure is only logged, and nothing is stored.
			Log.w("GcmRegistrationService", "Push registration failed: " + e);
		}
	}
}
