package com.velnevio.mydefaultpname.menu;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.menu.items.MenuBuilder;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.graphics.ColorParser;

/**
 * Fills a secondary menu (a row of icons over a background) from its server JSON.
 */
public final class SecondaryMenuController {

	private final ImageLoader imageLoader;
	private final Conference conference;

	/** The icons are built for the activity given to the MenuBuilder. */
	public SecondaryMenuController(Activity activity, ImageLoader imageLoader, Conference conference) {
		this.imageLoader = imageLoader;
		this.conference = conference;
	}

	/**
	 * Paints the background and adds one icon per configured button; hides the menu when
	 * there are none.
	 */
	public void buildMenu(String json, ImageView background, RelativeLayout menu, LinearLayout icons,
			MenuBuilder builder) {
		SecondaryMenuJson config = SecondaryMenuParser.parse(json);
		if (config == null || config.getHsMenuBtns() == null || config.getHsMenuBtns().isEmpty()) {
			menu.setVisibility(View.GONE);
			return;
		}
		menu.setVisibility(View.VISIBLE);
		if (StringUtils.isNotEmpty(config.getBgColorRGBA())) {
			background.setBackgroundColor(ColorParser.parseColor(config.getBgColorRGBA()));
		}
		if (StringUtils.isNotEmpty(config.getBgImage())) {
			imageLoader.displayImage(background, config.getImageFolder() + "/" + config.getBgImage());
		}
		builder.setEvent(conference);
		for (SecondaryMenuButton button : config.getHsMenuBtns()) {
			View icon = MenuItemFactory.createMenuItem(String.valueOf(button.getAction()),
					builder.setSecondaryButton(config, button));
			if (icon != null) {
				icons.addView(icon);
			}
		}
		builder.setSecondaryButton(null, null);
	}
}
