/*
 * Sends the item's tweet text through a plain-text ACTION_SEND intent, handed to
 * ShareableActivity.share under the label "Tweet".
 */
package com.velnevio.mydefaultpname.bitly;

import android.content.Intent;
import android.view.View;

/** Shares the item's tweet text (with its short link). */
final class TweetClickListener implements View.OnClickListener {

	final ShareableActivity activity;

	TweetClickListener(ShareableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
		ShareableActivity.share(activity, activity.shareable.getTweetExtra(), intent, "Tweet", false);
	}
}
