/*
 * Shows a long toast saying a slide was not downloaded, using the activity held by the
 * SimplePagerAdapter as the context.
 */
package com.velnevio.mydefaultpname;

import android.widget.Toast;

final class SlideNotDownloadedRunnable implements Runnable {
  final SimplePagerAdapter adapter;

  SlideNotDownloadedRunnable(SimplePagerAdapter adapter) {

    this.adapter = adapter;
  }

  public final void run() {
    Toast.makeText(adapter.activity, "Slide was not downloaded", Toast.LENGTH_LONG).show();
  }
}
