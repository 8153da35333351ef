package com.velnevio.mydefaultpname.menu;

/**
 * The visited state behind a visited menu icon.
 */
public interface MenuAction {

	boolean isVisited();

	/**
	 * Flips the visited state that isVisited reports.
	 */
	void toggleVisited();
}
