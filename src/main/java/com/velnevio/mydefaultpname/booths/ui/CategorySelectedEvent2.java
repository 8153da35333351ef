package com.velnevio.mydefaultpname.booths.ui;

/** A category was picked in the exhibitor list: list its exhibitors. */
public final class CategorySelectedEvent2 {

	private final String category;

	public CategorySelectedEvent2(String category) {
		this.category = category;
	}

	public String getCategory() {
		return category;
	}
}
