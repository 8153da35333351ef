package com.velnevio.mydefaultpname.glance;

/**
 * A cell of the at-a-glance grid: the presentation in one room at one start time, or an empty
 * cell (no presentation id).
 */
final class GlanceItem {

	private final String presentationId;
	private final String title;
	private final String color;
	final String time;
	final String room;
	final int row;

	GlanceItem(String presentationId, String title, String color, String time, String room, int row) {
		this.presentationId = presentationId;
		this.title = title;
		this.color = color;
		this.time = time;
		this.room = room;
		this.row = row;
	}

	String getPresentationId() {
		return presentationId;
	}

	String getTitle() {
		return title;
	}

	/** The track colour of the presentation, or null */
	String getColor() {
		return color;
	}
}
