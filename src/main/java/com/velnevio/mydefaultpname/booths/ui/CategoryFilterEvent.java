package com.velnevio.mydefaultpname.booths.ui;

/** A category was picked in the exhibitor list: list its exhibitors. */
public final class CategoryFilterEvent {

	private final String category;

	/**
	 * The category is stored as given. Null and empty are not checked.
	 */
	public CategoryFilterEvent(String category) {
		this.category = category;
	}

	public String getCategory() {
		return category;
	}
}
