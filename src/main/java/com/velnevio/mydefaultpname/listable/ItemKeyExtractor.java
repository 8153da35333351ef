package com.velnevio.mydefaultpname.listable;

/**
 * Wraps a data item in the ListableItem that sorts and shows it in a list.
 */
public interface ItemKeyExtractor<T> {

	ListableItem extract(T item);
}
