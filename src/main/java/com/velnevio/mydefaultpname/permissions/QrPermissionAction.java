package com.velnevio.mydefaultpname.permissions;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Performs the action of launching the QR Code scanner.
 */
final class QrPermissionAction implements PermissionCallback {

    /** The Activity displaying where this action was received. */
    final BaseActivity activity;

    /**
     * Constructor requiring the Activity requesting this action.
     *
     * @param activity
     *       The Activity requesting this action.
     */
    QrPermissionAction(final BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getRequestCode() {
        return 1;
    }

    @Override
    public final void onPermissionGranted() {
        // Runs only after the permission is granted, so the scanner never opens without it.
        Navigator.openSimpleScanner(activity);
    }

    @Override
    public final void onPermissionDenied() {
        // On denial the scanner is not opened, and only this message is shown.
        activity.showMessage(activity.getString(R.string.qr_permission_required));
    }
}
