package com.velnevio.mydefaultpname.actionbar.fragments;

/**
 * The fragments the screens show; the name is the fragment's tag and title.
 */
public enum FragmentType {
	NAVIGATION_FRAG("Navigation"),
	EXHIBITOR_DISPLAY("Exhibitor"),
	EXHIBITOR_HUB("Exhibitor Hub"),
	EXHIBITOR_LIST("Exhibitor List"),
	EXHIBITOR_MAP("Exhibitor Map");

	private final String name;

	FragmentType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
