/*
 * Builds the login landing screen from the login labels: an intro, a sign-in button, an optional
 * create-account button, and three titled feature blurbs. The event's login style decides which of
 * the two buttons takes each role and whether the create-account button appears. The header QR
 * scan icon is enabled only when the app has login QR and the device has a camera; otherwise the
 * whole header collapses to zero height. loadBanner closes the screen once the app info says
 * logged in.
 */
package com.velnevio.mydefaultpname.activities.base;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.labels.LoginLabels;
import com.velnevio.mydefaultpname.utils.CameraSupport;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.graphics.ColorTouchListener;
import com.velnevio.mydefaultpname.utils.graphics.ViewVisibilityUtils;

/**
 * Login landing screen offering to sign in or to create an account.
 */
public final class LoginEntryFragment extends ActivityBase {

    public LoginEntryFragment(android.support.v7.app.AppCompatActivity activity) {
        super(activity);
        hasBanner = true;
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        activity.setContentView(R.layout.login_entry);

        LoginLabels labels = new LoginLabels(loadAppInfo().getLoginLabels());
        ((TextView) activity.findViewById(R.id.introTV)).setText(labels.getLabel(0));

        TextView loginAndRegister = (TextView) activity.findViewById(R.id.rightBtn);
        TextView register = (TextView) activity.findViewById(R.id.leftBtn);

        // A style that starts with "Create Account" puts sign-in on the right button and create
        // account on the left; otherwise the two swap. For example, "Login or Create Account"
        // gives sign-in on the left and a visible create-account button on the right. Because
        // startsWith implies contains, the first branch always shows both buttons.
        if ((loadAppInfo().getEventLoginStyle()).startsWith("Create Account")) {
            styleLoginButton(loginAndRegister, labels.getLabel(1));
            styleCreateAccountButton(register, labels.getLabel(2));
        } else {
            styleLoginButton(register, labels.getLabel(1));
            styleCreateAccountButton(loginAndRegister, labels.getLabel(2));
        }

        TextView favoritesTitle = (TextView) activity.findViewById(R.id.favoritesTitle);
        favoritesTitle.setText(labels.getLabel(3));
        TextView favoritesMsg = (TextView) activity.findViewById(R.id.favoritesText);
        favoritesMsg.setText(labels.getLabel(6));

        TextView noteTakingTitle = (TextView) activity.findViewById(R.id.noteTakingTitle);
        noteTakingTitle.setText(labels.getLabel(4));
        TextView noteTakingMsg = (TextView) activity.findViewById(R.id.noteTakingText);
        noteTakingMsg.setText(labels.getLabel(7));

        TextView shareTitle = (TextView) activity.findViewById(R.id.shareTitle);
        shareTitle.setText(labels.getLabel(5));
        TextView shareMsg = (TextView) activity.findViewById(R.id.shareText);
        shareMsg.setText(labels.getLabel(8));

        View headerView = activity.findViewById(R.id.header);
        if (loadAppInfo().hasLoginQr() && CameraSupport.hasCamera()) {
            ImageView qrScan = (ImageView) activity.findViewById(R.id.scanQR);
            qrScan.setOnClickListener(new LoginScanListener(this));

            // set user-defined nav color
            try {
                // An invalid color string makes parseColor throw IllegalArgumentException, which
                // is ignored. If the background color fails, the icon filter is skipped as well.
                headerView.setBackgroundColor(Color.parseColor(loadAppInfo().getNavBgColor()));
                qrScan.setColorFilter(Color.parseColor(loadAppInfo().getNavFgColor()));
            } catch (IllegalArgumentException ignored) {
            }
        } else {
            // Collapses the entire header instead of hiding only the icon.
            ViewVisibilityUtils.setHeight(headerView, 0);
        }

    }

    @Override
    public void loadBanner() {
        super.loadBanner();
        // If the app info already says logged in, the landing screen closes itself whenever the
        // banner is loaded.
        if (loadAppInfo().isLoggedIn()) {
            activity.finish();
        }
    }

    @Override
    public void openNavigation() {
        super.openNavigation();
    }

    private void styleLoginButton(TextView button, String label) {
        button.setText(label);
        button.setOnClickListener(new LoginOptionClickListener(this));
        if (StringUtils.isNotEmpty(loadAppInfo().getLoginBtnColor())) {
            ((GradientDrawable) button.getBackground()).setColor(Color.parseColor(loadAppInfo().getLoginBtnColor()));
        }
        button.setOnTouchListener(new ColorTouchListener(loadAppInfo().getLoginBtnColor()));
    }

    private void styleCreateAccountButton(TextView button, String label) {
        // Uses contains rather than startsWith, so the button appears whenever the style mentions
        // "Create Account" anywhere; otherwise the button and the spacer are removed. The tint and
        // touch listener below are applied even to a removed button.
        if (loadAppInfo().getEventLoginStyle().contains("Create Account")) {
            button.setText(label);
            button.setOnClickListener(new CreateAccountOptionClickListener(this));
        } else {
            activity.findViewById(R.id.spacer).setVisibility(View.GONE);
            button.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(loadAppInfo().getLoginBtnColor())) {
            ((GradientDrawable) button.getBackground()).setColor(Color.parseColor(
                    loadAppInfo().getLoginBtnColor()));
        }
        button.setOnTouchListener(new ColorTouchListener(loadAppInfo().getLoginBtnColor()));
    }

}
