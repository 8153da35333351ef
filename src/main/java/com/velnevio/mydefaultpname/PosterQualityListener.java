/*
 * Handles a choice in the poster quality dialog. The selected index picks one of three quality
 * strings, then the account is saved to the store and given to the application before the dialog
 * closes.
 */
package com.velnevio.mydefaultpname;

import android.content.DialogInterface;

import com.velnevio.mydefaultpname.account.AccountDetails;

final class PosterQualityListener implements DialogInterface.OnClickListener {
  final SettingsActivity settingsActivity;

  PosterQualityListener(SettingsActivity settingsActivity) {

    this.settingsActivity = settingsActivity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    AccountDetails ad = settingsActivity.getAccount();
    // Indexes other than 0, 1 and 2 leave the quality unchanged, but the account is still saved
    // and published.
    if (which == 0) {
      ad.setPosterQuality("0800");
    } else if (which == 1) {
      ad.setPosterQuality("2400");
    } else if (which == 2) {
      ad.setPosterQuality("3200");
    }
    settingsActivity.accountStore.save(ad);
    EventScribeApplication.setAccountDetails(ad);
    dialog.dismiss();
  }
}
