/*
 * Checks whether slideItem is still the slide shown in SlideShowActivity. If it is, the audio
 * button is reset to the tinted play icon. When auto play is on and the config does not skip it,
 * the next slide's bitmap is also requested.
 */
package com.velnevio.mydefaultpname;

import android.support.v4.graphics.drawable.DrawableCompat;

import com.velnevio.mydefaultpname.presentations.events.SlideItem;
import com.velnevio.mydefaultpname.utils.StringUtils;

final class SlideAutoAdvanceRunnable implements Runnable {
  final SlideShowActivity activity;
  final SlideItem slideItem;

  SlideAutoAdvanceRunnable(SlideShowActivity activity, SlideItem slideItem) {

    this.activity = activity;
    this.slideItem = slideItem;
  }

  public final void run() {
    // Slide numbers are compared with currentSlide minus one; for example, slide number 2 matches
    // when currentSlide is 3. Any other slide means the view has moved on, and nothing happens.
    if (slideItem.getSlideNumber() == activity.currentSlide - 1) {
      activity.audioToggle.setImageBitmap(activity.audioPlayBitmap);
      DrawableCompat.setTint(DrawableCompat.wrap(activity.audioToggle.getDrawable()).mutate(), activity.getForegroundColor());
      // Stops after the icon reset when auto play is off or the config's skip flag is true.
      if (!activity.autoPlayAudio || StringUtils.isTrue(activity.getConfig().getSkipAudioAutoPlay()))
        return;
      activity.getSlideBitmap(activity.currentSlide + 1);
    }
  }
}
