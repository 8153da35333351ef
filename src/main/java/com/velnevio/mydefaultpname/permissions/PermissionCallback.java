package com.velnevio.mydefaultpname.permissions;

/**
 * Receives the outcome of a runtime permission request made through
 * BaseActivity.askForPermissions.
 */
public interface PermissionCallback {

	/** The request code the permissions are requested with. */
	int getRequestCode();

	/** Runs the action once every permission is granted. */
	void onPermissionGranted();

	void onPermissionDenied();
}
