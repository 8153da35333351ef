package com.velnevio.mydefaultpname;

import android.support.v4.view.dn;

final class SlideShowPageChangeListener implements dn {
  final SlideShowActivity activity;

  SlideShowPageChangeListener(SlideShowActivity activity) {

    this.activity = activity;
  }

  public final void b(int i) {}

  public final void a(int i, float v) {}

  public final void a(int i) {
    int cSlide = activity.currentSlide;
    int newSlide = i + 1;
    activity.getSlideBitmap(newSlide);
    if (activity.slideViews.get(newSlide) != null) {
      activity.refreshDisplay();
      activity.loadSlide(activity.slideViews.get(newSlide).getSlideUrl(),
          activity.slideViews.get(newSlide).getAudioUrl(), false);
      activity.updateSlideIndex(newSlide);
      activity.loadNotesText();
    }
    activity.preloadSlide(cSlide);
  }
}
