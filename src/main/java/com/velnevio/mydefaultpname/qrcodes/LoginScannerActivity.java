/*
 * Scans a login QR code and starts a login from it. The camera runs only between onResume and
 * onPause, which attach and detach this activity as result handler. handleResult turns the decoded
 * text into loginQuery, plus userParam for test codes, and starts a LoginTask; any other text
 * shows an unrecognized-code toast and closes the screen. The package-private helpers for the
 * progress dialog, orientation, landing page and saving the login can be called from within the
 * package, and stopping the activity cancels a running login task.
 */
package com.velnevio.mydefaultpname.qrcodes;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.navigation.NavigationIntents;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.mydefaultpname.utils.PrefsUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.sql.SQLException;
import java.util.Arrays;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class LoginScannerActivity extends BaseActivity implements ZXingScannerView.ResultHandler {

    private ZXingScannerView scannerView;


    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.qrscan);
        scannerView = (ZXingScannerView) findViewById(R.id.scanner_view);
        // Decoding is limited to QR codes, so other barcode types are not reported.
        scannerView.setFormats(Arrays.asList(BarcodeFormat.QR_CODE));


        // An optional caller-supplied title replaces the status text.
        String titleFromIntent = getIntent().getStringExtra("titleExtra");
        if (titleFromIntent != null) {
            TextView titleView = (TextView) findViewById(R.id.status_view);
            titleView.setText(titleFromIntent);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is attached before the camera starts so the first decoded frame has a
        // receiver.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is stopped before the handler is cleared, so no result arrives with no
        // handler set.
        scannerView.stopCamera();
        scannerView.setResultHandler(null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Null when no login was started during this visit.
        if (loginTask != null) {
            loginTask.cancel(true);
        }
    }

    @Override
    protected final void setupActionBar() {
        Context context = EventScribeApplication.getInstance();
        BannerBuilder bannerBuilder = new BannerBuilder(context, imageLoader);
        setBanner(bannerBuilder.build("Event"));
    }


    @Override
    public final void handleResult(Result rawResult) {

        String value = rawResult.getText();
        // Test codes: the text after the last "iddqd=" is decoded and must equal one of two exact
        // strings, each mapped to a fixed loginQuery and userParam; any other value is rejected.
        if (value.startsWith("iddqd=")) {
            // Test codes log in with fixed test accounts
            String param = value.substring(value.lastIndexOf("iddqd=") + "iddqd=".length());
            param = IntentFactory.decode(param);
            if ("ETSC|51|PATGC|12|1".equals(param)) {
                loginQuery = "password=YOUR_TEST_PASSWORD_1";
                userParam = "&Username=tester1@mail.example";
                startLogin();
            } else if ("ETSC|50|PATGC|12|1".equals(param)) {
                loginQuery = "password=YOUR_TEST_PASSWORD_2";
                userParam = "&Username=tester2@mail.example";
                startLogin();
            } else {
                showUnrecognized();
            }

        } else {
            // Uses the last "appuser=", so any text before it is ignored.
            int start = value.lastIndexOf("appuser=");
            if (start < 0) {
                showUnrecognized();
                return;
            }
            String param = value.substring(start + "appuser=".length());
            param = IntentFactory.decode(param);
            // The decoded value needs exactly six '|'-separated fields with the sixth equal to
            // "1"; "7|a|b|c|d|1" gives loginQuery "aid=7". split drops trailing empty fields, so
            // "7|a|b|c|d|" yields five and is rejected.
            String[] splits = param.split("\\|");
            if (splits.length == 6 && splits[5].equals("1")) {
                loginQuery = "aid=" + splits[0];
                startLogin();
            } else {
                showUnrecognized();
            }

        }

    }

    private void showUnrecognized() {
        // finish closes the scanner, so the user must reopen it to try another code.
        ToastUtils.show(this, getString(R.string.unrecognized_login_qr));
        finish();
    }


    ProgressDialog progressDialog = null;
    LoginTask loginTask = null;

    /**
     * Empty unless a test code set it.
     */
    String userParam = "";

    private void startLogin() {
        // Each call creates a new task; an earlier reference, if any, is replaced without being
        // cancelled.
        loginTask = new LoginTask(this);
        loginTask.execute();
    }

    /**
     * Holds the orientation request that was active before switchToSensorOrientation;
     * restoreOrientation reapplies it, so the switch must come first or 0, the int default, is
     * applied.
     */
    int savedOrientation;

    String loginQuery;

    void restoreOrientation() {
        setRequestedOrientation(savedOrientation);
    }

    void switchToSensorOrientation() {
        savedOrientation = getRequestedOrientation();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    void showProgressDialog() {
        // Created once and reused on later calls; cancelling it runs CancelLoginListener.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.connecting_prompt));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(new CancelLoginListener(this));
        }
        progressDialog.show();
    }

    void hideProgressDialog() {
        // Does nothing when the dialog was never created or is not showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.hide();
        }
    }

    void openLandingPage() {
        startActivity(NavigationIntents.getMainIntent(this));
        // finish removes the scanner from the back stack, so going back from the main screen does
        // not return here.
        finish();
    }

    void saveLogin(AccountDetails details) {
        // Order: the account is stored on the application, AppInfo is marked logged in and
        // recorded as the current app in preferences, then its row is updated; a SQLException only
        // shows a database error and is not rethrown.
        EventScribeApplication.setAccountDetails(details);
        AppInfo info = getAppInfo();
        info.setLoggedIn(true);
        PrefsUtils.saveCurrentApp(info.getEventID(), info.getClientID());
        try {
            getDatabaseHelper().getDaoFor(AppInfo.class).update(info);
        } catch (SQLException e) {
            showDatabaseError();
        }
    }

}
