/*
 * Builds the view for a grid tile. The view is a RelativeLayout sized as a weighted TableRow cell
 * that holds an optional heading. When the widget has tile rows, it also holds a vertical stack of
 * horizontal rows, each filled with text or image subwidgets. Row heights are fractions of the
 * tile height, and subwidget widths are weights within their row. The tile gets its own background
 * colour, touch feedback and click listener, and each coloured subwidget colours its row. The
 * subwidget stack is added last, so it is drawn above the heading.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.graphics.ColorParser;
import com.velnevio.mydefaultpname.utils.graphics.ColorTouchListener;
import com.velnevio.mydefaultpname.utils.graphics.ViewUtils;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;

final class GridTileViewFactory implements TileViewFactory {

	/**
	 * Tile to generate views for.
	 */
	final GridWidgetTile tile;

	GridTileViewFactory(GridWidgetTile aTile) {
		this.tile = aTile;
	}


	@Override
	public final View createView(final Context context) {

		RelativeLayout layout = new RelativeLayout(context);
		if (StringUtils.isNotEmpty(tile.getWidget().getAccessibilityLabel())) {
			layout.setContentDescription(tile.getWidget()
					.getAccessibilityLabel());
		}
		// The height is kept as an int so each row below can take a share of it.
		int tileHeight = (int) tile.computeHeight(context);
		TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0,
				tileHeight);
		layoutParams.weight = tile.getCellWidth();
		layout.setLayoutParams(layoutParams);


		if (StringUtils.isNotEmpty(tile.getWidget().getHeading())) {
			TextView tv = new TextView(layout.getContext());
			if (StringUtils.isNotEmpty(tile.getWidget().getHeadingColor())) {
				tv.setTextColor(Color.parseColor(tile.getWidget()
						.getHeadingColor()));
			}
			RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// The heading stays centred unless the justification is exactly "left" or "right".
			// Unlike the text subwidgets below, no vertical gravity is added here.
			int justification = Gravity.CENTER_HORIZONTAL;
			if ("left".equals(tile.getWidget().getHeadingJustification())) {
				justification = Gravity.LEFT;
			} else if ("right".equals(tile.getWidget()
					.getHeadingJustification())) {
				justification = Gravity.RIGHT;
			}
			// A location of "top", or any unrecognised value, adds no rule, so the MATCH_PARENT
			// heading spans the whole tile.
			if ("top".equals(tile.getWidget().getHeadingLocation())) {
			} else if ("bottom".equals(tile.getWidget().getHeadingLocation())) {
				textParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			} else if ("center"
					.equals(tile.getWidget().getHeadingLocation())) {
				textParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			}
			tv.setGravity(justification);
			tv.setLayoutParams(textParams);
			tv.setId(R.id.homeScreenCaptionId);
			if(tile.getWidget().isBold()) {
				tv.setText(Html.fromHtml("<b>"+ tile.getWidget().getHeading() +"</b>"));
			} else {
			tv.setText(tile.getWidget().getHeading());
			}
			if ("big".equals(tile.getWidget().getFontSize())) {
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						layout.getContext().getResources()
								.getDimension(R.dimen.nav_icon_text_large));
			} else {
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						layout.getContext().getResources()
								.getDimension(R.dimen.nav_icon_text));
			}
			layout.addView(tv);
		}

		// Only adjusted when both an icon name and a heading are set
		if (StringUtils.isNotEmpty(tile.getWidget().getIconName())) {

			if (StringUtils.isNotEmpty(tile.getWidget().getHeading())) {
				// The lookup runs before any subwidget text view is added, and those views reuse
				// the same id, so it resolves to the heading.
				RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) layout
						.findViewById(R.id.homeScreenCaptionId)
						.getLayoutParams();
				textParams.addRule(RelativeLayout.ABOVE,
						R.id.homeScreenCaptionId);
			}

		}

		if (StringUtils.isNotEmpty(tile.getWidget().getBgRGBA())) {
			int bgColor = ColorParser.parseColor(tile.getWidget().getBgRGBA());
			ViewUtils
					.setBackground(layout, new ColorDrawable(bgColor));
			layout.setOnTouchListener(new ColorTouchListener(String.format(
					"#%08X", bgColor)));
		}
		layout.setOnClickListener(tile.callbacks.createClickListener(tile.getWidget()));

		// If there are any subwidgets, create a linear layout for each tile
		// row.
		boolean hasSubWidgets = false;
		// A null or empty row collection means no subwidget container is built at all.
		if (tile.getWidget().getTileRowCollection() != null
				&& tile.getWidget().getTileRowCollection().size() > 0) {
			hasSubWidgets = true;
		}
		if (hasSubWidgets) {

			// setup out main container
			LinearLayout linearLayout = new LinearLayout(context);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			linearLayout.setWeightSum(1);
			RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			linearLayout.setLayoutParams(rlParams);

			for (TileRow row : tile.getWidget().getTileRowCollection()) {
				LinearLayout ll = new LinearLayout(context);
				linearLayout.setWeightSum(1);
				ll.setOrientation(LinearLayout.HORIZONTAL);
				// Row height is the tile height times the row's scale, truncated to int; a 300 px
				// tile with a scale of 0.5 gives a 150 px row. Rows are not weighted, so their
				// scales are used as given even if they don't sum to 1.
				int height = (int) (tileHeight * row.getScaleHeight());
				ll.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, height ));

				for (Subwidget subwidget : row.getSubwidgetCollection()) {

					// Set Background color
					if (StringUtils.isNotEmpty(subwidget.getBgRGBA())) {
						int bgColor = ColorParser.parseColor(subwidget.getBgRGBA());
						ViewUtils
								.setBackground(ll, new ColorDrawable(bgColor));
						ll.setOnTouchListener(new ColorTouchListener(String
								.format("#%08X", bgColor)));
					}

					View subWidgetView = null;

					// Types 0 and 2 are text views
					if (subwidget.getType() == 0
							|| subwidget.getType() == 2) {

						TextView tv = new TextView(context);
						if (StringUtils.isNotEmpty(subwidget.getHeadingColor())) {
							tv.setTextColor(Color.parseColor(subwidget
									.getHeadingColor()));
						}
						tv.setText(subwidget.getHeading());
						LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
								0, LayoutParams.MATCH_PARENT);
						// A width of 0 with the scale as weight shares the row's width: scales of
						// 1 and 3 alone in a row give one quarter and three quarters.
						textParams.weight = subwidget.getScaleWidth();

						int justification = Gravity.CENTER_HORIZONTAL;
						if ("left".equals(subwidget.getHeadingJustification())) {
							justification = Gravity.LEFT;
						} else if ("right".equals(subwidget
								.getHeadingJustification())) {
							justification = Gravity.RIGHT;
						}
						// For vertical placement, "bottom" adds BOTTOM, "center" or a null
						// location adds CENTER_VERTICAL, and "top" or any other value adds
						// nothing. For example, "right" with a null location gives RIGHT |
						// CENTER_VERTICAL.
						if ("top".equals(subwidget.getHeadingLocation())) {
						} else if ("bottom".equals(subwidget
								.getHeadingLocation())) {
							justification |= Gravity.BOTTOM;
						} else if ("center".equals(subwidget
								.getHeadingLocation())
								|| subwidget.getHeadingLocation() == null) {
							justification |= Gravity.CENTER_VERTICAL;
						}

						tv.setGravity(justification);
						tv.setLayoutParams(textParams);
						tv.setId(R.id.homeScreenCaptionId);
						if(subwidget.isBold()) {
							// As with the tile heading, the text is parsed as HTML once wrapped in
							// bold tags, so markup inside it is interpreted.
							tv.setText(Html.fromHtml("<b>"+ subwidget.getHeading() +"</b>"));
						} else {
						tv.setText(subwidget.getHeading());
						}
						if ("big".equals(subwidget.getFontSize())) {
							tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context
									.getResources().getDimension(
											R.dimen.nav_icon_text_large));
						} else {
							tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context
									.getResources().getDimension(
											R.dimen.nav_icon_text));
						}
						subWidgetView = tv;
						
					} else if (subwidget.getType() == 1) {

						// add image view
						CustomRoundedImageView iv = new CustomRoundedImageView(
								context);
						LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
								0, LayoutParams.MATCH_PARENT);
						imageParams.weight = subwidget.getScaleWidth();

						iv.setLayoutParams(imageParams);
						iv.setAdjustViewBounds(true);
						iv.setCropToPadding(true);
						iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
						// The image fills its weighted share of the row, is centre-cropped, and is
						// capped at the row's height.
						iv.setMaxHeight(height);
						// The image URL is the grid's image base URL, a slash and the subwidget's
						// image name, loaded with the tile's loader and options.
						tile.imageLoader.displayImage(iv, tile.getGrid()
								.getImageBaseUrl()+"/" + subwidget.getImageName(), tile.displayOptions);
						subWidgetView = iv;

					} 
						
					ll.addView(subWidgetView);
				}

				linearLayout.addView(ll);
			}
			layout.addView(linearLayout);
		}

		return layout;
	}

}
