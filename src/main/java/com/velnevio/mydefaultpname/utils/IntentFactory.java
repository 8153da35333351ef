package com.velnevio.mydefaultpname.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Base64;

import com.velnevio.mydefaultpname.CalendarFavsSelectionActivity;
import com.velnevio.mydefaultpname.ContentViewerActivity;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.HomeActivity;
import com.velnevio.mydefaultpname.PrivacyActivity;
import com.velnevio.mydefaultpname.ShareInfoActivity;
import com.velnevio.mydefaultpname.SlideQualityActivity;
import com.velnevio.mydefaultpname.WifiRequiredActivity;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.settings.SettingsStore;

import java.io.UnsupportedEncodingException;

/**
 * Intents and small helpers of the event start: the onboarding steps each screen hands on to,
 * the stored settings and the current event.
 */
public final class IntentFactory {

	private IntentFactory() {
	}

	/**
	 * The first onboarding step not done yet: the terms (privacy), the front matter, the
	 * sharing choice, the download (wifi) choice, the slide quality, the calendar choice;
	 * after all of them the home screen.
	 */
	public static Intent createNextIntent(Context context, AccountDetails account, SettingsInfo settings) {
		ConfigInfo config = EventScribeApplication.getConfigInfo();
		if (config == null) {
			// the configuration is still downloading: the terms screen waits for it
			return new Intent(context, PrivacyActivity.class);
		}
		if (StringUtils.isNotEmpty(config.getTermsConditionsText()) && !account.isPrivacySigned()) {
			return new Intent(context, ContentViewerActivity.class).putExtra("contentID", 1);
		}
		if (StringUtils.isNotEmpty(config.getFrontMatterText()) && !account.isFrontMatterSigned()) {
			return new Intent(context, ContentViewerActivity.class).putExtra("contentID", 2);
		}
		if (!account.isAccountShareOptionSet()) {
			return new Intent(context, ShareInfoActivity.class);
		}
		if (!settings.isWifiDownloadSet()) {
			return new Intent(context, WifiRequiredActivity.class);
		}
		if (!settings.isRetinaSlidesOptionSet()) {
			return new Intent(context, SlideQualityActivity.class);
		}
		if (!settings.isCalendarOptionSet() && !config.suppressCalSync()) {
			return new Intent(context, CalendarFavsSelectionActivity.class);
		}
		Intent home = new Intent(context, config.getHomeScreenVersion() >= 2 ? BrickWallActivity.class : HomeActivity.class);
		home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return home;
	}

	/** The stored settings (container database); null if none are stored yet. */
	public static SettingsInfo loadSettings(Context context) {
		SettingsStore store = new SettingsStore(context);
		SettingsInfo settings = store.findFirst(new QueryParams());
		store.close();
		return settings;
	}

	/** The id of the event the app has open. */
	public static String getEventId() {
		return PrefsUtils.getString("loadedEventID");
	}

	public static boolean isLandscape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/** Slides (and PDFs) are for accounts above the "Basic" access level. */
	public static boolean hasSlideAccess(AccountDetails account, ConfigInfo config) {
		return account != null && config != null && !"Basic".equalsIgnoreCase(account.getAccountAccessLevel());
	}

	/** Decodes the Base64 payload of a QR code link; text that is not Base64 is returned as is. */
	public static String decode(String value) {
		try {
			return new String(Base64.decode(value, Base64.DEFAULT), "UTF-8");
		} catch (IllegalArgumentException e) {
			return value;
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	/** Replaces the XML entities of a feed value by their characters. */
	public static String unescape(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
				.replace("&apos;", "'").replace("&#39;", "'").replace("&amp;", "&");
	}
}
