/*
 * Creates an account on the server from the names, email, client id and event id in the intent,
 * running on the IntentService worker thread. It checks connectivity, builds a request URL with
 * each value encoded by Uri.encode, and hands it to HttpFetcher along with an AccountCreator that
 * parses the reply. Results are posted on the default EventBus: an AccountCreatedEvent on success,
 * and an ErrorEvent when there is no connection, when the fetch throws, or when the parser reports
 * an error.
 */
package com.velnevio.mydefaultpname.account;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.events.ErrorEvent;
import com.velnevio.mydefaultpname.network.HttpFetcher;
import com.velnevio.mydefaultpname.parsers.account.AccountCreator;
import com.velnevio.mydefaultpname.network.NetworkUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;

import de.greenrobot.event.EventBus;

public class CreateAccountService extends IntentService {

	public CreateAccountService() {
		super("CreateAccountService");
	}

	/**
	 * Called by the system when the service is first created.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
	}

	/**
	 * Called by the system to notify a Service that it is no longer used and is being removed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Returns null, so the service cannot be bound and is only driven by intents.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		String eventID = intent.getStringExtra("eventId");
		String IDPrefix = intent.getStringExtra("clientId");
		String fName = intent.getStringExtra("firstName");
		String lName = intent.getStringExtra("lastName");
		String email = intent.getStringExtra("email");
		
		// With no connection, no request is made and the same internet-down error is posted as for
		// a failed fetch.
		if (!NetworkUtils.isOnline(getApplicationContext())) {
			EventBus.getDefault().post(new ErrorEvent(getString(R.string.system_error), 
					getString(R.string.internet_is_down)));
			return;
		}
	
		// Each value is encoded before formatting, so a first name of 'Ann Marie' is sent as
		// 'Ann%20Marie' and its space does not split the query string.
		String urlToParse = String.format("https://www.conference-app.example/app/accounts/AccountCreate2015-02.asp?FirstName="+"%s&LastName=%s&Email=%s&ClientID=%s&EventID=%s",
				Uri.encode(fName), Uri.encode(lName), Uri.encode(email), Uri.encode(IDPrefix), Uri.encode(eventID));
		Conference conf = Conference.getConference(eventID);
		AccountCreator creator = new AccountCreator(getApplicationContext(), conf);
		try {
			HttpFetcher.fetch(urlToParse, creator);
		} catch (Exception e) {
			EventBus.getDefault().post(new ErrorEvent(getString(R.string.system_error), 
					getString(R.string.internet_is_down)));
			return;
		}
		
		AccountDetails fromWebAcctDetail = creator.getAccountDetails();
		String error = creator.getError();
		// A null or empty error string counts as success. Otherwise the ErrorEvent message is
		// taken from the parsed details' account ID field.
		if(StringUtils.isEmpty(error)) {
			EventBus.getDefault().post(new AccountCreatedEvent(fromWebAcctDetail));
		} else {
			EventBus.getDefault().post(new ErrorEvent(getString(R.string.system_error), fromWebAcctDetail.getAccountID()));
		}
	}
}
