/*
 * Builds a tile that shows one image picked by orientation: the landscape image in landscape and
 * the portrait image otherwise. The RelativeLayout either spans every column at full size, when
 * the widget is fullscreen, or takes a weighted width inside the TableRow. The image is capped to
 * the screen's side lengths minus the space taken by bars and menus. It is scaled by the widget's
 * fit mode and loaded through the tile's shared loader. An optional background colour, touch
 * feedback and the click listener follow.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.home.ScaleTypeMapper;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.graphics.ColorParser;
import com.velnevio.mydefaultpname.utils.graphics.ColorTouchListener;
import com.velnevio.mydefaultpname.utils.graphics.ViewUtils;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;

final class LandPortTileFactory implements TileViewFactory {
	final LandPortTile tile;
	
	/**
	 * Initializes the factory that builds the views of LandPort tiles.
	 * 
	 * @param tile The tile whose views are built.
	 */
	LandPortTileFactory(LandPortTile tile) {
		this.tile = tile;
	}

	@Override
	public View createView(Context context) {
		RelativeLayout relLayout = new RelativeLayout(context);
		if (StringUtils.isNotEmpty(tile.getWidget().getAccessibilityLabel())) {
			relLayout.setContentDescription(tile.getWidget().getAccessibilityLabel());
		}
		//Fullscreen
		LayoutParams rlParams;
		if (tile.getWidget().isFullScreen()) {
			 // A fullscreen tile spans all columns and fills in both directions, so no computed
			 // height is used.
			 rlParams = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			 ((TableRow.LayoutParams) rlParams).span = tile.getColumnCount();
		} else {
			tile.getWidget().getHeight();
			int height 					 = (int) tile.computeHeight(context);
			float width					 = tile.getCellWidth();
			
			//Tiles spanning every column match the parent's height
			if (width == tile.getColumnCount()) {
				// For example, with 4 columns a cell width of 4.0 takes the row's height, while
				// 2.0 uses the computed height; the weight is set in both cases.
				rlParams = new TableRow.LayoutParams(0, LayoutParams.MATCH_PARENT); 
			} else {
				rlParams = new TableRow.LayoutParams(0, height); 
			}
			 ((TableRow.LayoutParams) rlParams).weight = width;
		}
		relLayout.setLayoutParams(rlParams);
		
		
		// Landscape/Portrait Image
		if (StringUtils.isNotEmpty(tile.getWidget().getLandImage()) || StringUtils.isNotEmpty(tile.getWidget().getPortImage())) {
			CustomRoundedImageView landPortImage = new CustomRoundedImageView(relLayout.getContext());
			landPortImage.setCornerRadius(tile.getWidget().getBorderRadius());
			
			// Border
			if (StringUtils.isNotEmpty(tile.getWidget().getBorderColor()) && tile.getWidget().getBorderWidth() > 0) {
				landPortImage.setBorderWidth(tile.getWidget().getBorderWidth());
				landPortImage.setBorderColor(ColorParser.parseColor(tile.getWidget().getBorderColor()));
			}
			
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			landPortImage.setLayoutParams(params);
			// The max width is the longer side in landscape and the shorter side otherwise.
			landPortImage.setMaxWidth(LandPortTile.isLandscape(relLayout.getContext()) ? DeviceUtils.getLongerSide() : DeviceUtils.getShorterSide());
			
			// Leave room for a 180-unit bar scaled from a 2048x1536 reference screen,
			// the secondary menu, the header bar and the status bar
			Context imageContext = relLayout.getContext();
			// For example, in landscape on a 2048x1536 screen, the bar term is 180 - 1 = 179,
			// which leaves 1536 - 179 = 1357 before the menu and header heights are taken off.
			int maxHeight = (int) ((int) ((LandPortTile.isLandscape(imageContext) ? DeviceUtils.getShorterSide() : DeviceUtils.getLongerSide())
					- ((int) ((imageContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
							? DeviceUtils.getLongerSide() / 2048.0F : DeviceUtils.getShorterSide() / 1536.0F) * 180.0F) - 1)
					- imageContext.getResources().getDimension(R.dimen.json_secondary_menu_height))
					- imageContext.getResources().getDimension(R.dimen.header_bar_height));
			// The status bar height comes from the platform's own dimen resource; when that lookup
			// returns no id, nothing is subtracted.
			int statusBarId = imageContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
			landPortImage.setMaxHeight(maxHeight - (statusBarId > 0 ? imageContext.getResources().getDimensionPixelSize(statusBarId) : 0));
			landPortImage.setCropToPadding(true);
			landPortImage.setAdjustViewBounds(true);
			// Fit modes 3 and 2 go to the image view's own setFitMode, and every other value is
			// mapped to a standard ScaleType.
			if (tile.getWidget().getFitMode() == 3 || tile.getWidget().getFitMode() == 2) {
				landPortImage.setFitMode(tile.getWidget().getFitMode());
			} else {
				landPortImage.setScaleType(ScaleTypeMapper.toScaleType(tile.getWidget().getFitMode()));
			}
			
			String imageName;
			if (LandPortTile.isLandscape(landPortImage.getContext())) {
				imageName = tile.getWidget().getLandImage();
			} else {
				imageName = tile.getWidget().getPortImage();
			}
			
			// The URL is the grid's base URL, a slash, then the name picked above.
			tile.imageLoader.displayImage(landPortImage,tile.getGrid().getImageBaseUrl() + "/" + imageName,tile.displayOptions);
			relLayout.addView(landPortImage);
		}
		
		// Background color
		if (StringUtils.isNotEmpty(tile.getWidget().getBgRGBA())) {
			int backgroundColor = ColorParser.parseColor(tile.getWidget().getBgRGBA());
			
			// A flat colour is used, so the background has no rounded corners.
			ViewUtils.setBackground(relLayout, new ColorDrawable(backgroundColor));
			relLayout.setOnTouchListener(new ColorTouchListener(String.format("#%08X", backgroundColor)));
		}
		
		// The click listener is attached whatever content was added.
		relLayout.setOnClickListener(tile.callbacks.createClickListener(tile.getWidget()));
		return relLayout;
	}

}
