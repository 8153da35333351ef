package com.velnevio.mydefaultpname.navigation.items;

import android.content.Context;

import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the people of the event: the poster presenters when the event has only posters,
 * otherwise the people list that fits the event.
 */
public final class PosterItem extends SectionHeaderItem {

	private final ConfigInfo config;

	public PosterItem(String label, ConfigInfo config) {
		super(label);
		this.config = config;
	}

	@Override
	public void open(Context context) {
		// Poster presenters are shown only when posters are the sole people content; speaker bios,
		// attendees or app users send the user to the list chosen from the config.
		if (config.hasPosters() && !config.showSpeakerBios() && !config.hasAttendees() && !config.hasAppUsers()) {
			Navigator.openBrowsePosterSpeakers(context);
		} else {
			Navigator.openBrowseByConfig(context);
		}
	}
}
