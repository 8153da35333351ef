/*
 * Treats the text after the last '=' of a scan result as a booth id and looks that booth up in the
 * current event. If no booth matches, it shows a long toast; otherwise it starts the exhibitor hub
 * with the found id as the "boothId" extra.
 */
package com.velnevio.mydefaultpname.booths;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.activities.ActivityIntents;
import com.velnevio.mydefaultpname.activities.ActivityType;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.qrcodes.QrCodeHandler;

/**
 * A scanned booth code ("...boothid=ID"): opens the booth in the exhibitor hub.
 */
public final class BoothScanHandler implements QrCodeHandler {

	@Override
	public void handleScan(Context context, String result, Conference conference) {
		// Without any '=', lastIndexOf gives -1, so the whole trimmed result becomes the id;
		// "x?boothid=42 " gives "42".
		String boothId = result.substring(result.lastIndexOf('=') + 1).trim();
		BoothDataManager manager = new BoothDataManager(context, conference);
		BoothData booth = manager.findFirst(new QueryParams().put("appEventID", conference.getEventId())
				.put("boothID", boothId));
		// The manager is closed before the branch, so neither path keeps it open.
		manager.close();
		if (booth == null) {
			Toast.makeText(context, context.getString(R.string.qr_scan_unknown), Toast.LENGTH_LONG).show();
			return;
		}
		Bundle extras = new Bundle();
		extras.putString("boothId", booth.getBoothID());
		Intent intent = ActivityIntents.createIntent(context, ActivityType.EXHIBITOR_HUB, extras);
		// NEW_TASK is added because the context passed in need not be an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
