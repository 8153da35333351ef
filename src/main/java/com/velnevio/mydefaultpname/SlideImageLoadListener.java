/*
 * Tracks image loads for a SlideDownloader screen. A failed load is logged and removed from the
 * disk cache; the first failure ends the download with either the no-Wi-Fi error or a failure
 * toast. Each successful load shows the thumbnail and advances the progress text. Once
 * currentSlide reaches slidesCount and requeueMissingSlides returns true, the slideshow opens with
 * the presentation ID, the updated-slides flag and the option extra.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.velnevio.mydefaultpname.network.NetworkUtils;
import com.velnevio.mydefaultpname.reporting.ErrorReporter;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;

final class SlideImageLoadListener extends SimpleImageLoadingListener {
  final SlideDownloader downloader;

  SlideImageLoadListener(SlideDownloader downloader) {

    this.downloader = downloader;
  }

  @Override
  public final void onLoadingFailed(String imageUri, View view, FailReason reason) {
    ErrorReporter.logError("Image failed to load: " + imageUri);
    File cachedImage = DiskCacheUtils
        .findInCache(imageUri, downloader.downloader.getDiskCache());
    // Deleting the cached file keeps a broken image from being read back from the disk cache on a
    // later attempt.
    if (cachedImage != null) cachedImage.delete();
    // slidesReady guards the failure path, so several failed slides finish the screen only once.
    if (!downloader.slidesReady) {
      SlideDownloader.markSlidesReady(downloader);
      // The Wi-Fi error appears only when Wi-Fi-only is set and Wi-Fi is down; other failures get
      // the generic toast, posted to the UI thread.
      if (downloader.getSettings().isWifiOnly() && !NetworkUtils.isWifiConnected(downloader)) {
        downloader.showNoWifiError();
      } else {
        downloader.runOnUiThread(new SlideLoadFailureRunnable(this));
      }
      downloader.finish();
    }
  }

  @Override
  public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    // Loads that finish after the downloader has stopped are ignored.
    if (downloader.isStopped) return;
    // currentSlide advances only in the else branch below, so this branch handles the load that
    // completes after the last counted slide.
    if (downloader.currentSlide == downloader.slidesCount) {
      if (SlideDownloader.requeueMissingSlides(downloader)) {
        Intent slideIntent = new Intent(downloader, SlideShowActivity.class);
        slideIntent.putExtra("presentationID", downloader.presentation.getId());
        slideIntent.putExtra("updatedSlides", downloader.slidesUpdated);
        slideIntent.putExtra("optionExtra",
            downloader.getIntent().getIntExtra("optionExtra", 0));
        downloader.startActivity(slideIntent);
        downloader.finish();
      }
    } else {
      downloader.thumbnailView.setImageBitmap(loadedImage);
      // The pre-increment advances currentSlide before it is shown; for example, with 10 slides,
      // the load after slide 3 shows "Downloading slide 4/10".
      downloader.progressText
          .setText("Downloading slide "
              + ++downloader.currentSlide
              + "/"
              + downloader.presentation.getSlidesCount(downloader.slidesUpdated));
    }
  }
}
