/*
 * Builds the view for an image tile: a RelativeLayout sized as one weighted table-row cell,
 * holding an optional rounded image and an optional caption, plus an optional background colour
 * and a click listener from the tile's callbacks. Every setting is read from the HomeTile given to
 * the constructor at the moment createView runs. When both image and caption exist, the image is
 * anchored above the caption by id, which depends on the image being the first child added.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.home.ScaleTypeMapper;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.graphics.ColorParser;
import com.velnevio.mydefaultpname.utils.graphics.ColorTouchListener;
import com.velnevio.mydefaultpname.utils.graphics.ViewUtils;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;

/**
 * Creates a normal Image Tile
 *
 */
final class ImageTileFactory implements TileViewFactory {

	/**
	 * Source of every widget setting, size, the image loader, display options and callbacks used
	 * by createView.
	 */
	final HomeTile tile;

	ImageTileFactory(HomeTile c) {
		this.tile = c;
	}

	@Override
	public final View createView(final Context context) {
		final RelativeLayout layout = new RelativeLayout(context);

		if (StringUtils.isNotEmpty(tile.getWidget().getAccessibilityLabel())) {
			layout.setContentDescription(tile.getWidget().getAccessibilityLabel());
		}

		tile.getWidget().getHeight();
		// The computed height is truncated to whole pixels and is used only when the tile does not
		// span the whole row.
		int h = (int) tile.computeHeight(context);
		float w = tile.getCellWidth();
		LayoutParams layoutParams = null;
		// A cell width equal to the column count means the tile fills the row, so its height comes
		// from the parent; e.g. width 2 in a two-column grid gives MATCH_PARENT, while width 1
		// gives h.
		if (w == tile.getColumnCount()) {
			layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
		} else {
			layoutParams = new LayoutParams(0, h);
		}
		// Width is 0 with a weight so the TableRow shares horizontal space among cells in
		// proportion to their cell widths.
		layoutParams.weight = w;
		layout.setLayoutParams(layoutParams);
		final int pixelWidth = tile.getPixelWidth(context);
		// img
		if (StringUtils.isNotEmpty(tile.getWidget().getImageName())) {
			final CustomRoundedImageView img = new CustomRoundedImageView(layout.getContext());
			img.setCornerRadius(tile.getWidget().getBorderRadius());
			// A border is applied only when a colour string is set and the width is positive;
			// otherwise the image keeps the view's default border.
			if (StringUtils.isNotEmpty(tile.getWidget().getBorderColor())
					&& tile.getWidget().getBorderWidth() > 0) {
				img.setBorderWidth((float) tile.getWidget().getBorderWidth());
				img.setBorderColor(ColorParser.parseColor(tile.getWidget().getBorderColor()));
			}
			img.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
			
			// The image is capped at the tile's pixel width.
			img.setMaxWidth(pixelWidth);
			img.setCropToPadding(true);
			img.setAdjustViewBounds(true);
			// Fit modes 2 and 3 are handed straight to the rounded image view; every other value
			// goes through ScaleTypeMapper to a standard ScaleType.
			if(tile.getWidget().getFitMode() == 3 || tile.getWidget().getFitMode() == 2) {
				img.setFitMode(tile.getWidget().getFitMode());
			} else {
				img.setScaleType(ScaleTypeMapper.toScaleType(tile.getWidget().getFitMode()));
			}
			// The URL is the grid's image base URL, a slash, then the image name.
			tile.imageLoader.displayImage(img, tile.getGrid().getImageBaseUrl() + "/"
					+ tile.getWidget().getImageName(), tile.imageOptions);
			// Added before the caption, so it is child 0 whenever an image exists.
			layout.addView(img);
		}

		// label
		if (StringUtils.isNotEmpty(tile.getWidget().getHeading())) {
			final TextView captionText = new TextView(layout.getContext());
			if (StringUtils.isNotEmpty(tile.getWidget().getHeadingColor())) {
				// Color.parseColor throws IllegalArgumentException for a string it cannot parse.
				captionText.setTextColor(Color.parseColor(tile.getWidget().getHeadingColor()));
			}

			final RelativeLayout.LayoutParams captionLayoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			captionLayoutParams.setMargins(5, 5, 5, 15);
			// Centred unless the justification is exactly "left" or "right".
			int gravity = Gravity.CENTER_HORIZONTAL;
			if ("left".equals(tile.getWidget().getHeadingJustification())) {
				gravity = Gravity.LEFT;
			} else if ("right".equals(tile.getWidget().getHeadingJustification())) {
				gravity = Gravity.RIGHT;
			}
			// "top", null and any unrecognised location add no rule, so the caption stays at the
			// top of the layout.
			if ("top".equals(tile.getWidget().getHeadingLocation())) {
				// defaults to top
			} else if ("bottom".equals(tile.getWidget().getHeadingLocation())) {
				captionLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			} else if ("center".equals(tile.getWidget().getHeadingLocation())) {
				captionLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			}
			captionText.setGravity(gravity);
			captionText.setLayoutParams(captionLayoutParams);
			// The fixed id is what the image's ABOVE rule refers to.
			captionText.setId(R.id.homeScreenCaptionId);
			if (tile.getWidget().isBold()) {
				// Bold is made by wrapping the heading in b tags and parsing it as HTML, so markup
				// inside the heading is interpreted too.
				captionText.setText(Html.fromHtml("<b>" + tile.getWidget().getHeading() + "</b>"));

			} else {
				captionText.setText(tile.getWidget().getHeading());
			}
			// "big" selects the small text dimension; any other value, including null, selects
			// extra-small.
			if ("big".equals(tile.getWidget().getFontSize())) {
				captionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layout.getContext()
						.getResources().getDimension(R.dimen.standard_text_small));
			} else {
				captionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layout.getContext()
						.getResources().getDimension(R.dimen.standard_text_xsmall));
			}

			layout.addView(captionText);

		}

		if (StringUtils.isNotEmpty(tile.getWidget().getImageName())
				&& StringUtils.isNotEmpty(tile.getWidget().getHeading())) {
			// Child 0 is the image here because it is added before the caption whenever both
			// strings are non-empty.
			RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) layout
					.getChildAt(0).getLayoutParams();
			relParams.addRule(RelativeLayout.ABOVE, R.id.homeScreenCaptionId);
		}
		// background color
		if (StringUtils.isNotEmpty(tile.getWidget().getBgRGBA())) {
			final int bgRGBA = ColorParser.parseColor(tile.getWidget().getBgRGBA());
			ViewUtils.setBackground(layout, new ColorDrawable(bgRGBA));
			// The parsed colour is reformatted as eight uppercase hex digits, e.g. 0xFF336699
			// becomes "#FF336699", for the touch listener.
			layout.setOnTouchListener(new ColorTouchListener(String.format("#%08X", bgRGBA)));
		}

		// The click listener is attached whether or not an image or caption was added.
		layout.setOnClickListener(tile.callbacks.createClickListener(tile.getWidget()));

		return layout;
	}
}
