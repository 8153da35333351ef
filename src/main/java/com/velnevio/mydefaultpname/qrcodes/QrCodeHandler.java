package com.velnevio.mydefaultpname.qrcodes;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;

/**
 * Acts on the text of a scanned QR code (SimpleScannerActivity picks the handler by its content).
 */
public interface QrCodeHandler {

	void handleScan(Context context, String result, Conference conference);
}
