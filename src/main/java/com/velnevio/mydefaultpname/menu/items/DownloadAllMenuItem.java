/*
 * Menu entry whose label, icon and click action all depend on the inherited subtitle. A subtitle
 * of "slides" selects the slide-download label, icon and listener, and "posters" selects the
 * poster ones.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.crashlytics.android.Crashlytics;

public final class DownloadAllMenuItem extends MenuItem {

	@Override
	protected final CharSequence getLabel(Context context) {
		if("slides".equals(subtitle)) {
			return context.getResources().getString(R.string.download_all_slides);
		} else if("posters".equals(subtitle)) {
			return context.getResources().getString(R.string.download_all_posters);
		}
		return "";
	}

	@Override
	public final int getIconRes() {
		if("slides".equals(subtitle)) {
			return R.drawable.menu2icondlpresentations;
		} else if("posters".equals(subtitle)) {
			return R.drawable.menu2icondlposters;
		}
		
		// Any other subtitle, null included, is reported to Crashlytics and falls back to the home
		// icon. For the same case getLabel returns an empty string and getClickListener returns
		// null.
		Crashlytics.logException(new ReportingException("Invalid extra token for secondary menu with value of: " + subtitle));
		return R.drawable.menu2iconhome;
	}

	@Override
	public final View.OnClickListener getClickListener() {
		return "slides".equals(subtitle) ? new DownloadSlidesClickListener(this) :
			   "posters".equals(subtitle) ? new DownloadPostersClickListener(this) : null; 
	}


}
