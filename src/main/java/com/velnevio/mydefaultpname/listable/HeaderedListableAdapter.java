/*
 * Groups rows into sections by sort key and shows each section under a header through the
 * inherited sectioned adapter. Each row's key comes from the extractor and is upper-cased, and a
 * key whose first character falls outside 'A' to 'Z' is filed under "@". The two constructors
 * differ only in the header and row layouts they pass to buildSections. That method fills the
 * inherited sections map and then registers one ESListableAdapter per key.
 */
package com.velnevio.mydefaultpname.listable;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.adapter.SectionedAdapter;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class HeaderedListableAdapter<T> extends SectionedAdapter {

	/**
	 * Lets the caller pick the row layout while keeping the dark section header.
	 */
	public HeaderedListableAdapter(final Context context,
			final int resId,
            final List<T> rows,
			final ItemKeyExtractor<T> sortKeyExtractor,
			final ImageLoader imageLoader, final DisplayOptions options) {

		buildSections(context, R.layout.list_header_dark, resId, rows,
				sortKeyExtractor, imageLoader, options);
	}

	/**
	 * Uses fixed header and row layouts and otherwise groups rows exactly as the other constructor
	 * does.
	 */
	public HeaderedListableAdapter(final Context context,
            final List<T> rows,
			final ItemKeyExtractor<T> sortKeyExtractor,
			final ImageLoader imageLoader,
			final DisplayOptions options) {
		buildSections(context, R.layout.booth_sponsor_list_header,
				R.layout.listable_booth_sponsor_search_list, rows,
				sortKeyExtractor, imageLoader, options);
	}

    /**
     * Groups by the whole upper-cased key, not just its first letter, so "apple" and "Avocado"
     * become "APPLE" and "AVOCADO", two separate sections, while "3D" goes to "@".
     */
    private void buildSections(final Context context,
                               final int headerResId,
                               final int rowResId,
                               final List<T> rows,
                               final ItemKeyExtractor<T> sortKeyExtractor,
                               final ImageLoader imageLoader,
                               final DisplayOptions options) {
        // Use a section header
        headerAdapter = new ArrayAdapter<>(context, headerResId);
        final int numItems = rows.size();
        // Sort content into sections
        for (int i = 0; i < numItems; i++) {
            final ListableItem item = sortKeyExtractor.extract(rows.get(i));
            // Upper-casing makes "a" and "A" land in the same section.
            String sortKey = item.getSortKey() != null ? item.getSortKey().toUpperCase() : null;
            // Rows whose key is null or empty get no section, so they are not shown at all.
            if (sortKey != null && sortKey.length() > 0) {
                // Compares characters, so digits, punctuation and lower-case letters from other
                // alphabets all go to "@".
                if (sortKey.charAt(0) > 'Z' || sortKey.charAt(0) < 'A') {
                    sortKey = "@";
                }

                // The first row for a key creates its list, and later rows with that key are
                // appended in input order.
                if (!sections.containsKey(sortKey)) {
                    final ArrayList<T> section = new ArrayList<>();
                    section.add(rows.get(i));
                    sections.put(sortKey, section);
                } else {
                    sections.get(sortKey).add(rows.get(i));
                }
            }
        }

        // Generate listview for each section
        for (final String sortKey : sections.keySet()) {
            // Each section reuses the extractor as the row binder, and the section order follows
            // the key order of the inherited map.
            addSection(sortKey, new ESListableAdapter<>(context, rowResId, sections.get(sortKey), sortKeyExtractor, imageLoader, options));
        }
    }

}
