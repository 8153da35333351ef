package com.velnevio.mydefaultpname.activities;

/**
 * Host of the list modes: a mode hands it the mode to show next (a drill-down).
 */
public interface ListCallback {

	void onSearchModeChanged(AppUserSearchMode mode);
}
