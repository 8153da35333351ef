/*
 * Controls the forgot-password screen: onCreateActivity fills the button, description and email
 * label from the login labels. submit starts a new ForgotPasswordTask, which calls lockOrientation
 * and showProgressDialog before its request, and hideProgressDialog and restoreOrientation
 * afterwards. onStop cancels the held task so that its result is not applied to a stopped screen.
 * The progress dialog's cancel listener is given this fragment.
 */
package com.velnevio.mydefaultpname.activities.base;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.labels.LoginLabels;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.graphics.ColorTouchListener;
import com.velnevio.mydefaultpname.utils.graphics.WebViewUtils;

/**
 * Controller Activity For Forgot Password Screen.
 */
public final class ForgotPasswordFragment extends ActivityBase {

    public ForgotPasswordFragment(android.support.v7.app.AppCompatActivity activity) {
        super(activity);
        hasBanner = true;
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);

        activity.setContentView(R.layout.forgot_password);

        LoginLabels labels = new LoginLabels(loadAppInfo().getLoginLabels());

        TextView btn = (TextView) activity.findViewById(R.id.submitForgotPasswordBtn);
        btn.setText(labels.getLabel(14));
        btn.setOnClickListener(new ForgotPasswordSubmitListener(this));
        if (StringUtils.isNotEmpty(loadAppInfo().getLoginBtnColor())) {
            ((GradientDrawable) btn.getBackground()).setColor(Color.parseColor(loadAppInfo().getLoginBtnColor()));
        }
        btn.setOnTouchListener(new ColorTouchListener(loadAppInfo().getLoginBtnColor()));

        WebView details = (WebView) activity.findViewById(R.id.forgotPasswordDetailsTV);
        WebViewUtils.loadHtmlContent(details, labels.getLabel(15), WebViewUtils.getFontSize());

        emailInput = (EditText) activity.findViewById(R.id.emailET);
        TextView emailLabel = (TextView) activity.findViewById(R.id.emailTV);
        emailLabel.setText(labels.getLabel(18));
    }

    ProgressDialog progressDialog = null;
    EditText emailInput = null;

    /**
     * Holds the most recent task so that onStop can cancel it.
     */
    ForgotPasswordTask forgotPasswordTask = null;

    @Override
    public void onStop() {
        super.onStop();
        // The task checks isCancelled in onPostExecute, so after a cancel it skips hiding the
        // dialog and restoring orientation.
        if (forgotPasswordTask != null) {
            forgotPasswordTask.cancel(true);
        }
    }

    /**
     * Written by lockOrientation and read by restoreOrientation; the task calls them in that
     * order.
     */
    int savedOrientation;

    void submit() {
        // A new task is created each time, because an AsyncTask instance can be executed only
        // once.
        forgotPasswordTask = new ForgotPasswordTask(this);
        forgotPasswordTask.execute();
    }

    void restoreOrientation() {
        activity.setRequestedOrientation(savedOrientation);
    }

    void lockOrientation() {
        savedOrientation = activity.getRequestedOrientation();
        int currentOrientation = activity.getResources().getConfiguration().orientation;
        activity.setRequestedOrientation(currentOrientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Builds a fresh cancelable dialog on every call. Cancelling it, for example with Back, goes
     * to ForgotPasswordCancelListener.
     */
    void showProgressDialog() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.connecting_prompt));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new ForgotPasswordCancelListener(this));
        progressDialog.show();
    }

    void hideProgressDialog() {
        // Does nothing when no dialog has been shown or the dialog is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.hide();
        }
    }
}
