/*
 * Ends a failed download in SettingsActivity by dismissing the progress dialog and then showing
 * the downloading-error string as a toast.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.utils.ToastUtils;

final class DownloadErrorRunnable implements Runnable {
  final SettingsActivity settingsActivity;

  DownloadErrorRunnable(SettingsActivity settingsActivity) {

    this.settingsActivity = settingsActivity;
  }

  public final void run() {
    settingsActivity.dismissProgressDialog();
    ToastUtils.show(settingsActivity, settingsActivity.getString(R.string.downloading_error));
  }
}
