/*
 * Builds a gradient tile's view as one RelativeLayout, sized by the tile's computed height and
 * weighted by its cell width inside a TableRow. Children are added in drawing order: a
 * center-cropped background image, the optional bottom gradient from GradientTile, an icon, and
 * then a heading, each only when its widget field is non-empty. The icon and heading are placed
 * relative to each other through the ids homeScreenIconId and homeScreenCaptionId. An optional
 * background colour, touch feedback and the click listener from the tile's callbacks finish the
 * view.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView.ScaleType;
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

final class GradientTileFactory implements TileViewFactory {
	final GradientTile tile;
	
	/**
	 * Creates a view for the GradientTile to display.
	 */
	GradientTileFactory(GradientTile tile) {
		this.tile = tile;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View createView(Context context) {
		RelativeLayout relLayout = new RelativeLayout(context);
		if (StringUtils.isNotEmpty(tile.getWidget().getAccessibilityLabel())) {
			relLayout.setContentDescription(tile.getWidget().getAccessibilityLabel());
		}
		tile.getWidget().getHeight();
		int height 					 = (int) tile.computeHeight(context);
		GradientTile.isHalfGradient(tile, context);
		
 		// A zero width plus a weight lets the TableRow split its width by cell width; for example,
 		// weights 4 and 8 give one third and two thirds of the row.
 		TableRow.LayoutParams rlParams = new TableRow.LayoutParams(0, height);
 		rlParams.weight = tile.getCellWidth();
		relLayout.setLayoutParams(rlParams);
		
		// This value caps the width of both images, so adjustViewBounds cannot grow them past the
		// tile's pixel width.
		int desiredWidth = tile.getPixelWidth(context);
		
		// Background Image
		if (StringUtils.isNotEmpty(tile.getWidget().getBgImage())) {
			CustomRoundedImageView backgroundImage = new CustomRoundedImageView(relLayout.getContext());
			
			backgroundImage.setCornerRadius(tile.getWidget().getBorderRadius());
			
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
			// CENTER_CROP fills the whole tile and crops whatever overflows, rather than leaving
			// empty bands.
			backgroundImage.setScaleType(ScaleType.CENTER_CROP);
	
			// The URL is the grid's image base URL, then a slash, then the file name.
			tile.imageLoader.displayImage(backgroundImage,tile.getGrid().getImageBaseUrl() + "/" + tile.getWidget().getBgImage(),tile.displayOptions);
			relLayout.addView(backgroundImage);
		}
		
		//Gradient overlay
		if(tile.getWidget().isBgImageGradOn()){
			// This runs after the background image is added, so the gradient draws over that image
			// and under the icon and heading added later.
			GradientTile.addBottomGradient(tile, relLayout);
		}
		
		// Icon
		CustomRoundedImageView iconImage = null;
		if (StringUtils.isNotEmpty(tile.getWidget().getIconName())) {
			iconImage = new CustomRoundedImageView(relLayout.getContext());
	
			// Border
			if (StringUtils.isNotEmpty(tile.getWidget().getBorderColor()) && tile.getWidget().getBorderWidth() > 0) {
				iconImage.setBorderWidth(tile.getWidget().getBorderWidth());
				iconImage.setBorderColor(ColorParser.parseColor(tile.getWidget().getBorderColor()));
			}
			LayoutParams params;
			String justification  = tile.getWidget().getIconJustification();
			
			//Icon Justification
			if ("left".equals(justification)) {
				// A left or right icon takes only its own width; any other value, or none, makes
				// the icon fill the tile.
				params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			} else if ("right".equals(justification)) {
				params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			} else {
				params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			}
			
			//Adjustments for icon size based on device and height
			boolean isPhone  = !relLayout.getContext().getResources().getBoolean(R.bool.islarge);
			// A height over 2 counts as medium. For example, a height-3 tile on a phone gets 10px
			// margins and 30px padding, which shrinks the icon, while a tablet or a height-2 tile
			// gets only margins of 5, 10, 5 and 0.
			boolean isMedium = tile.getWidget().getHeight() > 2;
			if (isPhone && isMedium) {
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
			// The heading's RIGHT_OF and LEFT_OF rules refer to this id.
			iconImage.setId(R.id.homeScreenIconId);
			relLayout.addView(iconImage);
		}
		
		// Heading
		if (StringUtils.isNotEmpty(tile.getWidget().getHeading())) {
			TextView title = new TextView(relLayout.getContext());
			if (StringUtils.isNotEmpty(tile.getWidget().getHeadingColor())) {
				// Color.parseColor throws IllegalArgumentException on a string it cannot read, so
				// a bad heading colour stops the view from being built.
				title.setTextColor(Color.parseColor(tile.getWidget().getHeadingColor()));
			}
			LayoutParams headingParams;
			int gravity;
			
			//Heading Justification
			if ("left".equals(tile.getWidget().getHeadingJustification())) {
				headingParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				gravity = Gravity.LEFT;
			} else if ("right".equals(tile.getWidget().getHeadingJustification())) {
				headingParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				gravity = Gravity.RIGHT;
			} else {
				headingParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				gravity = Gravity.CENTER_HORIZONTAL;
			}
			
			//Heading Location
			if ("top".equals(tile.getWidget().getHeadingLocation())) {
				// Top is the default placement
			} else if ("bottom".equals(tile.getWidget().getHeadingLocation())) {
				// A missing or unknown location adds no rule, so the heading stays at the top, the
				// same as the top case.
				headingParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			} else if ("center".equals(tile.getWidget().getHeadingLocation())) {
				headingParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			}
			
			// Tiles taller than 2 get a margin so that the text doesn't sit flush against a border
			if (tile.getWidget().getHeight() > 2) {
				// These margins and the location rules above stay in force only when the icon is
				// neither left nor right, because those two cases below replace headingParams with
				// new params.
				headingParams.setMargins(5, 5, 5, 5);
			}
			
			//Position heading to the side of the icon
			if ("left".equals(tile.getWidget().getIconJustification())) {
				// With the icon on the left, the heading fills the full height to its right, and
				// CENTER_VERTICAL is ORed into the gravity; for example, a left-justified heading
				// becomes LEFT|CENTER_VERTICAL.
				headingParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				headingParams.addRule(RelativeLayout.RIGHT_OF, R.id.homeScreenIconId);
				gravity |= Gravity.CENTER_VERTICAL;
			} else if ("right".equals(tile.getWidget().getIconJustification())) {
				headingParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				headingParams.addRule(RelativeLayout.LEFT_OF, R.id.homeScreenIconId);
				gravity |= Gravity.CENTER_VERTICAL;
			}

			title.setGravity(gravity);
			
			//Position the icon relative to the heading
			if (iconImage != null) {
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iconImage.getLayoutParams();
				if ("top".equals(tile.getWidget().getHeadingLocation())) {
					// A top heading pushes the icon below it and a bottom heading pushes it above;
					// the rule is added to the params the icon already holds, so it takes effect
					// at the next layout.
					layoutParams.addRule(RelativeLayout.BELOW, R.id.homeScreenCaptionId);
				} else if ("bottom".equals(tile.getWidget().getHeadingLocation())) {
					layoutParams.addRule(RelativeLayout.ABOVE, R.id.homeScreenCaptionId);
				} else if ("center".equals(tile.getWidget().getHeadingLocation())) {
					// A centered heading leaves the icon in place
				}
			}
			title.setLayoutParams(headingParams);
			title.setId(R.id.homeScreenCaptionId);
			
			//Bold Text
			if (tile.getWidget().isBold()) {
				// The heading is wrapped in a b tag and parsed as HTML, so any markup inside the
				// heading text is parsed as well.
				title.setText(Html.fromHtml("<b>" + tile.getWidget().getHeading () + "</b>"));
			} else {
				title.setText(tile.getWidget().getHeading());
			}
			
			//Font Size
			if ("big".equals(tile.getWidget().getFontSize())) {
				// The dimension is read in pixels and set with COMPLEX_UNIT_PX so it is not scaled
				// again; any value other than big uses the normal size.
				title.setTextSize(TypedValue.COMPLEX_UNIT_PX, relLayout.getContext().getResources().getDimension(R.dimen.nav_icon_text_large));
			} else {
				title.setTextSize(TypedValue.COMPLEX_UNIT_PX,relLayout.getContext().getResources().getDimension(R.dimen.nav_icon_text));
			}	

			relLayout.addView(title);
		}
		
		
		// This runs only when both an icon and a heading were added, so the lookup by
		// homeScreenCaptionId finds the heading.
		if (StringUtils.isNotEmpty(tile.getWidget().getIconName()) && StringUtils.isNotEmpty(tile.getWidget().getHeading())) {
			RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) relLayout.findViewById(R.id.homeScreenCaptionId).getLayoutParams();
			iconParams.addRule(RelativeLayout.ABOVE, R.id.homeScreenCaptionId);
		}
	
		// Background color
		if (StringUtils.isNotEmpty(tile.getWidget().getBgRGBA())) {
			int backgroundColor = ColorParser.parseColor(tile.getWidget().getBgRGBA());
			
			GradientDrawable shape = new GradientDrawable();
			// The fill uses the same corner radius as the images, so the colour stays inside the
			// rounded corners.
			shape.setCornerRadius(tile.getWidget().getBorderRadius());
			shape.setColor(backgroundColor);
			if (StringUtils.isNotEmpty(tile.getWidget().getBorderColor()) && tile.getWidget().getBorderWidth() > 0) {
				// The stroke is twice the border width; for example, a width of 3 draws a 6px
				// stroke.
				shape.setStroke(tile.getWidget().getBorderWidth() * 2, ColorParser.parseColor(tile.getWidget().getBorderColor()));
			}
			ViewUtils.setBackground(relLayout, shape);
			// The colour is formatted as eight hex digits with alpha first; for example, opaque
			// red gives #FFFF0000.
			relLayout.setOnTouchListener(new ColorTouchListener(String.format("#%08X", backgroundColor)));
		}
		
		// The click listener is attached on every path, so even a tile with no image or text still
		// reacts to taps.
		relLayout.setOnClickListener(tile.callbacks.createClickListener(tile.getWidget()));
		return relLayout;
	}

}
