/*
 * Turns a scanned QR code into an opened attendee profile. The text after the last "appuser="
 * marker is decoded, and its first pipe-separated field is taken as an account ID. That account is
 * looked up for the current event, marked as shared, saved and then opened. An unparsed or unknown
 * account posts a message event instead.
 */
package com.velnevio.mydefaultpname.appusers;

import android.content.Context;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.events.ShowMessageEvent;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.qrcodes.QrCodeHandler;
import com.velnevio.mydefaultpname.utils.IntentFactory;

import de.greenrobot.event.EventBus;

public final class AppUserQrCodeHandler implements QrCodeHandler {

	@Override
	public final void handleScan(Context context, String qrCode, Conference conference) {
		final String indexTag = "appuser=";
		
		// When the marker is absent, lastIndexOf gives -1, so the substring starts at -1+8=7 and
		// only the first seven characters are dropped.
		qrCode = qrCode.substring(qrCode.lastIndexOf(indexTag)+indexTag.length());
		
		qrCode = IntentFactory.decode(qrCode);
		String[] tempArray = qrCode.split("\\|");
		// "-1" stands for no account ID; the lookup runs only when a real ID replaces it.
		String accountID = "-1";
		if (tempArray.length > 0) {
			accountID = tempArray[0];
		}
		if (accountID.equals("-1")) {
			EventBus.getDefault().post(new ShowMessageEvent(context.getString(R.string.qr_scan_unknown)));
		} else {
			AppUserDao dataManager = new AppUserDao(context, conference);
			QueryParams queries = new QueryParams();
			queries.put("appEventID", conference.getEventId());
			queries.put("accountID", accountID);
			AppUser item = dataManager.findFirst(queries);
			if (item == null) {
				// not an attendee of this event
				dataManager.close();
				EventBus.getDefault().post(new ShowMessageEvent(context.getString(R.string.qr_scan_unknown)));
				return;
			}
			// Both flags are set to "1" and saved, and the DAO is closed before navigating away.
			item.setSharedByPermission("1");
			item.setShareStatus("1");
			dataManager.save(item);
			dataManager.close();
			Navigator.openAppUser(context, item);
		}
	}

}
