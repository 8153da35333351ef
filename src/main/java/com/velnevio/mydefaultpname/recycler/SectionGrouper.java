package com.velnevio.mydefaultpname.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.List;

/**
 * Builds the RecyclerViewAdapter of a list of items; the sorter binds their titles and row headers.
 */
final class SectionGrouper<T> {

	private List<T> items;
	private SectionHeaderBinder<T, ? super TextView> headerBinder;
	private TitleBinder<T, ? super TextView> titleBinder;

	void setItems(List<T> items) {
		this.items = items;
	}

	<S extends SectionHeaderBinder<T, ? super TextView> & TitleBinder<T, ? super TextView>> void setSorter(S sorter) {
		this.headerBinder = sorter;
		this.titleBinder = sorter;
	}

	RecyclerView.Adapter build(Context context) {
		return new RecyclerViewAdapter<T>(context, items, headerBinder, titleBinder);
	}
}
