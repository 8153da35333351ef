/*
 * Supplies a home screen tile whose views are built by a GradientTileFactory, plus two static
 * helpers that the factory calls. The constructor hands the grid, widget, conference, column limit
 * and callbacks to HomeWidgetTile, then installs the factory. When the factory's createView runs,
 * it reads the image loader and display options held here. It calls addBottomGradient when the
 * widget turns the gradient on, and it also calls isHalfGradient.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Home screen tile whose background image can carry a bottom gradient overlay.
 */
public final class GradientTile extends HomeWidgetTile {
	// Used to load the tile's images
	ImageLoader imageLoader = ImageLoaderFactory.create(0);
	/**
	 * Every image the factory loads for this tile uses these options, which ask the image loader
	 * library for ImageScaleType.EXACTLY.
	 */
	DisplayOptions displayOptions = new DisplayOptionsBuilder().imageScaleType(ImageScaleType.EXACTLY).build();

	private TileViewFactory viewFactory;
	
	/**
	 * Adds the bottom gradient overlay to the given tile layout.
	 */
	@SuppressWarnings("deprecation")
	static void addBottomGradient(GradientTile tile, RelativeLayout relLayout) {
		CustomRoundedImageView gradient = new CustomRoundedImageView(relLayout.getContext());
		
		//Background image rounded corners
		gradient.setCornerRadius(tile.getWidget().getBorderRadius());
		
		//Anchor it to the bottom of the tile
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The height is WRAP_CONTENT, so the overlay's height comes from the drawable and not from
		// the tile, and the bottom rule pins that band to the tile's lower edge.
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		gradient.setLayoutParams(params);
		
		gradient.setImageDrawable(relLayout.getContext().getResources().getDrawable(R.drawable.bottom_gradient));
		gradient.setScaleType(ScaleType.FIT_XY);
		
		// The overlay is added after the children already in the layout, so it draws above the
		// background image; the factory calls this before it adds the icon and heading, which
		// keeps them drawn over the gradient.
		relLayout.addView(gradient);
	}
	
	/**
	 * True for full-width tiles on phones in portrait.
	 */
	static boolean isHalfGradient(GradientTile tile, Context context) {
		// All three conditions must hold: the widget width is exactly 12, the islarge resource is
		// false, and the orientation is portrait. For example, a width-12 tile in landscape
		// returns false.
		return tile.getWidget().getWidth() == 12 && !context.getResources().getBoolean(R.bool.islarge) && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}
	
	public GradientTile(final HomeScreenGrid grid, final HomeScreenWidget widget, final Conference conference, int maxColumns, HomeWidgetOptions callbacks) {
		super(grid, widget, conference, maxColumns, callbacks);
		// The factory keeps this tile and reads its widget, grid, loader and options only when
		// createView runs.
		this.viewFactory = new GradientTileFactory(this);
		this.setViewFactory(viewFactory);
	}
}
