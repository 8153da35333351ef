/*
 * Responds when the slide pager settles on a page. It requests the new slide's bitmap. If a view
 * is already held for that slide, it refreshes the display, repaints the slide's drawings, updates
 * the bookmark icon and loads the notes. Last, it preloads around the slide that was current on
 * entry.
 */
package com.velnevio.mydefaultpname;

import android.support.v4.view.ViewPager;

import com.velnevio.mydefaultpname.slides.SlideViewHolder;

final class SlideShowPageChangeListener implements ViewPager.OnPageChangeListener {
  final SlideShowActivity activity;

  SlideShowPageChangeListener(SlideShowActivity activity) {

    this.activity = activity;
  }

  public final void onPageScrollStateChanged(int i) {}

  public final void onPageScrolled(int i, float v, int pixels) {}

  public final void onPageSelected(int i) {
    int cSlide = activity.currentSlide;
    // Pager positions start at 0 and slide numbers start at 1, so position 0 is slide 1.
    int newSlide = i + 1;
    activity.getSlideBitmap(newSlide);
    if (activity.slideViews.get(newSlide) != null) {
      activity.refreshDisplay();
      // slides of one size share the drawing bitmap: repaint this slide's drawings on it
      SlideViewHolder holder = activity.slideViews.get(newSlide);
      activity.drawSegments(holder.getSegments(), holder.getCanvas(), false);
      holder.getView().invalidate();
      SlideShowActivity.updateBookmarkIcon(activity, newSlide);
      activity.loadNotesText();
    }
    // cSlide holds currentSlide as it was on entry, before any of the calls above ran.
    activity.preloadSlide(cSlide);
  }
}
