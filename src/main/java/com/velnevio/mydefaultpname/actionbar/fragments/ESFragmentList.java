/*
 * Base for list screens that filter their data on a background FilterTask and publish the outcome
 * through the subclass's setResults; a new pass starts on every resume and every bookmark-star
 * toggle. The scroll position is captured in listState on pause or read from the saved Bundle, and
 * FilterTask restores it once after the next results arrive. An optional side index is built from
 * the base adapter's sections after a filter completes, provided markSideIndexPending was called,
 * and scrollToTouch turns a touch height into a list selection. Subclasses choose through
 * hasSearchBox and hasBookmarkFilter which controls appear.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.adapter.SectionedAdapter;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.graphics.ViewVisibilityUtils;

import java.util.List;

public abstract class ESFragmentList extends ESFragment implements
		AdapterView.OnItemClickListener {

	/**
	 * Bundle key under which the list's scroll state is written in onSaveInstanceState and read
	 * back in onActivityCreated.
	 */
	private static String listStateKey = "savedListState";
	private ListView listView;
	
	// ///////////////////////////////
	// BOOKMARKS AND SEARCH FIELDS //
	// ///////////////////////////////

	private EditText searchBox = null;
	protected boolean bookmarkFilterOn = false;
	protected ImageView bookmarkFilterView = null;
	
	protected CharSequence filterText = null; // char sequence when creating
												// filtered adapter based on
												// search box input
	private FilterTask filterTask = null;

	/**
	 * Package-private so FilterTask can apply it and then clear it; it holds the state from
	 * onPause or the saved Bundle until the next filter finishes.
	 */
	Parcelable listState = null;

	// Side index variables
	View sideIndexHolder = null;
	private int sectionCount;
	private int sideIndexHeight;
	/**
	 * Static, so one touch position is shared by every instance of this class; scrollToTouch reads
	 * touchY.
	 */
	static float touchY;
	static float touchX;
	GestureDetector gestureDetector;

	// /////////////
	// LIFECYCLE //
	// /////////////

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The superclass inflates the layout and runs initViews, so the bookmark and side index
		// views looked up below already exist.
		rootView = super.onCreateView(inflater, container, savedInstanceState);

		// With a search box the bookmark star is shown and reset to off, with the gray icon, on
		// every view creation. Without one it is made invisible if the layout contains it.
		if (hasSearchBox()) {
			if (bookmarkFilterView == null) {
				bookmarkFilterView = (ImageView) findView(R.id.bookmark_filter);
			}
			bookmarkFilterView.setVisibility(View.VISIBLE);
			bookmarkFilterOn = false;
			imageLoader.displayImage(bookmarkFilterView,
					"drawable://" + R.drawable.gemiconstargray);
			bookmarkFilterView
					.setOnClickListener(new BookmarkFilterClickListener(this));
		} else {
			if (bookmarkFilterView == null) {
				bookmarkFilterView = (ImageView) findView(R.id.bookmark_filter);
			}
			if (bookmarkFilterView != null) {
				bookmarkFilterView.setVisibility(View.INVISIBLE);
			}
		}

		// When isSideIndexEnabled returns true the layout must contain R.id.sideIndex, or the next
		// line throws.
		if (isSideIndexEnabled()) {
			gestureDetector = new GestureDetector(getActivity(),
					new SideIndexGestureListener(this));
			findView(R.id.sideIndex).setOnTouchListener(new SideIndexGestureTouchListener(this));
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume filters again with the last stored search text, so returning to the screen
		// rebuilds the list from current data.
		startFilter(filterText);

		// The text watcher is attached only when hasBookmarkFilter is true. Otherwise the search
		// box is hidden: INVISIBLE, still taking space, when hasSearchBox is true, and GONE when
		// it is false.
		if (hasBookmarkFilter()) {
			// To update view according to how it appeared when we left
			searchBox = (EditText) findView(R.id.search_box);
			searchBox.addTextChangedListener(textWatcher);
		} else {
			searchBox = (EditText) findView(R.id.search_box);
			if (searchBox != null && hasSearchBox()) {
				searchBox.setVisibility(View.INVISIBLE);
			} else if (searchBox != null) {
				searchBox.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Saved here so that the FilterTask started again by onResume can put back the scroll
		// position after the refreshed results are set.
		listState = getListView().onSaveInstanceState();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A cancelled AsyncTask does not run onPostExecute, so no results are pushed into a
		// destroyed fragment.
		if (filterTask != null) {
			filterTask.cancel(true);
		}
		filterTask = null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		setUserVisibleHint(true);
		if (getListView() != null) {
			outState.putParcelable(listStateKey, getListView()
					.onSaveInstanceState());
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A state found in the saved Bundle overrides any listState captured earlier.
		if (savedInstanceState != null
				&& savedInstanceState.getParcelable(listStateKey) != null) {
			listState = savedInstanceState.getParcelable(listStateKey);
		}

		if (hasBookmarkFilter()) {
			// To update view according to how it appeared when we left
			searchBox = (EditText) findView(R.id.search_box);
			searchBox.addTextChangedListener(textWatcher);
		} else {
			searchBox = (EditText) findView(R.id.search_box);
			if (searchBox != null && hasSearchBox()) {
				searchBox.setVisibility(View.INVISIBLE);
			} else if (searchBox != null) {
				searchBox.setVisibility(View.GONE);
			}
		}
	}

	// //////////
	// SEARCH //
	// //////////

	private TextWatcher textWatcher = new SearchTextWatcher(this);

	// ////////////////////
	// LOAD/DISPLAY DATA //
	// ////////////////////

	protected final ListView getListView() {
		// Cached after the first lookup that succeeds. The fragment becomes the item click
		// listener only if none is set yet, so a listener installed earlier by a subclass is kept.
		if (listView == null) {
			listView = (ListView) findView(android.R.id.list);
		}
		if (listView != null && listView.getOnItemClickListener() == null) {
			listView.setOnItemClickListener(this);
		}
		return listView;
	}

	/**
	 * The list may wrap its adapter when header or footer views are added. Unwrapping returns the
	 * subclass's own adapter, which buildSideIndex and scrollToTouch cast to SectionIndexer and
	 * SectionedAdapter.
	 */
	private ListAdapter getBaseAdapter() {
		// Let's make sure that we are pulling data from the right adapter
		ListAdapter adapter = getListView().getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			return ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		} else {
			return adapter;
		}
	}

	/**
	 * Flips the star between the yellow icon (on) and the gray one (off), then filters again with
	 * the current search text.
	 */
	protected void toggleBookmarkFilter(View v) {
		if (!bookmarkFilterOn) {
			imageLoader.displayImage(bookmarkFilterView,
					"drawable://" + R.drawable.gemiconstaryellow);
			bookmarkFilterOn = true;
		} else {
			imageLoader.displayImage(bookmarkFilterView,
					"drawable://" + R.drawable.gemiconstargray);
			bookmarkFilterOn = false;
		}

		startFilter(filterText);
	}

	/**
	 * Our call to start the filter task.
	 */
	public final void startFilter(CharSequence constraint) {
		// Only one filter pass runs at a time: a task still running is cancelled so its old result
		// is dropped, then a new task starts with the given constraint.
		if (filterTask != null && !filterTask.isCancelled()) {
			filterTask.cancel(true);
		}

		filterTask = new FilterTask(this);
		filterTask.execute(constraint);
	}

	public abstract void setResults(List results);

	/**
	 * Filters the adapter items by the given {@link CharSequence
	 * constraint}.
	 * <p>
	 * This method is executed by a {@link FilterTask}.
	 * 
	 * @return filtered List of adapter items
	 */
	public abstract List filterItems(CharSequence constraint);

	protected boolean isSideIndexEnabled() {
		return false;
	}

	/**
	 * Nothing in this class clears the flag, so once it is marked, every later completed filter
	 * rebuilds the side index.
	 */
	volatile boolean sideIndexPending = false;

	/**
	 * Marks the side index to be built once the filter task has published its
	 * results.
	 */
	protected final void markSideIndexPending() {
		sideIndexPending = true;
	}

	public final void buildSideIndex() {
		final LinearLayout sideIndex = (LinearLayout) findView(R.id.sideIndex);
		// Removing the old labels first keeps repeated rebuilds from stacking entries.
		sideIndex.removeAllViews();

		final SectionIndexer indexer = (SectionIndexer) getBaseAdapter();
		String[] sections = (String[]) indexer.getSections();

		sectionCount = sections.length;
		if (sectionCount > 0) {
			// delta is the number of sections each visible label stands for: the section count
			// divided by the number of label rows that fit in the holder. Example: 26 sections, a
			// 520px holder and a 40px sizer row give 13 rows and delta 2, so sections 1, 3, 5, and
			// so on up to 25 are shown. When every section fits, delta is raised to 1 and each
			// section gets a label.
			double delta = (double) sectionCount
					/ ((double) sideIndexHolder.getHeight() / findView(
							R.id.tvSizerHeight).getHeight());
			if (delta < 1) {
				delta = 1;
			}

			// i is 1-based and steps by a possibly fractional delta, so the index (int) i - 1
			// skips sections evenly. With delta 1.5 the indexes are 0, 1, 3, 4, 6, and so on.
			for (double i = 1; i <= sectionCount; i += delta) {
				String currentSection = sections[(int) i - 1];
				TextView tv = new TextView(getActivity());
				tv.setText(currentSection);
				tv.setGravity(android.view.Gravity.CENTER);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
						.getDimension(R.dimen.standard_text_small));

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// Equal weights spread the labels over the full height of the side index.
				params.weight = 1;

				tv.setLayoutParams(params);
				tv.setTextColor(getResources().getColor(R.color.white));

				sideIndex.addView(tv);
			}

			// scrollToTouch reads the height again when a touch happens.
			sideIndexHeight = sideIndex.getHeight();

			// TOUCH EVENT
			sideIndex.setOnTouchListener(new SideIndexTouchListener(this));

			final View tvSizerWidth = findView(R.id.tvSizerWidth);
			// Measuring with unspecified specs gives the sizer text's natural width, which is used
			// as the width of one character.
			tvSizerWidth.measure(0, 0);
			int oneChar = tvSizerWidth.getMeasuredWidth();

			// Layout side index so it looks nice and centered
			ViewVisibilityUtils.setWidth(sideIndexHolder,
					((SectionedAdapter) getBaseAdapter()).getMaxSectionLength() * oneChar
							+ DeviceUtils.toPixels(10.0F));
		}
	}

	public final void scrollToTouch() {
		LinearLayout sideIndex = (LinearLayout) findView(R.id.sideIndex);
		sideIndexHeight = sideIndex.getHeight();

		// Divides the index height into sectionCount equal slots. With height 520 and 26 sections
		// each slot is 20, so touchY 105 selects section 5. The check below drops touches at or
		// beyond the last slot. Slots follow the full section count, not the labels actually
		// displayed.
		double itemHeight = (double) sideIndexHeight / sectionCount;
		int listPosition = (int) (touchY / itemHeight);

		if (listPosition < ((SectionIndexer) getBaseAdapter())
				.getSections().length) {
			getListView().setSelection(
					((SectionIndexer) getBaseAdapter())
							.getPositionForSection(listPosition));
		}
	}

	public abstract boolean hasBookmarkFilter();

	public abstract boolean hasSearchBox();
}
