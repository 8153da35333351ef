package com.velnevio.mydefaultpname.menu;

import java.util.ArrayList;
import java.util.List;

/**
 * A secondary menu (icon row) as configured by the server: its buttons, colours and images.
 */
public final class SecondaryMenuJson {

	private List<SecondaryMenuButton> hsMenuBtns = new ArrayList<SecondaryMenuButton>();
	private String btnTextColorRGBA;
	private String btnImageTintColorRGBA;
	private String bgColorRGBA;
	private String bgImage;
	private String imageFolder;

	public List<SecondaryMenuButton> getHsMenuBtns() {
		return hsMenuBtns;
	}

	public String getBtnTextColorRGBA() {
		return btnTextColorRGBA;
	}

	public String getBtnImageTintColorRGBA() {
		return btnImageTintColorRGBA;
	}

	public String getBgColorRGBA() {
		return bgColorRGBA;
	}

	public String getBgImage() {
		return bgImage;
	}

	/** The URL folder holding the button and background images. */
	public String getImageFolder() {
		return imageFolder;
	}
}
