package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.velnevio.mydefaultpname.network.NetworkUtils;
import com.velnevio.mydefaultpname.reporting.ErrorReporter;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.d.d;

import java.io.File;

final class SlideImageLoadListener extends d {
  final SlideDownloader downloader;

  SlideImageLoadListener(SlideDownloader downloader) {

    this.downloader = downloader;
  }

  @Override
  public final void a(String imageUri, View view, FailReason reason) {
    ErrorReporter.logError("Image failed to load: " + imageUri);
    File cachedImage = com.nostra13.universalimageloader.b.a
        .a(imageUri, downloader.imageLoader.d());
    if (cachedImage != null) cachedImage.delete();
    if (!downloader.slidesReady) {
      downloader.finishSlideLoad();
      if (downloader.getSettings().isWifiOnly() && !NetworkUtils.isNetworkAvailable(downloader)) {
        downloader.showNoWifiError();
      } else {
        downloader.runOnUiThread(new SlideLoadFailureRunnable(this));
      }
      downloader.finish();
    }
  }

  @Override
  public final void a(String imageUri, View view, Bitmap loadedImage) {
    if (downloader.isStopped) return;
    if (downloader.currentSlide == downloader.slidesCount) {
      if (downloader.isReadyToOpen()) {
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
      downloader.progressText
          .setText("Downloading slide "
              + ++downloader.currentSlide
              + "/"
              + downloader.presentation.getSlidesCount(downloader.slidesUpdated));
    }
  }
}
