/*
 * Builds the view for a countdown tile. The view is a RelativeLayout sized as a weighted TableRow
 * cell. In drawing order it stacks an optional rounded background image, an optional bottom
 * gradient, a bottom-aligned horizontal row of countdown units, and an optional heading anchored
 * to that row's id. Every style choice comes from the tile's widget, and the image loader, display
 * options and click callbacks come from the tile itself. createView adds one unit per enabled unit
 * type through createCountdownUnit, then applyRoundMode restyles the finished row, so round mode
 * has to run after all the units are in place.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TableRow;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.utils.ColorUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.countdown.CountdownUnit;
import com.velnevio.mydefaultpname.utils.countdown.DaysUnit;
import com.velnevio.mydefaultpname.utils.countdown.HoursUnit;
import com.velnevio.mydefaultpname.utils.countdown.MinutesUnit;
import com.velnevio.mydefaultpname.utils.countdown.SecondsUnit;
import com.velnevio.mydefaultpname.utils.graphics.ColorParser;
import com.velnevio.mydefaultpname.utils.graphics.ColorTouchListener;
import com.velnevio.mydefaultpname.utils.graphics.ViewUtils;
import com.velnevio.mydefaultpname.views.CountdownTextView;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;

/**
 * Factory to create View for a {@link CountdownWidgetTile}
 */
final class CountdownTileViewFactory implements TileViewFactory {

	/**
	 * Widget tile to generate view from.
	 */
	final CountdownWidgetTile widget;

	/**
	 * Keeps the tile whose widget settings, sizes, image loader and click callbacks drive every
	 * later createView call.
	 */
	CountdownTileViewFactory(CountdownWidgetTile aWidget) {
		this.widget = aWidget;
	}

	/**
	 * Creates and returns a {@link View} for the {@link CountdownWidgetTile}.
	 */
	@Override
	public final View createView(final Context context) {

		RelativeLayout layout = new RelativeLayout(context);
		if (StringUtils.isNotEmpty(widget.getWidget().getAccessibilityLabel())) {
			layout.setContentDescription(widget.getWidget()
					.getAccessibilityLabel());
		}
		// A width of 0 with a weight lets the TableRow share its width among its cells by cell
		// width: cells of width 1 and 2 alone in a row get one third and two thirds. The computed
		// height is cast to int, which truncates any fraction.
		TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0,
				(int) widget.computeHeight(context));
		layoutParams.weight = widget.getCellWidth();
		layout.setLayoutParams(layoutParams);

		// The tile's pixel width is used below only as the background image's maximum width.
		int imageWidth = widget.getPixelWidth(context);

		if (StringUtils.isNotEmpty(widget.getWidget().getBgImage())) {
			CustomRoundedImageView bgImage = new CustomRoundedImageView(
					layout.getContext());
			bgImage.setCornerRadius(widget.getWidget().getBorderRadius());
			// A border is drawn only when a colour is given and the width is positive, so a zero
			// or negative width leaves the image unbordered even when a colour is set.
			if (StringUtils.isNotEmpty(widget.getWidget().getBorderColor())
					&& widget.getWidget().getBorderWidth() > 0) {
				bgImage.setBorderWidth(widget.getWidget().getBorderWidth());
				bgImage.setBorderColor(ColorParser.parseColor(widget.getWidget()
						.getBorderColor()));
			}
			bgImage.setLayoutParams(new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			bgImage.setMaxWidth(imageWidth);
			bgImage.setAdjustViewBounds(true);
			bgImage.setCropToPadding(true);
			bgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The image URL is the grid's image base URL joined to the image name with a single
			// slash.
			widget.imageLoader.displayImage(bgImage, widget.getGrid()
					.getImageBaseUrl() + "/" + widget.getWidget().getBgImage(),
					widget.displayOptions);
			layout.addView(bgImage);
		}

		// The gradient is added after the background image, so it is drawn over it, pinned to the
		// bottom edge.
		if (widget.getWidget().isBgImageGradOn()) {
			ImageView imageView = new ImageView(layout.getContext());
			LayoutParams imvParams = new
					RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			imvParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			imageView.setLayoutParams(imvParams);
			imageView.setBackgroundResource(R.drawable.bottom_gradient);
			layout.addView(imageView);
		}

		LinearLayout li = new LinearLayout(layout.getContext());
		// The heading's layout rule places the heading above this row by this id, so the id must
		// be set before the heading is built.
		li.setId(R.id.countDownHolder);
		LayoutParams liParams = new
				RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		liParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		li.setGravity(Gravity.CENTER_HORIZONTAL);
		// Keeps the units 25 pixels above the tile's bottom edge.
		liParams.setMargins(0,0,0,
				25);
		li.setLayoutParams(liParams);
		li.setOrientation(LinearLayout.HORIZONTAL);

		// Units are added in days, hours, minutes, seconds order, and each gets the same start
		// time. A unit type that is switched off is simply absent, so the row holds zero to four
		// children.
		if(widget.getWidget().isDaysDisplayed()) {
			li.addView(
					createCountdownUnit(
						li.getContext(),
						li.getContext().getResources().getString(R.string.days),
						new DaysUnit(),
						widget.getWidget().getUnixStart()));
		}

		if(widget.getWidget().isHoursDisplayed()) {
			li.addView(
					createCountdownUnit(
						li.getContext(),
						li.getContext().getResources().getString(R.string.hours),
						new HoursUnit(),
						widget.getWidget().getUnixStart()));
		}

		if(widget.getWidget().isMinsDisplayed()) {
			li.addView(
					createCountdownUnit(
						li.getContext(),
						li.getContext().getResources().getString(R.string.minutes),
						new MinutesUnit(),
						widget.getWidget().getUnixStart()));
		}

		if(widget.getWidget().isSecsDisplayed()) {
			li.addView(
					createCountdownUnit(
						li.getContext(),
						li.getContext().getResources().getString(R.string.seconds),
						new SecondsUnit(),
						widget.getWidget().getUnixStart()));
		}

		// This must run after all units are added, because it iterates the row's children and
		// replaces the plain colour backgrounds they were given.
		applyRoundMode(li);

		layout.addView(li);

		if (StringUtils.isNotEmpty(widget.getWidget().getHeading())) {
			TextView tv = new TextView(layout.getContext());
			if (StringUtils.isNotEmpty(widget.getWidget().getHeadingColor())) {
				// Color.parseColor throws IllegalArgumentException for a string it cannot parse,
				// so only a non-empty value reaches it.
				tv.setTextColor(Color.parseColor(widget.getWidget()
						.getHeadingColor()));
			}
			RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			textParams.addRule(RelativeLayout.ABOVE, R.id.countDownHolder);

			// The heading stays centred unless the justification is exactly "left" or "right"; any
			// other or missing value keeps it centred.
			int justification = Gravity.CENTER_HORIZONTAL;
			if ("left".equals(widget.getWidget().getHeadingJustification())) {
				justification = Gravity.LEFT;
			} else if ("right".equals(widget.getWidget().getHeadingJustification())) {
				justification = Gravity.RIGHT;
			}
			// A location of "top", or any unrecognised value, adds no rule beyond placing the
			// heading above the countdown row.
			if ("top".equals(widget.getWidget().getHeadingLocation())) {
			} else if ("bottom".equals(widget.getWidget().getHeadingLocation())) {
				textParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			} else if ("center".equals(widget.getWidget().getHeadingLocation())) {
				textParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			} 
			// When the icon justification is "left" or "right", the parameters are replaced by
			// wrap-content-width ones anchored beside the view with the icon id. This drops the
			// ABOVE and location rules set earlier.
			if ("left".equals(widget.getWidget().getIconJustification())) {
				textParams = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				textParams
						.addRule(RelativeLayout.RIGHT_OF, R.id.homeScreenIconId);
			} else if ("right".equals(widget.getWidget().getIconJustification())) {
				textParams = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				textParams
						.addRule(RelativeLayout.LEFT_OF, R.id.homeScreenIconId);
			}
			// Vertical centring is always combined with the chosen horizontal gravity.
			tv.setGravity(justification | Gravity.CENTER_VERTICAL);
			tv.setLayoutParams(textParams);
			tv.setId(R.id.homeScreenCaptionId);
			if(widget.getWidget().isBold()) {
				// The heading is wrapped in bold tags and parsed as HTML, so any markup in the
				// heading text itself is interpreted too.
				tv.setText(Html.fromHtml("<b>"+ widget.getWidget().getHeading() +"</b>"));
			} else {
			tv.setText(widget.getWidget().getHeading());
			}
			// Only the exact value "big" selects the large dimension. The size is given in raw
			// pixels because getDimension has already converted it to pixels.
			if ("big".equals(widget.getWidget().getFontSize())) {
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						layout.getContext().getResources()
								.getDimension(R.dimen.nav_icon_text_large));
			} else {
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						layout.getContext().getResources()
								.getDimension(R.dimen.nav_icon_text));
			}
			if (widget.getWidget().isHeadingShadow()) {
				// Adds a black shadow with blur radius 25, offset 10 pixels right and 10 down.
				tv.setShadowLayer(25, 10, 10, Color.BLACK);
			}
			layout.addView(tv);
		}

		// The background colour is also handed to the touch listener as an eight-digit ARGB hex
		// string; for example, 0x80FF0000 formats as "#80FF0000".
		if (StringUtils.isNotEmpty(widget.getWidget().getBgRGBA())) {
			int bgColor = ColorParser.parseColor(widget.getWidget().getBgRGBA());
			ViewUtils
					.setBackground(layout, new ColorDrawable(bgColor));
			layout.setOnTouchListener(new ColorTouchListener(String.format(
					"#%08X", bgColor)));
		}
		// The click listener is set on every tile, whatever its other settings.
		layout.setOnClickListener(widget.callbacks.createClickListener(widget
				.getWidget()));
		
		return layout;
	}

	/**
	 * Round mode 1 gives every unit a bottom-rounded background. Mode 2 rounds only the outer
	 * bottom corners, the left one on the first unit and the right one on the last. Any other
	 * value keeps the plain backgrounds from createCountdownUnit, and an empty row is left
	 * untouched in every mode.
	 */
	private void applyRoundMode(LinearLayout linearLayout) {
		// is round mode set for this tile
		if (1 == widget.getWidget()
				.getRoundMode()) {
			for (int i = 0; i < linearLayout.getChildCount(); i++) {
				View v = linearLayout.getChildAt(i);
				// mutate() gives this view its own drawable state, so setting its colour does not
				// recolour other views drawn from the same resource. A fresh copy is fetched for
				// each child.
				GradientDrawable drawable = (GradientDrawable) linearLayout
						.getContext().getResources()
						.getDrawable(R.drawable.countdown_rounded_bottom).mutate();
				if (drawable != null) {
					// Mode 1 parses the colour with ColorParser, without the white fallback that
					// mode 2 passes to ColorUtils.
					drawable.setColor(ColorParser
							.parseColor(widget.getWidget()
									.getSubWidgetBgColor()));
					ViewUtils
							.setBackground(v, drawable);
				}
			}
		} else if (2 == widget
				.getWidget().getRoundMode()) {
			if (linearLayout.getChildCount() > 0) {
				View v = linearLayout.getChildAt(0);
				GradientDrawable drawable = (GradientDrawable) linearLayout
						.getContext()
						.getResources()
						.getDrawable(R.drawable.countdown_rounded_bottom_left).mutate();
				if (drawable != null) {
					drawable.setColor(ColorUtils
							.parseColor(widget.getWidget()
									.getSubWidgetBgColor(), Color.WHITE));
					ViewUtils
							.setBackground(v, drawable);
				}

				// With a single unit, v and v2 are the same view, so the bottom-right background
				// set next replaces the bottom-left one.
				View v2 = linearLayout.getChildAt(linearLayout
						.getChildCount() - 1);
				GradientDrawable drawable2 = (GradientDrawable) linearLayout
						.getContext()
						.getResources()
						.getDrawable(R.drawable.countdown_rounded_bottom_right).mutate();
				if (drawable2 != null) {
					drawable2.setColor(ColorUtils.parseColor(widget
							.getWidget().getSubWidgetBgColor(),
							Color.WHITE));
					ViewUtils
							.setBackground(v2, drawable2);
				}
			}
		}
	}

	/**
	 * Creates and returns a countdown {@link TextView} with the given data
	 * unit/time/label.
	 */
	private TextView createCountdownUnit(Context context, String label,
			CountdownUnit countdownUnit, long unixStart) {
		// Each unit has a fixed width from the countdown_textview_width dimension. The spacer
		// dimension serves as both the left and right margin and the top and bottom padding, so a
		// spacer of 8 px puts 16 px between neighbouring units.
		TextView unit = new CountdownTextView(context, label, countdownUnit,
				unixStart);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				(int) context.getResources().getDimension(R.dimen.countdown_textview_width),
				LinearLayout.LayoutParams.WRAP_CONTENT);
		int spacer = (int) context.getResources().getDimension(R.dimen.spacer);
		params.setMargins(spacer, 0, spacer, 0);
		unit.setLayoutParams(params);
		unit.setPadding(0, spacer, 0, spacer);

		// The foreground falls back to black and the background to white through the default
		// argument of ColorUtils.parseColor. applyRoundMode may later replace this background.
		unit.setTextColor(ColorUtils.parseColor(widget.getWidget()
				.getSubWidgetFgColor(), Color.BLACK));
		ViewUtils
				.setBackground(unit, new ColorDrawable(ColorUtils.parseColor(widget
						.getWidget().getSubWidgetBgColor(), Color.WHITE)));
		unit.setGravity(Gravity.CENTER_HORIZONTAL);
		return unit;
	}

}
