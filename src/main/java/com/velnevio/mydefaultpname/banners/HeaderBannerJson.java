package com.velnevio.mydefaultpname.banners;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The header banners of an event (AppInfo bannerJson): a landscape and a portrait image
 * per section of screens, e.g. {"banners":[{"section":"Home","landImage":"..","portImage":".."}]}.
 */
public final class HeaderBannerJson {

	static final class SectionBanner {
		String section;
		String landImage;
		String portImage;
	}

	private List<SectionBanner> banners;

	public static HeaderBannerJson parse(String json) {
		return new Gson().fromJson(json, HeaderBannerJson.class);
	}

	/** Every banner image, to preload them. */
	public List<String> getAllBannerUris() {
		List<String> uris = new ArrayList<String>();
		if (banners != null) {
			for (SectionBanner banner : banners) {
				uris.add(banner.landImage);
				uris.add(banner.portImage);
			}
		}
		return uris;
	}

	/** The banner of the section, or null. */
	SectionBanner find(String section) {
		if (banners != null) {
			for (SectionBanner banner : banners) {
				if (section.equals(banner.section)) {
					return banner;
				}
			}
		}
		return null;
	}
}
