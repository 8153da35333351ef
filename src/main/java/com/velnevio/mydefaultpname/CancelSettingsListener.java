/*
 * Dialog button handler that dismisses its dialog whatever button index it receives, and changes
 * no setting.
 */
package com.velnevio.mydefaultpname;

import android.content.DialogInterface;

final class CancelSettingsListener implements DialogInterface.OnClickListener {
  final SettingsActivity settingsActivity;

  CancelSettingsListener(SettingsActivity settingsActivity) {

    this.settingsActivity = settingsActivity;
  }

  public final void onClick(DialogInterface arg0, int arg1) {
    arg0.dismiss();
  }
}
