/*
 * Handles the result of a permission request made from CalendarFavsSelectionActivity. A grant
 * stores the chosen calendar option, saves it and moves on to the event. A denial shows the
 * calendar-permission message.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.permissions.PermissionCallback;

final class CalendarFavsPermissionCallback implements PermissionCallback {
  final CalendarFavsSelectionActivity activity;
  final int requestCode;

  CalendarFavsPermissionCallback(CalendarFavsSelectionActivity activity, int requestCode) {

    this.activity = activity;
    this.requestCode = requestCode;
  }

  @Override
  public final int getRequestCode() {
    return 0;
  }

  @Override
  public final void onPermissionGranted() {
    // The requestCode captured at construction is stored as the calendar favourites option before
    // saveCalendarOption persists it and proceedToEvent leaves the screen.
    activity.getSettings().setCalendarFavsOption(requestCode);
    activity.saveCalendarOption();
    activity.proceedToEvent();
  }

  @Override
  public final void onPermissionDenied() {
    activity.showMessage(
        activity.getString(R.string.calendar_permission_required));
  }
}
