package com.velnevio.mydefaultpname.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

/** Facts about the device (version, screen, maker) and small device-level helpers. */
public final class DeviceUtils {

	/** Long URL of a shared item; bit.ly shortens it (see Navigator.startBitlyService). */
	private static final String SHARE_URL = "http://www.conference-app.example/2013/app/tweets.asp"
			+ "?AccountID=%s&EventID=%s&ClientID=%s&PresentationID=%s&BoothID=%s&PresenterID=%s&PosterID=%s&postpres=0";

	private DeviceUtils() {
	}

	/** API 16: View.setBackground, Notification.Builder.setSubText, READ_EXTERNAL_STORAGE. */
	public static boolean isJellyBeanOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	/** API 11: Notification.Builder, hardware layers, LinearLayout dividers. */
	public static boolean isHoneycombOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	/** Large and extra-large screens count as tablets. */
	public static boolean isTablet() {
		int size = Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/** Kindle devices use the Amazon app store instead of Google Play. */
	public static boolean isAmazonDevice() {
		return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
	}

	/** Whether a push (GCM) registration id is stored (GcmRegistrationService keeps it under "gcmRegistrationId"). */
	public static boolean isRegistered() {
		return !"-1".equals(PrefsUtils.getString("gcmRegistrationId"));
	}

	/** Converts density-independent pixels to pixels. */
	public static int toPixels(float dp) {
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()));
	}

	/** The screen's longer side in pixels (its width in landscape). */
	public static int getLongerSide() {
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		return Math.max(metrics.widthPixels, metrics.heightPixels);
	}

	/** The screen's shorter side in pixels (its width in portrait). */
	public static int getShorterSide() {
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		return Math.min(metrics.widthPixels, metrics.heightPixels);
	}

	/** A dialog with a title, a message (links in it can be tapped) and an OK button. */
	public static void showAlert(Context context, String title, CharSequence message) {
		AlertDialog dialog = new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, null)
				.show();
		TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
		if (messageView != null) {
			messageView.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}

	/** Detaches the image from the view so that its bitmap can be freed. */
	public static void releaseImage(ImageView view) {
		if (view == null) {
			return;
		}
		Drawable drawable = view.getDrawable();
		if (drawable != null) {
			drawable.setCallback(null);
		}
		view.setImageDrawable(null);
	}

	/** The long share/tracking URL of one item; the ids that do not apply are "". */
	public static String buildShareUrl(String accountId, String eventId, String clientId, String presentationId,
			String boothId, String presenterId, String posterId) {
		return String.format(SHARE_URL, accountId, eventId, clientId, presentationId, boothId, presenterId, posterId);
	}
}
