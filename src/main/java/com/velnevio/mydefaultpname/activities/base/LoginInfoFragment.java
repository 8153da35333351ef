/*
 * Controls the login form. onCreateActivity fills the labels and the HTML description, configures
 * the password field from app flags, and wires the login, forgot-password and QR controls.
 * startLoginTask runs a new LoginTask. The orientation, progress-dialog, saveAccount and
 * openMainScreen helpers are package-private, so the task and listener classes in this package can
 * call them. onStop cancels a pending task, and loadBanner closes the form once the app is logged
 * in.
 */
package com.velnevio.mydefaultpname.activities.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.labels.LoginLabels;
import com.velnevio.mydefaultpname.navigation.NavigationIntents;
import com.velnevio.mydefaultpname.utils.PrefsUtils;
import com.velnevio.mydefaultpname.utils.CameraSupport;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.graphics.ColorTouchListener;
import com.velnevio.mydefaultpname.utils.graphics.WebViewUtils;

import java.sql.SQLException;

/**
 * Controller Activity for the login form.
 */
public final class LoginInfoFragment extends ActivityBase {

    public LoginInfoFragment(android.support.v7.app.AppCompatActivity activity) {
        super(activity);
        hasBanner = true;
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);

        activity.setContentView(R.layout.login_info);

        LoginLabels labels = new LoginLabels(loadAppInfo().getLoginLabels());

        TextView loginBtn = (TextView) activity.findViewById(R.id.loginBtn);
        loginBtn.setText(labels.getLabel(12));
        loginBtn.setOnClickListener(new LoginButtonListener(this));
        if (StringUtils.isNotEmpty(loadAppInfo().getLoginBtnColor())) {
            ((GradientDrawable) loginBtn.getBackground()).setColor(Color.parseColor(loadAppInfo().getLoginBtnColor()));
        }
        loginBtn.setOnTouchListener(new ColorTouchListener(loadAppInfo().getLoginBtnColor()));

        TextView forgotPassBtn = (TextView) activity.findViewById(R.id.forgotPasswordBtn);
        forgotPassBtn.setText(labels.getLabel(23));
        forgotPassBtn.setOnClickListener(new OpenForgotPasswordListener(this));
        // The forgot-password link takes the nav foreground color; a malformed value is ignored
        // and the default text color stays.
        if (StringUtils.isNotEmpty(loadAppInfo().getNavFgColor())) {
            try {
                forgotPassBtn.setTextColor(Color.parseColor(loadAppInfo().getNavFgColor()));
            } catch (IllegalArgumentException ignored) {
            }
        }

        WebView detailsWebView = (WebView) activity.findViewById(R.id.loginDetailsTV);
        String html = labels.getLabel(11);
        // The font size is 18 by default, 26 on large screens and 30 on extra-large ones. islarge
        // is checked first, so if both flags were true the size would be 26.
        int fontsize = 18;
        Resources resources = EventScribeApplication.getInstance().getResources();

        if(resources.getBoolean(R.bool.islarge)) {
            fontsize  = 26;
        } else if(resources.getBoolean(R.bool.isxl)) {
            fontsize = 30;
        }
        WebViewUtils.loadHtmlContent(detailsWebView, html, fontsize);

        passwordInput = (EditText) activity.findViewById(R.id.passwordET);
        // Masking is forced on tablets or when the app's hide flag is true; on other phones the
        // password stays as the layout defines it.
        if (DeviceUtils.isTablet() || StringUtils.isTrue(loadAppInfo().getLoginPWhide())) {
            passwordInput.setTransformationMethod(
                    PasswordTransformationMethod.getInstance());
        }
        // When the case flag is true, plain TYPE_CLASS_TEXT with no flags replaces whatever input
        // type the layout gave the field. This runs after the masking step above.
        if (StringUtils.isTrue(loadAppInfo().getLoginPWcase())) {
            passwordInput
                    .setInputType(InputType.TYPE_CLASS_TEXT);
        }
        TextView passwordLabel = (TextView) activity.findViewById(R.id.passwordTV);
        passwordLabel.setText(labels.getLabel(10));
        passwordInput.setOnEditorActionListener(
                new LoginEditorListener(this)
        );

        usernameInput = (EditText) activity.findViewById(R.id.usernameET);
        TextView usernameLabel = (TextView) activity.findViewById(R.id.usernameTV);
        usernameLabel.setText(labels.getLabel(9));

        ImageView qrScan = (ImageView) activity.findViewById(R.id.scanQR);
        // The scan icon gets a listener only when login QR is enabled and a camera is present;
        // otherwise the icon is removed.
        if (loadAppInfo().hasLoginQr() && CameraSupport.hasCamera()) {
            qrScan.setOnClickListener(new LoginScanListener(this));
        } else {
            qrScan.setVisibility(View.GONE);
        }

        // set user-defined nav color
        try {
            // The header is colored even when the QR icon is gone. A malformed nav background
            // color throws before the icon filter, so neither color is applied.
            activity.findViewById(R.id.header).setBackgroundColor(Color.parseColor(loadAppInfo().getNavBgColor()));
            qrScan.setColorFilter(Color.parseColor(loadAppInfo().getNavFgColor()));
        } catch (IllegalArgumentException ignored) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the most recent task, if there is one, and interrupts it if it is still running.
        if (loginTask != null) {
            loginTask.cancel(true);
        }
    }

    @Override
    public void loadBanner() {
        super.loadBanner();
        // If the app is already logged in, the form closes itself whenever the banner is loaded.
        if (loadAppInfo().isLoggedIn()) {
            activity.finish();
        }
    }

    ProgressDialog progressDialog = null;
    EditText passwordInput = null;
    EditText usernameInput = null;
    LoginTask loginTask = null;

    /**
     * Holds the orientation requested before lockOrientation for restoreOrientation to put back,
     * so the two calls must be paired.
     */
    int savedOrientation;

    void startLoginTask() {
        loginTask = new LoginTask(this);
        loginTask.execute();
    }

    void restoreOrientation() {
        activity.setRequestedOrientation(savedOrientation);
    }

    /**
     * Pins the screen to its present orientation; any value other than landscape pins it to
     * portrait.
     */
    void lockOrientation() {
        savedOrientation = activity.getRequestedOrientation();
        int currentOrientation = activity.getResources().getConfiguration().orientation;
        activity.setRequestedOrientation(currentOrientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    void showProgressDialog() {
        // The dialog is built once and reused. hideProgressDialog only hides it, so later calls
        // show the same instance with the same cancel listener.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(activity.getString(R.string.connecting_prompt));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(new LoginCancelListener(this));
        }
        progressDialog.show();
    }

    void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.hide();
        }
    }

    /**
     * Finishing after starting the main screen keeps Back from returning to the login form.
     */
    void openMainScreen() {
        Intent intent = NavigationIntents.getMainIntent(activity);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Marks the session logged in, first in memory, then in preferences, then in the database. A
     * SQLException shows the database error without undoing the first two steps.
     */
    void saveAccount(AccountDetails details) {
        EventScribeApplication.setAccountDetails(details);
        AppInfo info = loadAppInfo();
        info.setLoggedIn(true);
        PrefsUtils.saveCurrentApp(info.getEventID(), info.getClientID());
        try {
            getDatabaseHelper().getDaoFor(AppInfo.class).update(info);
        } catch (SQLException e) {
            showDbError();
        }
    }
}
