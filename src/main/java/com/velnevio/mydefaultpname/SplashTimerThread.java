/*
 * Waits four seconds on a background thread, then opens the next screen and closes the splash
 * activity, unless that activity recorded a back press.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.utils.IntentFactory;

final class SplashTimerThread extends Thread {
  volatile SplashActivity activity;

  SplashTimerThread(SplashActivity splashActivity) {

    activity = splashActivity;
  }

  @Override
  public final void run() {
    try {
      // An interrupt is caught and ignored, so it only shortens the wait before the back-press
      // check runs.
      sleep(4000);
    } catch (Exception e) {
    }

    if (!activity.backPressed) {
      activity.startActivity(
          IntentFactory.createNextIntent(activity, activity.getAccount(), activity.getSettings()));

      activity.finish();
    }
  }
}
