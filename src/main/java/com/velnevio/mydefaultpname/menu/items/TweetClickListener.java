/*
 * Handles taps on the tweet item. When the item's twitter handle is non-empty, it opens the
 * Twitter URL from the conference config through Navigator.openUrlOrWebview; otherwise it shows a
 * toast saying the person has no Twitter account.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;

final class TweetClickListener implements View.OnClickListener {
	
	final TweetMenuItem item;
	
	TweetClickListener(TweetMenuItem tweetMenuItem) {
		this.item = tweetMenuItem;
	}
	
	@Override
	public final void onClick(View v) {
		if (StringUtils.isNotEmpty(this.item.twitterHandle)) {
			Navigator.openUrlOrWebview(v.getContext(), this.item.conference.getConfig().getTwitterURL());
		} else {
			ToastUtils.show(v.getContext(), v.getContext().getString(R.string.no_twitter_for_person));
		}
	}

}
