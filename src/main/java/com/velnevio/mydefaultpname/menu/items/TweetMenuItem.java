/*
 * Menu entry for tweeting: it supplies the tweet label, the Twitter icon and a TweetClickListener,
 * and it is disabled when the twitter handle is empty.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.utils.StringUtils;

public final class TweetMenuItem extends MenuItem {

	@Override
	public final int getIconRes() {
		return R.drawable.menu2icontwitter;
	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new TweetClickListener(this);
	}

	@Override
	protected final CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.tweet);
	}
	
	@Override
	public final boolean isDisabled() {
		return !StringUtils.isNotEmpty(this.twitterHandle);
	}
}
