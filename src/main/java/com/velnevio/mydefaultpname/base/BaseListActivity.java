package com.velnevio.mydefaultpname.base;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.velnevio.alaac2016.R;

import java.util.List;

/**
 * A screen showing a list (android:list), with an optional search bar (search_box and the
 * bookmark filter). The items are queried off the UI thread by {@link #search(CharSequence)}
 * and shown by {@link #showResults(List)}: on resume, on each change of the search text and
 * on {@link #runSearch(CharSequence)}.
 */
public abstract class BaseListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/** The text of the search bar, null when empty. */
	public CharSequence searchText = null;

	/** Whether only bookmarked items are listed (bookmark filter of the search bar). */
	protected boolean bookmarkedOnly = false;

	private ListView listView = null;
	private EditText searchBox = null;
	/** The bookmark filter of the search bar. */
	protected ImageView favoritesIcon = null;
	private SearchTask searchTask = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		getListView().setOnItemClickListener(this);
		getListView().setFastScrollEnabled(hasFastScroll());
		getListView().setOnScrollListener(imageLoader.getScrollListener());
		searchBox = (EditText) findViewById(R.id.search_box);
		favoritesIcon = (ImageView) findViewById(R.id.bookmark_filter);
		if (isSearchEnabled()) {
			showSearch();
		} else {
			hideSearch();
		}
		if (searchBox != null) {
			updateSearchBar();
			searchBox.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					runSearch(s.length() == 0 ? null : s.toString());
				}
			});
		}
		if (favoritesIcon != null) {
			favoritesIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					bookmarkedOnly = !bookmarkedOnly;
					favoritesIcon.setImageResource(bookmarkedOnly ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
					runSearch(searchText);
				}
			});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		runSearch(searchText);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (searchTask != null) {
			searchTask.cancel(true);
		}
	}

	/** The layout; it holds a ListView with the id android:list. */
	protected int getLayoutId() {
		return R.layout.default_search;
	}

	/** Whether the search bar is shown. */
	public boolean isSearchEnabled() {
		return false;
	}

	/** Whether the list shows the fast scroll thumb. */
	public boolean hasFastScroll() {
		return true;
	}

	/** The hint of the search box. */
	protected CharSequence getSearchHint() {
		return getString(R.string.search_hint);
	}

	/** Loads the items for the search text; runs off the UI thread. */
	public abstract List search(CharSequence constraint);

	/** Shows the items returned by search(); runs on the UI thread. */
	public abstract void showResults(List results);

	/** Queries the items again for the given search text. */
	public final void runSearch(CharSequence constraint) {
		searchText = constraint;
		if (searchTask != null) {
			searchTask.cancel(true);
		}
		updateLoadingState();
		searchTask = new SearchTask();
		searchTask.execute(constraint);
	}

	/** Shows the loading view while a search runs. */
	protected void updateLoadingState() {
		View loading = findViewById(R.id.loading);
		if (loading != null) {
			loading.setVisibility(View.VISIBLE);
			getListView().setVisibility(View.GONE);
		}
	}

	/** Shows the list once the results are shown. */
	protected void showContent() {
		View loading = findViewById(R.id.loading);
		if (loading != null) {
			loading.setVisibility(View.GONE);
		}
		getListView().setVisibility(View.VISIBLE);
	}

	public final ListView getListView() {
		if (listView == null) {
			listView = (ListView) findViewById(android.R.id.list);
		}
		return listView;
	}

	public final void setListAdapter(ListAdapter adapter) {
		getListView().setAdapter(adapter);
	}

	/** Turns the fast scroll thumb of a list with sections on or off. */
	public final void setSectioned(boolean sectioned) {
		getListView().setFastScrollEnabled(sectioned);
	}

	public final void showSearch() {
		if (searchBox != null) {
			searchBox.setVisibility(View.VISIBLE);
		}
		if (favoritesIcon != null) {
			favoritesIcon.setVisibility(View.VISIBLE);
		}
	}

	public final void hideSearch() {
		if (searchBox != null) {
			searchBox.setVisibility(View.GONE);
		}
		if (favoritesIcon != null) {
			favoritesIcon.setVisibility(View.GONE);
		}
	}

	/** Shows the current search hint in the search box. */
	public final void updateSearchBar() {
		if (searchBox != null) {
			searchBox.setHint(getSearchHint());
		}
	}

	/** Empties the search box (and the search text). */
	public final void resetSearch() {
		searchText = null;
		if (searchBox != null) {
			searchBox.setText("");
		}
	}

	/** Runs search() off the UI thread, then showResults() with its items. */
	private final class SearchTask extends AsyncTask<CharSequence, Void, List> {

		@Override
		protected List doInBackground(CharSequence... params) {
			return isCancelled() ? null : search(params[0]);
		}

		@Override
		protected void onPostExecute(List result) {
			if (!isCancelled() && !isFinishing()) {
				if (result != null) {
					showResults(result);
				}
				showContent();
			}
		}
	}
}
