package com.velnevio.mydefaultpname.personal_summary;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncManager;

import java.util.Arrays;

/**
 * Asks the server to e-mail the link to the account's personal summary (notes, favorites, visits) to the
 * account's address: a "PersonalSummary" upload, queued and sent at once.
 */
public final class SummaryEmailer {

	public void sendSummary(Activity activity, Conference conference) {
		AccountDetails account = conference.getAccount();
		SyncData data = new SyncData();
		data.setDataId(account.getAccountID());
		data.setDataType("PersonalSummary");
		data.setPostData(TextUtils.join("@@@", Arrays.asList(account.getAccountKey(), conference.getEventId(),
				account.getAccountID(), account.getAccountEmail())));
		SyncManager syncManager = new SyncManager(activity, conference);
		syncManager.addSyncData(data);
		syncManager.close();
		Toast.makeText(activity, "Sending...", Toast.LENGTH_SHORT).show();
		Navigator.startSyncWithMessages(activity.getApplicationContext(), data,
				"The summary link has been sent to " + account.getAccountEmail() + ".",
				"The summary link could not be sent at this time.");
	}
}
