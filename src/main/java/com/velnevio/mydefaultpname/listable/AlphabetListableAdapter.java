package com.velnevio.mydefaultpname.listable;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.adapter.SectionedAdapter;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups rows into sections keyed by their upper-cased sort key. Runs of equal keys stay together,
 * and keys not starting with A–Z go into "@".
 */
public final class AlphabetListableAdapter<T> extends SectionedAdapter {

	public AlphabetListableAdapter(final Context context,
            final List<T> rows,
			final ItemKeyExtractor<T> sortKeyExtractor,
			final ImageLoader imageLoader,
			final DisplayOptions options) {

		// Use a section header
		headerAdapter = new ArrayAdapter<>(context, R.layout.list_header_dark);

		int numItems = rows.size();
		// Sort content into sections
		String currentSortKey = null;
		String spaces = " ";

		// Rows whose extracted sort key is null or empty are skipped and appear in no section.
		for (int i = 0; i < numItems; i++) {

			final ListableItem item = sortKeyExtractor.extract(rows.get(i));
			String sortKey = item.getSortKey() != null ? item.getSortKey().toUpperCase() : null;

			if (sortKey != null && sortKey.length() > 0) {

				// A changed sort key gets trailing spaces so that each run
				// of rows lands in its own section
				if (currentSortKey != null
						&& !currentSortKey.trim().equals(sortKey.trim())) {
					// Each change of key adds one more trailing space, so a key that comes back
					// later opens a new section. Example: keys A, B, A give sections "A", "B " and
					// "A  ".
					currentSortKey = sortKey + spaces;
					spaces += " ";
				} else if (currentSortKey == null) {
					currentSortKey = sortKey;
				}

				// Sort section headers A-Z and put all others in numeric/symbol
				// section (labeled @)
				if (currentSortKey.charAt(0) > 'Z' || currentSortKey.charAt(0) < 'A') {
					sortKey = "@";
				} else {
					sortKey = currentSortKey;
				}

				if (!sections.containsKey(sortKey)) {
					final ArrayList<T> section = new ArrayList<>();
					section.add(rows.get(i));
					sections.put(sortKey, section);
				} else {
					sections.get(sortKey).add(rows.get(i));
				}
			}
			// This also runs for skipped rows, so a null key resets run tracking and the next key
			// starts fresh.
			currentSortKey = sortKey;
		}

		// Generate listview for each section
		for (final String sortKey : sections.keySet()) {
			// Each section gets its own ESListableAdapter over only that section's rows.
			addSection(sortKey, new ESListableAdapter<>(context,
					R.layout.listable_row, sections.get(sortKey), sortKeyExtractor,
                            imageLoader, options));
		}
	}
}
