package com.velnevio.mydefaultpname.tiles;

import android.widget.LinearLayout;

import com.velnevio.mydefaultpname.home.HomeScreenIcon;
import com.velnevio.mydefaultpname.messages.MessageData;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a message tile, once its size is known, with as many message rows as fit. The
 * widget's first icon marks messages of type 0, its second icon the others.
 */
final class MessageIconSizer implements Runnable {

	final MessageWidget widget;
	final LinearLayout container;

	MessageIconSizer(MessageWidget widget, LinearLayout container) {
		this.widget = widget;
		this.container = container;
	}

	@Override
	public void run() {
		int rows = container.getHeight() / MessageWidget.getRowHeight(container.getContext());
		List<String> icons = new ArrayList<String>();
		if (widget.getWidget().getIcons() != null) {
			for (HomeScreenIcon icon : widget.getWidget().getIcons()) {
				icons.add(icon.getIconName());
			}
		}
		String icon = icons.size() > 0 ? icons.get(0) : null;
		String alternateIcon = icons.size() > 1 ? icons.get(1) : icon;
		List<MessageData> messages = MessageWidget.loadMessages();
		container.removeAllViews();
		for (int i = 0; i < rows && i < messages.size(); i++) {
			MessageWidget.addMessageRow(widget, container, messages.get(i), icon, alternateIcon);
		}
	}
}
