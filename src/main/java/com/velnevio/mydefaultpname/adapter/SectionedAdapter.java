package com.velnevio.mydefaultpname.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A list of sections: each section is a header row (from headerAdapter) followed by the rows of
 * its own adapter. Subclasses group their items in {@code sections} and then call addSection
 * for each group, in the order the sections are shown.
 */
public abstract class SectionedAdapter extends BaseAdapter implements SectionIndexer {

	private static final int TYPE_SECTION_HEADER = 0;

	/** Makes the header rows; set by the subclass before adding sections. */
	protected ArrayAdapter<String> headerAdapter;

	/** The items of each section, grouped by the subclass while it builds the list. */
	@SuppressWarnings("rawtypes")
	protected final Map<String, List> sections = new LinkedHashMap<String, List>();

	private final Map<String, Adapter> adapters = new LinkedHashMap<String, Adapter>();
	private final List<String> headers = new ArrayList<String>();

	public final void addSection(String header, Adapter adapter) {
		headerAdapter.add(header);
		headers.add(header);
		adapters.put(header, adapter);
	}

	@Override
	public Object getItem(int position) {
		for (String header : headers) {
			Adapter adapter = adapters.get(header);
			int size = adapter.getCount() + 1;
			if (position == 0) {
				return header;
			}
			if (position < size) {
				return adapter.getItem(position - 1);
			}
			position -= size;
		}
		return null;
	}

	@Override
	public int getCount() {
		int total = 0;
		for (Adapter adapter : adapters.values()) {
			total += adapter.getCount() + 1;
		}
		return total;
	}

	@Override
	public int getViewTypeCount() {
		int total = 1;
		for (Adapter adapter : adapters.values()) {
			total += adapter.getViewTypeCount();
		}
		return total;
	}

	@Override
	public int getItemViewType(int position) {
		int type = 1;
		for (String header : headers) {
			Adapter adapter = adapters.get(header);
			int size = adapter.getCount() + 1;
			if (position == 0) {
				return TYPE_SECTION_HEADER;
			}
			if (position < size) {
				return type + adapter.getItemViewType(position - 1);
			}
			position -= size;
			type += adapter.getViewTypeCount();
		}
		return -1;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	/** Headers are not selectable; rows follow their section adapter. */
	@Override
	public boolean isEnabled(int position) {
		for (String header : headers) {
			Adapter adapter = adapters.get(header);
			int size = adapter.getCount() + 1;
			if (position == 0) {
				return false;
			}
			if (position < size) {
				return !(adapter instanceof ListAdapter) || ((ListAdapter) adapter).isEnabled(position - 1);
			}
			position -= size;
		}
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int sectionIndex = 0;
		for (String header : headers) {
			Adapter adapter = adapters.get(header);
			int size = adapter.getCount() + 1;
			if (position == 0) {
				return headerAdapter.getView(sectionIndex, convertView, parent);
			}
			if (position < size) {
				return adapter.getView(position - 1, convertView, parent);
			}
			position -= size;
			sectionIndex++;
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public String[] getSections() {
		return headers.toArray(new String[headers.size()]);
	}

	/** The list position of the header of a section. */
	@Override
	public int getPositionForSection(int sectionIndex) {
		int position = 0;
		for (int i = 0; i < sectionIndex && i < headers.size(); i++) {
			position += adapters.get(headers.get(i)).getCount() + 1;
		}
		return position;
	}

	@Override
	public int getSectionForPosition(int position) {
		int sectionIndex = 0;
		for (String header : headers) {
			position -= adapters.get(header).getCount() + 1;
			if (position < 0) {
				return sectionIndex;
			}
			sectionIndex++;
		}
		return Math.max(0, sectionIndex - 1);
	}

	/** The length of the longest header, to size the side index. */
	public final int getMaxSectionLength() {
		int max = 0;
		for (String header : headers) {
			max = Math.max(max, header.length());
		}
		return max;
	}
}
