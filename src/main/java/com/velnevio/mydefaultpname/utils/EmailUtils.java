package com.velnevio.mydefaultpname.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;

import java.io.File;

/**
 * Writes e-mails through the user's mail app (a chooser).
 */
public final class EmailUtils {

	private EmailUtils() {
	}

	/** An e-mail with the subject, HTML body and recipients (each may be null). */
	public static void sendEmail(Context context, String subject, String body, String[] to) {
		send(context, message(subject, body, to).setType("message/rfc822"));
	}

	/** An e-mail with a JPEG file attached under the given name. */
	public static void emailJpeg(Context context, String subject, String body, String[] to, String filePath, String attachmentName) {
		File attachment = new File(filePath);
		Intent intent = message(subject, body, to).setType("image/jpeg");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(attachment));
		intent.putExtra(Intent.EXTRA_TITLE, attachmentName);
		send(context, intent);
	}

	private static Intent message(String subject, String body, String[] to) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		if (to != null) {
			intent.putExtra(Intent.EXTRA_EMAIL, to);
		}
		if (subject != null) {
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		}
		if (body != null) {
			intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body));
		}
		return intent;
	}

	private static void send(Context context, Intent intent) {
		Intent chooser = Intent.createChooser(intent, "Send e-mail");
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(chooser);
		} catch (ActivityNotFoundException e) {
			ToastUtils.show(context, "No e-mail app is installed.");
		}
	}
}
