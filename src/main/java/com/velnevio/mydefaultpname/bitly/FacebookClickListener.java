/*
 * Opens a share intent for the popup's item, typed as an image when it has a Facebook image, else
 * plain text, passing its Facebook text to ShareableActivity.share.
 */
package com.velnevio.mydefaultpname.bitly;

import android.content.Intent;
import android.view.View;

/** Shares the item's Facebook text (with its short link) or image. */
final class FacebookClickListener implements View.OnClickListener {

	final ShareableActivity activity;

	FacebookClickListener(ShareableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// In BitlyShareable, hasFacebookImage is true only when getShareFile returns a file.
		Intent intent = new Intent(Intent.ACTION_SEND)
				.setType(activity.shareable.hasFacebookImage() ? "image/*" : "text/plain");
		ShareableActivity.share(activity, activity.shareable.getFacebookExtra(), intent, "Share on Facebook", true);
	}
}
