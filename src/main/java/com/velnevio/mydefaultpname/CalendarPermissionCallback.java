/*
 * Handles a permission result for SettingsActivity. A grant saves the calendar favourites option
 * chosen by index; a denial shows the calendar-permission message and changes no setting.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.permissions.PermissionCallback;

final class CalendarPermissionCallback implements PermissionCallback {
  final SettingsActivity settingsActivity;
  final int optionIndex;

  CalendarPermissionCallback(SettingsActivity settingsActivity, int optionIndex) {

    this.settingsActivity = settingsActivity;
    this.optionIndex = optionIndex;
  }

  @Override
  public final int getRequestCode() {
    return 0;
  }

  @Override
  public final void onPermissionGranted() {
    // optionIndex is the value captured when the callback was built, so the option picked before
    // the permission prompt is the one that gets saved.
    settingsActivity.saveCalendarFavsOption(optionIndex);
  }

  @Override
  public final void onPermissionDenied() {
    settingsActivity.showMessage(
        settingsActivity.getString(R.string.calendar_permission_required));
  }
}
