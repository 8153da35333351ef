package com.velnevio.mydefaultpname.menu;

/**
 * Receives the action code of a menu icon that the host screen handles itself.
 */
public interface MenuActionListener {

	void onMenuAction(String action);
}
