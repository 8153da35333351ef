/*
 * Builds a hero tile's view as a RelativeLayout weighted inside a TableRow, holding a
 * center-cropped background image, a padded icon, a right-aligned strip of hero images and a
 * heading. The strip is a horizontal LinearLayout whose children come from
 * HeroTile.createHeroImage. On phones in portrait, only the first hero image goes into it. The
 * heading is kept to the left of the strip when HeroTile.isHeroOnRight says so. The view ends with
 * an optional flat background colour, touch feedback and the tile's click listener.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TableRow;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.graphics.ColorParser;
import com.velnevio.mydefaultpname.utils.graphics.ColorTouchListener;
import com.velnevio.mydefaultpname.utils.graphics.ViewUtils;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;

final class HeroTileFactory implements TileViewFactory {
	final HeroTile tile;
	
	/**
	 * Creates the factory that builds the views of the given hero tile.
	 */
	HeroTileFactory(HeroTile tile) {
		this.tile = tile;
	}

	@Override
	public View createView(Context context) {
		RelativeLayout relLayout = new RelativeLayout(context);
		if (StringUtils.isNotEmpty(tile.getWidget().getAccessibilityLabel())) {
			relLayout.setContentDescription(tile.getWidget().getAccessibilityLabel());
		}
		tile.getWidget().getHeight();
		int height 					 = (int) tile.computeHeight(context);
		
 		// A zero width plus a weight equal to the cell width lets the row share its width in
 		// proportion to each tile's cells.
 		TableRow.LayoutParams rlParams = new TableRow.LayoutParams(0, height); 
 		rlParams.weight = tile.getCellWidth();
		relLayout.setLayoutParams(rlParams);
		
		int desiredWidth = tile.getPixelWidth(context);
		
		// Background Image
		if (StringUtils.isNotEmpty(tile.getWidget().getBgImage())) {
			CustomRoundedImageView backgroundImage = new CustomRoundedImageView(relLayout.getContext());
			
			// Border
			if (StringUtils.isNotEmpty(tile.getWidget().getBorderColor()) && tile.getWidget().getBorderWidth() > 0) {
				backgroundImage.setBorderWidth(tile.getWidget().getBorderWidth());
				backgroundImage.setBorderColor(ColorParser.parseColor(tile.getWidget().getBorderColor()));
			}
					
			LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			backgroundImage.setLayoutParams(params);
			backgroundImage.setMaxWidth(desiredWidth);
			backgroundImage.setAdjustViewBounds(true);
			backgroundImage.setCropToPadding(true);
			// CENTER_CROP fills the tile and crops whatever overflows.
			backgroundImage.setScaleType(ScaleType.CENTER_CROP);
	
			tile.imageLoader.displayImage(backgroundImage,tile.getGrid().getImageBaseUrl() + "/" + tile.getWidget().getBgImage(),tile.displayOptions);
			relLayout.addView(backgroundImage);
		}
		
		// Icon
		if (StringUtils.isNotEmpty(tile.getWidget().getIconName())) {
			CustomRoundedImageView iconImage = new CustomRoundedImageView(relLayout.getContext());
			// Here the icon gets the widget's corner radius and the background image does not.
			iconImage.setCornerRadius(tile.getWidget().getBorderRadius());
			
			// Border
			if (StringUtils.isNotEmpty(tile.getWidget().getBorderColor()) && tile.getWidget().getBorderWidth() > 0) {
				iconImage.setBorderWidth(tile.getWidget().getBorderWidth());
				iconImage.setBorderColor(ColorParser.parseColor(tile.getWidget().getBorderColor()));
			}
			LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

			// Don't make the icon as large on phones
			boolean isPhone = !relLayout.getContext().getResources()
					.getBoolean(R.bool.islarge);
			// Every phone gets 10px margins and 30px padding, whatever the tile's height; tablets
			// get margins of 5, 10, 5 and 0 with no padding.
			if (isPhone) {
				params.setMargins(10, 10, 10, 10);
				iconImage.setPadding(30, 30, 30, 30);
			} else {
				params.setMargins(5, 10, 5, 0);
			}

			iconImage.setLayoutParams(params);
			iconImage.setMaxWidth(desiredWidth);
			iconImage.setAdjustViewBounds(true);
			iconImage.setCropToPadding(true);
			tile.imageLoader.displayImage(iconImage,tile.getGrid().getImageBaseUrl() + "/" + tile.getWidget().getIconName(),tile.displayOptions);
			iconImage.setId(R.id.homeScreenCaptionId);
			relLayout.addView(iconImage);
		}
		
		// Hero Image
		LinearLayout linLayout = new LinearLayout(context);
		
		// The strip is as tall as the tile, only as wide as its images, and pinned to the right
		// edge; its id lets the heading's LEFT_OF rule find it.
		LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		linLayout.setLayoutParams(params);
		linLayout.setOrientation(LinearLayout.HORIZONTAL);
		linLayout.setId(R.id.heroIconHolderId);
	
		// Add Hero Image 1
		if (StringUtils.isNotEmpty(tile.getWidget().getHeroImage1())) {
			linLayout.addView(HeroTile.createHeroImage(tile, context, tile.getWidget().getHeroImage1(), height));
		}
		
		// Hero images 2 and 3 are left out on phones in portrait
		boolean isPortrait = !context.getResources().getBoolean(R.bool.islarge) && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		if (!isPortrait) {
			
			// Add Hero Image 2
			if (StringUtils.isNotEmpty(tile.getWidget().getHeroImage2())) {
				linLayout.addView(HeroTile.createHeroImage(tile, context, tile.getWidget().getHeroImage2(), height));
			}
			
			// Add Hero Image 3
			if (StringUtils.isNotEmpty(tile.getWidget().getHeroImage3())) {
				linLayout.addView(HeroTile.createHeroImage(tile, context, tile.getWidget().getHeroImage3(), height));
			}
		}
		
		// Heading
		if (StringUtils.isNotEmpty(tile.getWidget().getHeading())) {
			TextView title = new TextView(relLayout.getContext());
			if (StringUtils.isNotEmpty(tile.getWidget().getHeadingColor())) {
				title.setTextColor(Color.parseColor(tile.getWidget().getHeadingColor()));
			}
			LayoutParams headingParams = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			
			// Tiles taller than 2 get a margin so that the text doesn't sit flush against a border
			if (tile.getWidget().getHeight() > 2) {
				headingParams.setMargins(5, 5, 5, 5);
			}
			
			int gravity;
			if ("left".equals(tile.getWidget().getHeadingJustification())) {
				gravity = Gravity.LEFT;
			} else if ("right".equals(tile.getWidget().getHeadingJustification())) {
				gravity = Gravity.RIGHT;
			} else {
				gravity = Gravity.CENTER_HORIZONTAL;
			}
			
			if ("top".equals(tile.getWidget().getHeadingLocation())) {
				// Top is the default placement
			} else if ("bottom".equals(tile.getWidget().getHeadingLocation())) {
				// A missing or unknown location adds no rule, so the heading stays at the top.
				headingParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			} else if ("center".equals(tile.getWidget().getHeadingLocation())) {
				headingParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			}
			
			// Only horizontal gravity is set; unlike the gradient tile, no CENTER_VERTICAL is
			// added.
			title.setGravity(gravity);
			
			title.setLayoutParams(headingParams);
			title.setId(R.id.homeScreenCaptionId);
			
			//Bold Text
			if (tile.getWidget().isBold()) {
				title.setText(Html.fromHtml("<b>" + tile.getWidget().getHeading () + "</b>"));
			} else {
				title.setText(tile.getWidget().getHeading());
			}
			
			//Font Size
			if ("big".equals(tile.getWidget().getFontSize())) {
				title.setTextSize(TypedValue.COMPLEX_UNIT_PX, relLayout.getContext().getResources().getDimension(R.dimen.nav_icon_text_large));
			} else {
				title.setTextSize(TypedValue.COMPLEX_UNIT_PX,relLayout.getContext().getResources().getDimension(R.dimen.nav_icon_text));
			}	
			
			// When the strip is on the right, LEFT_OF keeps the full-width heading out from under
			// the images; the rule is resolved at layout time, even though the strip is added
			// after the heading.
			if (HeroTile.isHeroOnRight(tile)) {
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
				layoutParams.addRule(RelativeLayout.LEFT_OF,linLayout.getId());
			}
			relLayout.addView(title);
		}
		// The strip is added after the background, icon and heading, so it draws on top of them.
		relLayout.addView(linLayout);
		
		// This runs only when both an icon and a heading were added.
		if (StringUtils.isNotEmpty(tile.getWidget().getIconName()) && StringUtils.isNotEmpty(tile.getWidget().getHeading())) {
			RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) relLayout.findViewById(R.id.homeScreenCaptionId).getLayoutParams();
			iconParams.addRule(RelativeLayout.ABOVE, R.id.homeScreenCaptionId);
		}
	
		// Background color
		if (StringUtils.isNotEmpty(tile.getWidget().getBgRGBA())) {
			int backgroundColor = ColorParser.parseColor(tile.getWidget().getBgRGBA());
			
			// A flat ColorDrawable is used, so the background colour has no rounded corners or
			// stroke, unlike the gradient tile.
			ViewUtils.setBackground(relLayout, new ColorDrawable(backgroundColor));
			relLayout.setOnTouchListener(new ColorTouchListener(String.format("#%08X", backgroundColor)));
		}
		// The click listener is attached on every path, whatever content was added.
		relLayout.setOnClickListener(tile.callbacks.createClickListener(tile.getWidget()));
		return relLayout;
	}

}
