package com.velnevio.mydefaultpname.recycler;

/**
 * Binds the optional section header shown above an item's row.
 */
interface SectionHeaderBinder<T, V> {

	void bind(T item, V view, int position);
}
