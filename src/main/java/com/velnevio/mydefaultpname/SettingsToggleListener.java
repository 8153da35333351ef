/*
 * Click handler for the toggle rows in SettingsActivity. The option number given at construction
 * picks which row to flip and which account or settings flag to invert. After every option, even
 * an unknown one, the menu list is refreshed, settingsInfo is saved and published to the
 * application, and the account is saved.
 */
package com.velnevio.mydefaultpname;

import android.view.View;
import android.widget.BaseAdapter;

import com.velnevio.mydefaultpname.utils.StringUtils;

public final class SettingsToggleListener implements View.OnClickListener {
  final SettingsActivity settingsActivity;
  private int option = 0;

  public SettingsToggleListener(SettingsActivity settingsActivity, int option) {

    this.settingsActivity = settingsActivity;
    this.option = option;
  }

  public final void onClick(View v) {
    // Options 1 to 4 change account flags and options 5 and 6 change settingsInfo. Each case flips
    // the row's checked state and the stored value separately, so the two stay matched only if
    // they started matched.
    switch (option) {
      case 1:
        settingsActivity.manualSyncItem.toggle();
        settingsActivity.getAccount()
            .setManualSyncPref(!settingsActivity.getAccount().isManualSyncPref());
        break;
      case 2:
        settingsActivity.shareInfoItem.toggle();
        // The share flag is a string: a value that StringUtils.isTrue accepts becomes "0", and
        // anything else becomes "1".
        if (StringUtils.isTrue(settingsActivity.getAccount().getAccountShareFlag())) {
          settingsActivity.getAccount().setAccountShareFlag("0");
        } else {
          settingsActivity.getAccount().setAccountShareFlag("1");
        }
        // Clears the posted marker; this is the only option that also calls syncAccountDetails.
        settingsActivity.getAccount().setShareProfilePosted(false);
        settingsActivity.syncAccountDetails();
        break;
      case 3:
        settingsActivity.saveAudioItem.toggle();
        settingsActivity.getAccount()
            .setSaveAudioFiles(!settingsActivity.getAccount().isSaveAudioFiles());
        break;
      case 4:
        settingsActivity.autoPlayItem.toggle();
        settingsActivity.getAccount()
            .setAutoPlayAudio(!settingsActivity.getAccount().isAutoPlayAudio());
        break;
      case 5:
        settingsActivity.retinaSlidesItem.toggle();
        settingsActivity.settingsInfo
            .setRetinaSlidesWhenAvailable(!settingsActivity.settingsInfo.isRetinaSlidesWhenAvailable());
        // Records that the retina option has been set; this stays true after any later toggle.
        settingsActivity.settingsInfo.setRetinaSlidesOptionSet(true);
        break;
      case 6:
        settingsActivity.cellLargeFilesItem.toggle();
        settingsActivity.settingsInfo.setWifiOnly(!settingsActivity.settingsInfo.isWifiOnly());
        // Records that the Wi-Fi download option has been set; this stays true after any later
        // toggle.
        settingsActivity.settingsInfo.setWifiDownloadSet(true);
        break;
    }
    ((BaseAdapter) settingsActivity.getMenuAdapter()).notifyDataSetChanged();
    settingsActivity.settingsStore.save(settingsActivity.settingsInfo);
    EventScribeApplication.setSettingsInfo(settingsActivity.settingsInfo);
    settingsActivity.accountStore.save(settingsActivity.getAccount());
  }
}
