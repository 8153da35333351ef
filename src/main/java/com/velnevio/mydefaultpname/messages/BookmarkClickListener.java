package com.velnevio.mydefaultpname.messages;

import android.view.View;

import com.velnevio.mydefaultpname.utils.StringUtils;

/** The star of a message row: toggles and stores the bookmark (kept on the device). */
final class BookmarkClickListener implements View.OnClickListener {

	final MessageListAdapter adapter;
	final MessageData message;

	BookmarkClickListener(MessageListAdapter adapter, MessageData message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		message.setBookmarked(StringUtils.isTrue(message.getBookmarked()) ? "0" : "1");
		adapter.messageStore.save(message);
		adapter.notifyDataSetChanged();
	}
}
