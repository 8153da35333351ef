/*
 * Reads the presenter id from a scanned code. It opens that presenter when the event has one with
 * that id, and shows an "unknown code" toast otherwise.
 */
package com.velnevio.mydefaultpname.presenters;

import android.content.Context;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.qrcodes.QrCodeHandler;

/**
 * A scanned presenter code ("...HID=ID"): opens the presenter.
 */
public final class PresenterScanHandler implements QrCodeHandler {

	@Override
	public void handleScan(Context context, String result, Conference conference) {
		// The id is the text after the last "HID=", trimmed; for example "x?HID=42 " gives "42".
		String presenterId = result.substring(result.lastIndexOf("HID=") + 4).trim();
		PresenterDatabase presenters = new PresenterDatabase(context, conference);
		Presenter presenter = presenters.findPresenter(presenterId);
		// The database is closed before any toast or navigation, since it is needed only for the
		// lookup.
		presenters.close();
		if (presenter == null) {
			Toast.makeText(context, context.getString(R.string.qr_scan_unknown), Toast.LENGTH_LONG).show();
			return;
		}
		Navigator.openPresenter(context, presenterId);
	}
}
