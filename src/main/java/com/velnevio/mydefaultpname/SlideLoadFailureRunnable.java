/*
 * Shows a long toast saying the presentation could not be downloaded, using the listener's
 * SlideDownloader as the context; SlideImageLoadListener posts it to the UI thread.
 */
package com.velnevio.mydefaultpname;

import android.widget.Toast;

final class SlideLoadFailureRunnable implements Runnable {
  final SlideImageLoadListener loadListener;

  SlideLoadFailureRunnable(SlideImageLoadListener loadListener) {

    this.loadListener = loadListener;
  }

  public final void run() {
    Toast.makeText(loadListener.downloader, "Presentation was unable to be downloaded.",
        Toast.LENGTH_LONG).show();
  }
}
