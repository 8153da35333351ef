package com.velnevio.mydefaultpname;

import android.support.v4.b.a.a;

import com.velnevio.mydefaultpname.presentations.slides.SlideItem;
import com.velnevio.mydefaultpname.utils.StringUtils;

final class SlideAutoAdvanceRunnable implements Runnable {
  final SlideShowActivity activity;
  final SlideItem slideItem;

  SlideAutoAdvanceRunnable(SlideShowActivity activity, SlideItem slideItem) {

    this.activity = activity;
    this.slideItem = slideItem;
  }

  public final void run() {
    if (slideItem.getSlideNumber() == activity.currentSlide - 1) {
      activity.audioToggle.setImageBitmap(activity.audioPlayBitmap);
      a.a(a.f(activity.audioToggle.getDrawable()).mutate(), activity.getForegroundColor());
      if (!activity.autoPlayAudio || StringUtils.isBlank(activity.getConfig().getSkipAudioAutoPlay()))
        return;
      activity.getSlideBitmap(activity.currentSlide + 1);
    }
  }
}
