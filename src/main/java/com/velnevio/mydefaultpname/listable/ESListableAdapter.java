/*
 * Turns each list item into a row: getView passes the item through the extractor to get a
 * ListableItem, then fills the row's holder from it, skipping any view the row layout lacks (null
 * in the holder). The holder is created once per inflated row and kept in the view's tag, so a
 * reused row skips the lookups. Icons load through the shared ImageLoader with a progress
 * listener, and a bookmark click toggles the item and redraws the whole list.
 */
package com.velnevio.mydefaultpname.listable;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.listeners.ProgressBarImageListener;
import com.velnevio.mydefaultpname.utils.graphics.TextViewUtils;

import java.util.List;

/**
 * Shows any data items as rows: the extractor turns each item into the ListableItem that is bound.
 * The row layout holds the ids of ListableViewHolder; the optional views may be left out.
 */
public final class ESListableAdapter<T> extends ArrayAdapter<T> {

	private final LayoutInflater inflater;
	private final int rowLayout;
	private final ItemKeyExtractor<T> extractor;
	/**
	 * Shared loader; a recycled icon view may still have a task from an earlier item, which
	 * getView cancels before reuse.
	 */
	private final ImageLoader imageLoader;
	private final DisplayOptions options;

	public ESListableAdapter(Context context, int rowLayout, List<T> items, ItemKeyExtractor<T> extractor,
			ImageLoader imageLoader, DisplayOptions options) {
		super(context, rowLayout, items);
		this.inflater = LayoutInflater.from(context);
		this.rowLayout = rowLayout;
		this.extractor = extractor;
		this.imageLoader = imageLoader;
		this.options = options;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListableViewHolder holder;
		// A null convertView means there is no row to recycle; inflating with attachToRoot false
		// leaves adding the row to the list, and the tag keeps the holder for later reuse.
		if (convertView == null) {
			convertView = inflater.inflate(rowLayout, parent, false);
			holder = new ListableViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			// Recycled rows come from this adapter's own inflation, so their tag holds a
			// ListableViewHolder.
			holder = (ListableViewHolder) convertView.getTag();
		}
		// extract runs on every bind, so each bind works on a fresh ListableItem, and the bookmark
		// click listener below captures this instance.
		final ListableItem item = extractor.extract(getItem(position));

		// title is the one required view, so it needs no null check; the title is parsed as HTML,
		// so tags in it format the text.
		holder.title.setText(Html.fromHtml(item.getTitle()));
		if (holder.position != null) {
			TextViewUtils.setTextOrHide(holder.position, item.getPreTitle(), item.getPreTitle(), View.GONE);
		}
		if (holder.icon != null) {
			// Cancelling the pending load and clearing the drawable keeps the previous item's
			// image from showing up in this recycled row.
			imageLoader.cancelDisplayTask(holder.icon);
			holder.icon.setImageDrawable(null);
			holder.icon.setVisibility(item.getIconVisibility());
			if (item.hasIcon()) {
				// A new listener per load, because ProgressBarImageListener keeps the first bar it
				// finds; a fresh one looks for the bar beside this row's icon.
				imageLoader.displayImage(holder.icon, item.getIconUrl(), options, new ProgressBarImageListener());
			}
		}
		if (holder.bookmarked != null) {
			// Rows without a bookmark make the star INVISIBLE rather than GONE, so it keeps its
			// space in the row layout.
			if (item.hasBookmark()) {
				holder.bookmarked.setVisibility(View.VISIBLE);
				holder.bookmarked.setImageResource(item.isBookmarked()
						? R.drawable.gemiconstaryellow : R.drawable.gemiconstargray);
				// The listener is set again on each bind so a recycled star toggles the item now
				// shown; notifyDataSetChanged rebinds the rows so the star shows the new state.
				holder.bookmarked.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						item.toggleBookmark();
						notifyDataSetChanged();
					}
				});
			} else {
				holder.bookmarked.setVisibility(View.INVISIBLE);
			}
		}
		if (holder.subhead != null) {
			// The subhead may be a styled CharSequence; its plain string form is passed as well,
			// or null when there is no subhead.
			CharSequence subhead = item.getSubhead();
			TextViewUtils.setTextOrHide(holder.subhead, subhead != null ? subhead.toString() : null, subhead, View.GONE);
		}
		if (holder.secondSubhead != null) {
			TextViewUtils.setTextOrHide(holder.secondSubhead, item.getSecondSubhead(), item.getSecondSubhead(), View.GONE);
		}
		if (holder.filesize != null) {
			// Only items reporting a file size (by default the downloadable ones) pass a size; all
			// others pass null.
			String size = item.hasFileSize() ? item.getFileSize() : null;
			TextViewUtils.setTextOrHide(holder.filesize, size, size, View.GONE);
		}
		if (holder.timestamp != null) {
			TextViewUtils.setTextOrHide(holder.timestamp, item.getTimestamp(), item.getTimestamp(), View.GONE);
		}
		if (holder.continuable != null) {
			holder.continuable.setVisibility(item.isContinuable() ? View.VISIBLE : View.GONE);
		}
		return convertView;
	}
}
