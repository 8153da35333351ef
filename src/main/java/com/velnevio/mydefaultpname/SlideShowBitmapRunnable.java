/*
 * Puts SlideShowActivity into the playing state and shows the audio button as the pause icon,
 * tinted with the activity's foreground colour.
 */
package com.velnevio.mydefaultpname;

import android.support.v4.graphics.drawable.DrawableCompat;

final class SlideShowBitmapRunnable implements Runnable {
  final SlideShowActivity activity;

  SlideShowBitmapRunnable(SlideShowActivity activity) {

    this.activity = activity;
  }

  public final void run() {
    SlideShowActivity.setAudioPlaying(activity);
    activity.audioToggle.setImageBitmap(activity.audioPauseBitmap);
    // The drawable is wrapped and mutated so the tint applies to this button's drawable alone.
    DrawableCompat.setTint(DrawableCompat.wrap(activity.audioToggle.getDrawable()).mutate(), activity.getForegroundColor());
  }
}
