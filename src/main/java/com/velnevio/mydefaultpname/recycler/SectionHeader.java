package com.velnevio.mydefaultpname.recycler;

/**
 * A section header of a SectionHeaderAdapter: its title and the position of the section's first
 * item in the wrapped adapter (firstPosition) and in the list with headers (sectionedPosition).
 */
final class SectionHeader {

	int firstPosition;
	int sectionedPosition;
	String title;

	SectionHeader(int firstPosition, String title) {
		this.firstPosition = firstPosition;
		this.title = title;
	}
}
