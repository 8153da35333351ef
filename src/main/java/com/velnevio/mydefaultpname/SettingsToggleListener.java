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
    switch (option) {
      case 1:
        settingsActivity.manualSyncItem.toggle();
        settingsActivity.getAccountDetails()
            .setManualSyncPref(!settingsActivity.getAccountDetails().isManualSyncPref());
        break;
      case 2:
        settingsActivity.shareInfoItem.toggle();
        if (StringUtils.isBlank(settingsActivity.getAccountDetails().getAccountShareFlag())) {
          settingsActivity.getAccountDetails().setAccountShareFlag("0");
        } else {
          settingsActivity.getAccountDetails().setAccountShareFlag("1");
        }
        settingsActivity.getAccountDetails().setShareProfilePosted(false);
        settingsActivity.updateShareProfile();
        break;
      case 3:
        settingsActivity.saveAudioItem.toggle();
        settingsActivity.getAccountDetails()
            .setSaveAudioFiles(!settingsActivity.getAccountDetails().isSaveAudioFiles());
        break;
      case 4:
        settingsActivity.autoPlayItem.toggle();
        settingsActivity.getAccountDetails()
            .setAutoPlayAudio(!settingsActivity.getAccountDetails().isAutoPlayAudio());
        break;
      case 5:
        settingsActivity.retinaSlidesItem.toggle();
        settingsActivity.settingsInfo
            .setRetinaSlidesWhenAvailable(!settingsActivity.settingsInfo.isRetinaSlidesWhenAvailable());
        settingsActivity.settingsInfo.setRetinaSlidesOptionSet(true);
        break;
      case 6:
        settingsActivity.cellLargeFilesItem.toggle();
        settingsActivity.settingsInfo.setWifiOnly(!settingsActivity.settingsInfo.isWifiOnly());
        settingsActivity.settingsInfo.setWifiDownloadSet(true);
        break;
    }
    ((BaseAdapter) settingsActivity.getMenuAdapter()).notifyDataSetChanged();
    settingsActivity.settingsStore.save(settingsActivity.settingsInfo);
    EventScribeApplication.saveSettings(settingsActivity.settingsInfo);
    settingsActivity.accountStore.save(settingsActivity.getAccountDetails());
  }
}
