/*
 * Binds a list of MessageData to rows that show a bookmark star, a title, the sent date and an
 * unread marker. getItem, getCount and getView all read the messages list given to the
 * constructor, not the ArrayAdapter's own storage, so that list decides what appears. Each row
 * caches its child views in a ViewHolder kept in its tag, and recycled rows reuse it.
 */
package com.velnevio.mydefaultpname.messages;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class MessageListAdapter extends ArrayAdapter {
	
	List<MessageData> messages = null;
	ImageLoader imageLoader = null;
	SimpleDateFormat dateFormat = null;
	MessageDatabase messageStore = null;
	int rowLayout = R.layout.message_list_row;
	LayoutInflater inflater;

	
	@Override
	public final Object getItem(int position) {
		return this.messages.get(position);
	}
	
	
	public MessageListAdapter(Context context, List<MessageData> messages, MessageDatabase messageStore, ImageLoader imageLoader) {
		// The base adapter gets no items; the row count comes from the getCount override instead.
		super(context, R.layout.message_list_row);
		this.imageLoader = imageLoader;
		
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.messages = messages;
		this.messageStore = messageStore;
		this.dateFormat = new SimpleDateFormat("EEEE, MMMM dd - h:mm a");
	}
	
	
	@SuppressLint("SimpleDateFormat")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MessageData message = this.messages.get(position);

		TextView unreadIndicator, title, subhead;
		ImageView bookmarkView;

		// A new row is inflated and its children cached in a ViewHolder tag. A recycled row reads
		// that tag back, so every row built here must set one.
		if (convertView == null) {
			convertView = inflater.inflate(rowLayout, parent, false);
			unreadIndicator = (TextView) convertView.findViewById(R.id.unreadIndicator);
			title = (TextView) convertView.findViewById(R.id.list_content);
			subhead = (TextView) convertView.findViewById(R.id.list_subhead);
			bookmarkView = (ImageView) convertView.findViewById(R.id.bookmarked);
			convertView.setTag(new ViewHolder(title, subhead, unreadIndicator, bookmarkView));
		} else {
			ViewHolder holder = (ViewHolder) convertView.getTag();
			unreadIndicator = holder.unreadIndicator;
			title = holder.title;
			subhead = holder.subhead;
			bookmarkView = holder.bookmark;
		}
		
		if (StringUtils.isTrue(message.getBookmarked())) {
			this.imageLoader.displayImage(bookmarkView,
					"drawable://" + R.drawable.gemiconstaryellow);
		} else {
			this.imageLoader.displayImage(bookmarkView,
					"drawable://" + R.drawable.gemiconstargray);
		}
		// A new listener is attached on every bind, so a recycled row acts on the message it now
		// shows, not the one it showed before.
		bookmarkView.setOnClickListener(new BookmarkClickListener(this, message));

		title.setText(message.getTitle());

		// The stored time is in seconds; appending "000" turns it into milliseconds for Date, e.g.
		// "1500000000" becomes 1500000000000.
		subhead.setText(this.dateFormat.format(new Date(Long.valueOf(
				message.getSentUnixTimeStamp() + "000").longValue())));

		if (StringUtils.isTrue(message.getViewed())) {
			// INVISIBLE rather than GONE keeps the marker's layout space, so read and unread rows
			// keep the same layout.
			unreadIndicator.setVisibility(View.INVISIBLE);
		} else {
			// Unreadindicator, set the visibility to visible
			unreadIndicator.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
	
	
	
	@Override
	public final int getCount() {
		return this.messages.size();
	}
}
