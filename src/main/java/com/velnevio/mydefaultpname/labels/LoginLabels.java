package com.velnevio.mydefaultpname.labels;

/**
 * The login screens' labels (AppInfo.getLoginLabels()), in the same "@@@"-separated form as
 * the event labels: 0 intro, 1/2 landing buttons, 9/10 user name/password, 12 login button, ...
 */
public class LoginLabels extends LabelFormatter {

	public LoginLabels(String labels) {
		super(labels);
	}
}
