package com.velnevio.mydefaultpname.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velnevio.alaac2016.R;

import java.util.ArrayList;
import java.util.List;

/**
 * General string-displaying adapter that splits the results into sections by first letter.
 *
 */
public final class AlphabetSectionedStringAdapter extends SectionedAdapter {

	/** The complete list of strings to be grouped and displayed */
	List<String> items;
	
	/**
	 * Groups the strings by upper-cased first character. Each string must be non-empty, since
	 * charAt(0) throws on an empty one.
	 */
	public AlphabetSectionedStringAdapter(Context context, int resId, List<String> results) {
		super();
		this.items = results;

		this.headerAdapter = new ArrayAdapter<String>(context,
				R.layout.list_header_dark);

		String currentChar;
		for (int i = 0; i < results.size(); i++) {

			currentChar = "" + results.get(i).charAt(0);

			currentChar = currentChar.toUpperCase();

			// sort all numbers and special characters into one category
			if (currentChar.charAt(0) > 'Z' || currentChar.charAt(0) < 'A') {
				// After upper-casing, anything outside A-Z shares the "@" section. This includes
				// "9lives" and accented initials.
				currentChar = "@";
			}

			List<String> s;

			if (!sections.containsKey(currentChar)) {
				s = new ArrayList<String>();

				s.add(results.get(i));
				sections.put(currentChar, s);

			} else {

				sections.get(currentChar).add(results.get(i));
			}

		}

		for (String section : sections.keySet()) {

			this.addSection(section, new HtmlListAdapter(context,
					resId,
					sections.get(section)));

		}
	}
}
