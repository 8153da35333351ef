package com.velnevio.mydefaultpname.events;

import com.velnevio.mydefaultpname.config.ConfigInfo;

/**
 * Posted on the EventBus when an event's configuration has been downloaded and stored.
 */
public class ConfigEvent {

	private final ConfigInfo config;

	public ConfigEvent(ConfigInfo config) {
		this.config = config;
	}

	public ConfigInfo getConfig() {
		return config;
	}
}
