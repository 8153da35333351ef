package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.view.View;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Tile of a grab bag ("grabBag" widgets): icon and heading, with up to three hero images
 * in a row at its right.
 */
public final class HeroTile extends HomeWidgetTile {
	ImageLoader imageLoader = ImageLoaderFactory.create(0);
	DisplayOptions displayOptions = new DisplayOptionsBuilder().imageScaleType(ImageScaleType.EXACTLY).build();

	public HeroTile(HomeScreenGrid grid, HomeScreenWidget widget, Conference conference, int columnCount, HomeWidgetOptions callbacks) {
		super(grid, widget, conference, columnCount, callbacks);
		setViewFactory(new HeroTileFactory(this));
	}

	/** A square hero image of the tile's height. */
	static View createHeroImage(HeroTile tile, Context context, String imageName, int height) {
		CustomRoundedImageView image = new CustomRoundedImageView(context);
		image.setCornerRadius(tile.getWidget().getBorderRadius());
		image.setLayoutParams(new LinearLayout.LayoutParams(height, height));
		image.setScaleType(ScaleType.CENTER_CROP);
		tile.imageLoader.displayImage(image, tile.getGrid().getImageBaseUrl() + "/" + imageName, tile.displayOptions);
		return image;
	}

	/** The hero images take the right side of the tile, so the heading stays left of them. */
	static boolean isHeroOnRight(HeroTile tile) {
		return StringUtils.isNotEmpty(tile.getWidget().getHeroImage1());
	}
}
