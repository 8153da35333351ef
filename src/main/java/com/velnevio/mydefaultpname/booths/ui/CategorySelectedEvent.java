package com.velnevio.mydefaultpname.booths.ui;

/** A category should be highlighted on the map. */
public final class CategorySelectedEvent {

	private final String category;

	public CategorySelectedEvent(String category) {
		this.category = category;
	}

	public String getCategory() {
		return category;
	}
}
