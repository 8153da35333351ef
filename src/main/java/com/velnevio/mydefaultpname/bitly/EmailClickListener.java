/*
 * Builds an ACTION_SEND intent typed message/rfc822 with the item's e-mail subject, and hands it
 * with the e-mail text to ShareableActivity.share under the label "Email".
 */
package com.velnevio.mydefaultpname.bitly;

import android.content.Intent;
import android.view.View;

/** E-mails the item's text (with its short link). */
final class EmailClickListener implements View.OnClickListener {

	final ShareableActivity activity;

	EmailClickListener(ShareableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The message/rfc822 type limits the chooser to mail apps.
		Intent intent = new Intent(Intent.ACTION_SEND).setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.shareable.getEmailSubject());
		ShareableActivity.share(activity, activity.shareable.getEmailExtra(), intent, "Email", false);
	}
}
