package com.velnevio.mydefaultpname.banners;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonParseException;
import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.database.ContainerDatabaseHelper;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.ImageLoader;

import java.sql.SQLException;
import java.util.List;

/**
 * Builds the banner of a section of screens ("Default", "Event", "Home", "People",
 * "Presentations", "Expo" ...): for an event from its header banners (AppInfo bannerJson),
 * falling back to the event's own banner; for the container from its banner rows.
 */
public final class BannerBuilder {

	private final Context context;
	private final AppInfo app;
	private final BannerController controller;
	private final ImageLoader imageLoader;
	private final DisplayOptions options;

	/** The container's banners (no event loaded). */
	public BannerBuilder(Context context, ImageLoader imageLoader) {
		this.context = context;
		this.app = null;
		this.controller = null;
		this.imageLoader = imageLoader;
		this.options = null;
	}

	/** The banners of an event. */
	public BannerBuilder(AppInfo app, BannerController controller, ImageLoader imageLoader, DisplayOptions options) {
		this.context = null;
		this.app = app;
		this.controller = controller;
		this.imageLoader = imageLoader;
		this.options = options;
	}

	public Banner build(String section) {
		String land = null;
		String port = null;
		if (app != null) {
			HeaderBannerJson.SectionBanner banner = null;
			try {
				HeaderBannerJson json = HeaderBannerJson.parse(app.getBannerJson());
				banner = json != null ? json.find(section) : null;
			} catch (JsonParseException e) {
				// unreadable header banners: the event's own banner is shown
			}
			land = banner != null ? banner.landImage : app.getLandBanner();
			port = banner != null ? banner.portImage : app.getPortBanner();
		} else {
			try {
				Dao<BannerData, ?> dao = ContainerDatabaseHelper.getInstance(context).getDaoFor(BannerData.class);
				List<BannerData> rows = dao.queryForEq("section", section);
				if (!rows.isEmpty()) {
					land = rows.get(0).getLandImage();
					port = rows.get(0).getPortImage();
				}
			} catch (SQLException e) {
				// no container banner can be read: the view is hidden
			}
		}
		return new ImageBanner(land, port);
	}

	/** Shows the landscape or portrait image, or hides the view when there is none. */
	private final class ImageBanner implements Banner {
		private final String land;
		private final String port;

		ImageBanner(String land, String port) {
			this.land = land;
			this.port = port;
		}

		@Override
		public void load(ImageView view) {
			boolean landscape = controller != null ? controller.isLandscape()
					: view.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
			String url = landscape ? land : port;
			if (url == null || url.length() == 0) {
				view.setVisibility(View.GONE);
				return;
			}
			view.setVisibility(View.VISIBLE);
			imageLoader.displayImage(view, url, options);
			if (controller != null) {
				controller.track(view, imageLoader);
			}
		}
	}
}
