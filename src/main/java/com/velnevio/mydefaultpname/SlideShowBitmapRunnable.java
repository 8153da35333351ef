package com.velnevio.mydefaultpname;

import android.support.v4.b.a.a;

final class SlideShowBitmapRunnable implements Runnable {
  final SlideShowActivity activity;

  SlideShowBitmapRunnable(SlideShowActivity activity) {

    this.activity = activity;
  }

  public final void run() {
    activity.prepareAudioIcon();
    activity.audioToggle.setImageBitmap(activity.audioPauseBitmap);
    a.a(a.f(activity.audioToggle.getDrawable()).mutate(), activity.getForegroundColor());
  }
}
