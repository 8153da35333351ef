package com.velnevio.mydefaultpname.config;

import com.velnevio.mydefaultpname.account.AccountJson;
import com.velnevio.mydefaultpname.appusers.AppUserFieldConfig;

import java.util.List;

/**
 * The event's JSON settings block (ConfigInfo.eventJson), read with Gson: the profile
 * questions, the custom app user fields, further settings and the task list logo.
 */
public class EventJson {

	private AccountJson accountJson;
	private AppUserJson appUserJson;
	private Settings settings;
	private String taskLogoUri;

	public AccountJson getAccountJson() {
		return accountJson;
	}

	public AppUserJson getAppUserJson() {
		return appUserJson;
	}

	public Settings getSettings() {
		return settings;
	}

	public String getTaskLogoUri() {
		return taskLogoUri;
	}

	/** The custom fields shown on an app user's page. */
	public static class AppUserJson {
		private List<AppUserFieldConfig> fields;

		public List<AppUserFieldConfig> getFields() {
			return fields;
		}
	}

	public static class Settings {
		/** "1" or "true" when speaker roles are hidden on presentations. */
		private String suppressSpeakerRole;

		public boolean isSpeakerRoleSuppressed() {
			return "1".equals(suppressSpeakerRole) || "true".equalsIgnoreCase(suppressSpeakerRole);
		}
	}
}
