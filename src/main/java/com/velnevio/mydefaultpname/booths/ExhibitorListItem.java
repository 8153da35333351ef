package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.utils.StringUtils;

import java.io.Serializable;

/**
 * One co-exhibitor of a booth: its name (may hold HTML), logo URL, website and own booth id.
 * Sorted by name.
 */
public class ExhibitorListItem implements Comparable<ExhibitorListItem>, Serializable {

	private String name;
	private String logo;
	private String website;
	private String boothID;

	public String getName() {
		return name != null ? name : "";
	}

	public boolean hasLogo() {
		return StringUtils.isNotEmpty(logo);
	}

	public String getLogoUrl() {
		return logo;
	}

	public String getWebsite() {
		return website;
	}

	public String getBoothID() {
		return boothID;
	}

	@Override
	public int compareTo(ExhibitorListItem other) {
		return getName().compareToIgnoreCase(other.getName());
	}
}
