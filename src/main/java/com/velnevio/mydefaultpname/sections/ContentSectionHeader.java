package com.velnevio.mydefaultpname.sections;

/**
 * A group of an expandable content list: the kind of content (1 presentations, 2 presenters,
 * 3 posters, 4 speakers, 5 exhibitors, 6 app users, 7 attendees, 8 who's who), its label, the
 * row layout of its children and the display flags passed to their list items.
 */
public final class ContentSectionHeader {

	private final int type;
	private final String label;
	private final int layoutId;
	private final int displayMode;

	public ContentSectionHeader(int type, String label, int layoutId, int displayMode) {
		this.type = type;
		this.label = label;
		this.layoutId = layoutId;
		this.displayMode = displayMode;
	}

	public int getType() {
		return type;
	}

	public String getLabel() {
		return label;
	}

	public int getLayoutId() {
		return layoutId;
	}

	public int getDisplayMode() {
		return displayMode;
	}
}
