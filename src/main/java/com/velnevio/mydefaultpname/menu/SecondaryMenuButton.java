package com.velnevio.mydefaultpname.menu;

/**
 * One icon of a secondary menu, as configured by the server.
 */
public final class SecondaryMenuButton {

	private int action;
	private String heading;
	private String phoneHeading;
	private String imageName;
	private String webLink;
	private int externalLink;
	private String extra;

	public int getAction() {
		return action;
	}

	public String getHeading() {
		return heading;
	}

	public String getPhoneHeading() {
		return phoneHeading;
	}

	public String getImageName() {
		return imageName;
	}

	public String getWebLink() {
		return webLink;
	}

	public boolean isExternalLink() {
		return externalLink == 1;
	}

	/** The extra token of the button, e.g. "slides" or "posters" for a download button. */
	public String getExtra() {
		return extra;
	}
}
