package com.velnevio.mydefaultpname.recycler;

/**
 * Binds the title of an item's row.
 */
interface TitleBinder<T, V> {

	void bind(T item, V view);
}
