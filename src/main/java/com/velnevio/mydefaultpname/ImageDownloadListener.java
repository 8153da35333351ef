/*
 * Handles per-image load callbacks for an image download screen, updating that activity's
 * progress, status text and preview. A failed load deletes the cached file for that URI, and a
 * completed load shows the bitmap and a progress message. Both paths share the activity's counter
 * and compare it with imageCount before incrementing it. When they are equal, the listener shows a
 * completion toast and finishes the activity.
 */
package com.velnevio.mydefaultpname;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.images.FileCache;
import com.velnevio.mydefaultpname.images.ImageLoadListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

import java.io.File;

final class ImageDownloadListener implements ImageLoadListener {
    
    /**
     * Activity whose counter, flags and views both callbacks read and update.
     */
    final ImageDownloaderActivity activity;
    final int imageCount;
    
    ImageDownloadListener(final ImageDownloaderActivity activity, int imageCount) {
        this.activity = activity;
        this.imageCount = imageCount;
    }

    @Override
    public final void onLoadingStarted(View view) {
        
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Drop the partially cached file
        File imageFile = FileCache.getFile(imageUri);
        if (imageFile != null) {
            imageFile.delete();
        }
        
        // The check happens before the increment: with imageCount 3, a counter already at 3
        // finishes the screen, while a counter at 2 is only raised to 3.
        if (this.activity.counter.get() == imageCount) {
            Toast.makeText(activity, "All images have been downloaded.", Toast.LENGTH_LONG).show();
            activity.finish();
        } else {
        	this.activity.counter.incrementAndGet();
        }
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    	// Once the activity is flagged as stopped, completed loads change no views and no longer
    	// advance the counter.
    	if (!activity.stopped) {
	        activity.onImageLoaded();
	        activity.updateProgress();
	        activity.displayImage.setImageBitmap(loadedImage);
	        
	        if (activity.counter.get() == imageCount) {
	            Toast.makeText(activity, "All images have been downloaded.", Toast.LENGTH_LONG).show();
	            activity.finish();
	        } else if (activity.downloadOption == 2) {
	        	activity.statusText.setText(activity.getResources().getString(R.string.poster_increment, activity.counter.incrementAndGet(), imageCount));
	        } else {
	        	activity.statusText.setText(activity.getResources().getString(R.string.slide_increment, activity.counter.incrementAndGet(), imageCount));
	        }
    	}
    }
}
