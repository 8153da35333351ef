/*
 * Scans one QR code, picks a handler from the decoded text and closes. The camera and result
 * handler are attached in onResume and detached in onPause. handleResult tests prefixes and
 * substrings in a fixed order, the first match wins, and the chosen handler's handleScan gets this
 * activity and the current conference before the activity finishes. onEvent shows messages
 * delivered as a ShowMessageEvent.
 */
package com.velnevio.mydefaultpname.qrcodes;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.appusers.AppUserQrCodeHandler;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.events.ShowMessageEvent;
import com.velnevio.mydefaultpname.booths.BoothScanHandler;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.presenters.PresenterScanHandler;
import com.velnevio.mydefaultpname.tasks.TaskScanHandler;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Arrays;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class SimpleScannerActivity extends BaseActivity implements ZXingScannerView.ResultHandler {

    private ZXingScannerView scannerView;


    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.qrscan);
        scannerView = (ZXingScannerView) findViewById(R.id.scanner_view);
        // Only QR codes are decoded.
        scannerView.setFormats(Arrays.asList(BarcodeFormat.QR_CODE));


        String titleFromIntent = getIntent().getStringExtra("titleExtra");
        if (titleFromIntent != null) {
            TextView titleView = (TextView) findViewById(R.id.status_view);
            titleView.setText(titleFromIntent);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Attached before the camera starts and, in onPause, cleared only after it stops, so
        // results always reach a handler.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        scannerView.stopCamera();
        scannerView.setResultHandler(null);
    }


    @Override
    protected final void setupActionBar() {
        Context context = EventScribeApplication.getInstance();
        BannerBuilder bannerBuilder = new BannerBuilder(context, imageLoader);
        setBanner(bannerBuilder.build("Event"));
    }


    @Override
    public final void handleResult(Result rawResult) {

        String resultString = rawResult.getText();

        QrCodeHandler handler;

        // Order decides ties: "boothid=3&HID=9" goes to BoothScanHandler because booth is tested
        // before HID=. "taskid" must be a case-sensitive prefix, while "boothid" matches anywhere
        // in any case.
        if (StringUtils.isEmpty(resultString)) {
            handler = new EmptyScanHandler();

        } else if (resultString.startsWith("taskid")) {
            handler = new TaskScanHandler();

        } else if (resultString.toLowerCase().contains("boothid")) {
            handler = new BoothScanHandler();

        } else if (resultString.contains("appuser=")) {
            handler = new AppUserQrCodeHandler();

        } else if (resultString.contains("HID=")) {
            handler = new PresenterScanHandler();

        } else {
            // Text that passed none of the tests falls through to the id-or-URL lookup.
            handler = new DefaultScanHandler();
        }

        handler.handleScan(this, rawResult.getText(), getConference());

        // Finishes whatever the handler did, so each launch handles exactly one scan.
        finish();
    }

    /** A scan handler's message */
    public void onEvent(ShowMessageEvent event) {
        // Uses the application context, which stays valid after finish has closed this activity.
        ToastUtils.show(getApplicationContext(), event.message);
    }

}
