package com.velnevio.mydefaultpname.qrcodes;

import android.content.Context;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.conference.Conference;

/**
 * A code without text: tells the user it was not recognised.
 */
final class EmptyScanHandler implements QrCodeHandler {

	@Override
	public void handleScan(Context context, String result, Conference conference) {
		Toast.makeText(context, context.getString(R.string.qr_scan_unknown), Toast.LENGTH_LONG).show();
	}
}
