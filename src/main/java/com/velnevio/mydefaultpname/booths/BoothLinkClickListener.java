package com.velnevio.mydefaultpname.booths;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * Opens one of a booth's links (website, Facebook, LinkedIn, Twitter, brochure) in the browser.
 */
public final class BoothLinkClickListener implements View.OnClickListener {

	private final String url;

	public BoothLinkClickListener(String url) {
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		if (StringUtils.isNotEmpty(url)) {
			Navigator.openUrl(v.getContext(), url);
		}
	}
}
