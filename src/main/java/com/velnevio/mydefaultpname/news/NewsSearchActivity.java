/*
 * Lists the event's news items from the loader, newest first, using a row factory that marks
 * unread items. Tapping an item marks it read, saves it, refreshes the rows and shows its HTML
 * body in a dialog. The loader is created on the first search and closed when the activity is
 * destroyed.
 */
package com.velnevio.mydefaultpname.news;

import android.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.listable.ESListableAdapter;
import com.velnevio.mydefaultpname.listable.ItemKeyExtractor;
import com.velnevio.mydefaultpname.listable.ListableItem;

import java.util.List;

/**
 * The event's news, newest first; unread items are marked. Tapping an item shows its text and marks it read.
 */
public class NewsSearchActivity extends BaseListActivity {

	/**
	 * Null until the first search runs, so onDestroy and onItemClick depend on that order.
	 */
	private NewsLoader newsLoader = null;
	private ESListableAdapter<NewsData> adapter = null;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers an activity destroyed before any search ran.
		if (newsLoader != null) {
			newsLoader.close();
		}
	}

	@Override
	protected final void setupActionBar() {
		actionBarItems.setTitle(getString(R.string.news));
	}

	@Override
	public final List search(CharSequence constraint) {
		if (newsLoader == null) {
			newsLoader = new NewsLoader(getApplicationContext(), getConfig());
		}
		// Newest first comes from "id DESC", which sorts on the server's id, not on the date text.
		return newsLoader.query(new QueryParams().put("appEventID", getConference().getEventId()).orderBy("id DESC"));
	}

	@Override
	public final void showResults(List results) {
		@SuppressWarnings("unchecked")
		List<NewsData> news = results;
		// A new adapter is built each time results arrive, so its rows always match the latest
		// query.
		adapter = new ESListableAdapter<NewsData>(this, R.layout.listable_row, news, new NewsRowFactory(),
				imageLoader, getDisplayOptions());
		setListAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NewsData item = adapter.getItem(position);
		// Only the first tap on an unread item writes to the loader; later taps only show the
		// dialog.
		if (!item.isViewed()) {
			item.setViewed("1");
			newsLoader.save(item);
			adapter.notifyDataSetChanged();
		}
		new AlertDialog.Builder(this).setTitle(item.getTitle())
				.setMessage(item.getBody() != null ? Html.fromHtml(item.getBody()) : null)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	/** A news row: title, date, and "New" while unread. */
	private final class NewsRowFactory implements ItemKeyExtractor<NewsData> {

		@Override
		public ListableItem extract(final NewsData item) {
			return new ListableItem(getConference(), 0) {
				@Override
				public String getTitle() {
					return item.getTitle() != null ? item.getTitle() : "";
				}

				@Override
				public String getSortKey() {
					return null;
				}

				@Override
				public String getPreTitle() {
					// The marker is checked each time the row is drawn, so the
					// notifyDataSetChanged after marking an item read removes it.
					return item.isViewed() ? null : getString(R.string.news_unread);
				}

				@Override
				public CharSequence getSubhead() {
					return item.getDate();
				}
			};
		}
	}
}
