/*
 * Builds the view for a message tile: a RelativeLayout cell with an optional heading at the top,
 * an optional footer pinned to the bottom, and a vertical LinearLayout between them that a posted
 * MessageIconSizer fills later. All settings come from the MessageWidget given to the constructor.
 * A footer also sets the widget's action to 8 and attaches the click listener, so without a footer
 * the tile has no click listener at all.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.graphics.ColorParser;
import com.velnevio.mydefaultpname.utils.graphics.ColorTouchListener;
import com.velnevio.mydefaultpname.utils.graphics.ViewUtils;

/**
 * Creates a Message Tile
 *
 */
final class MessageTileFactory implements TileViewFactory {

	/**
	 * Source of the widget settings, sizes and callbacks read by createView.
	 */
	final MessageWidget messageWidget;

	MessageTileFactory(MessageWidget c) {
		this.messageWidget = c;
	}

	@Override
	public final View createView(final Context context) {
		final RelativeLayout layout = new RelativeLayout(context);

		if (StringUtils.isNotEmpty(messageWidget.getWidget().getAccessibilityLabel())) {
			layout.setContentDescription(messageWidget.getWidget().getAccessibilityLabel());
		}

		messageWidget.getWidget().getHeight();
		int h = (int) messageWidget.computeHeight(context);
		float w = messageWidget.getCellWidth();
		LayoutParams layoutParams = null;
		// Unlike the image tile, the computed height is used even when the tile spans the full
		// row.
		layoutParams = new LayoutParams(0, h);
		// Width 0 plus weight lets the TableRow split space by cell width.
		layoutParams.weight = w;
		layout.setLayoutParams(layoutParams);

		// heading
		if (StringUtils.isNotEmpty(messageWidget.getWidget().getHeading())) {
			final TextView captionText = new TextView(layout.getContext());
			if (StringUtils.isNotEmpty(messageWidget.getWidget().getHeadingColor())) {
				captionText.setTextColor(Color.parseColor(messageWidget.getWidget().getHeadingColor()));
			}

			final RelativeLayout.LayoutParams captionLayoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// Margins are in raw pixels.
			captionLayoutParams.setMargins(5, 5, 5, 15);
			int gravity = Gravity.CENTER_HORIZONTAL;
			if ("left".equals(messageWidget.getWidget().getHeadingJustification())) {
				gravity = Gravity.LEFT;
			} else if ("right".equals(messageWidget.getWidget().getHeadingJustification())) {
				gravity = Gravity.RIGHT;
			}
			captionText.setGravity(gravity);
			captionText.setLayoutParams(captionLayoutParams);
			// The message area's BELOW rule refers to this id.
			captionText.setId(R.id.homeScreenMessageHeaderId);
			if (messageWidget.getWidget().isHeadingIsBold()) {
				captionText.setText(Html.fromHtml("<b>" + messageWidget.getWidget().getHeading() + "</b>"));
			} else {
				captionText.setText(messageWidget.getWidget().getHeading());
			}
			// "big" selects the large text dimension; any other value, including null, selects the
			// standard size.
			if ("big".equals(messageWidget.getWidget().getHeadingFontSize())) {
				captionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layout.getContext()
						.getResources().getDimension(R.dimen.standard_text_large));
			} else {
				captionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layout.getContext()
						.getResources().getDimension(R.dimen.standard_text));
			}
			layout.addView(captionText);
		}

		// footer
		if (StringUtils.isNotEmpty(messageWidget.getWidget().getFooter())) {
			final TextView footer = new TextView(layout.getContext());
			// The footer colour is parsed with no emptiness check, so a footer needs a colour
			// string Color.parseColor accepts, or it throws IllegalArgumentException.
			footer.setTextColor(Color.parseColor(messageWidget.getWidget().getFooterColor()));
			// The footer has a fixed height of 80 pixels, pinned to the bottom edge.
			final RelativeLayout.LayoutParams linfootparams =
			new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 80);

			linfootparams.setMargins(5, 5, 5, 5);
			linfootparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			footer.setGravity(Gravity.CENTER);
			footer.setLayoutParams(linfootparams);
			// The message area's ABOVE rule refers to this id.
			footer.setId(R.id.homeScreenMessageFooterId);
			if (messageWidget.getWidget().isFooterIsBold()) {
				footer.setText(Html.fromHtml("<b>" + messageWidget.getWidget().getFooter() + "</b>"));
			} else {
				footer.setText(messageWidget.getWidget().getFooter());
			}

			// get bg color
			if (StringUtils.isNotEmpty(messageWidget.getWidget().getFooterBgColor())) {
				// A footer background is optional; its colour is reformatted as eight hex digits
				// for the touch listener.
				final int bgRGBA = Color.parseColor(messageWidget.getWidget().getFooterBgColor());
				ViewUtils.setBackground(footer, new ColorDrawable(bgRGBA));
				footer.setOnTouchListener(new ColorTouchListener(String.format("#%08X", bgRGBA)));
			}
			footer.setTextSize(TypedValue.COMPLEX_UNIT_PX, layout.getContext().getResources().getDimension(R.dimen.standard_text));

			// The action is overwritten on the shared widget object before createClickListener
			// reads it, so the listener is built for action 8 and the change stays on the widget.
			messageWidget.getWidget().setAction(8);
			layout.setOnClickListener(messageWidget.callbacks.createClickListener(messageWidget.getWidget()));
			layout.addView(footer);
		}

		// check for header
		boolean hasHeader = StringUtils.isNotEmpty(messageWidget.getWidget().getHeading());
		// check for footer
		boolean hasFooter = StringUtils.isNotEmpty(messageWidget.getWidget().getFooter());

		// With both anchors the area fills the space between heading and footer; with neither it
		// fills the whole tile.
		final RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		if (hasHeader) {
			messageParams.addRule(RelativeLayout.BELOW, R.id.homeScreenMessageHeaderId);
		}

		if (hasFooter) {
			messageParams.addRule(RelativeLayout.ABOVE, R.id.homeScreenMessageFooterId);
		}

		messageParams.setMargins(15, 5, 15, 5);
		final LinearLayout linearLayout = new LinearLayout(layout.getContext());
		// Children stack from the bottom of the area.
		linearLayout.setGravity(Gravity.BOTTOM);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setLayoutParams(messageParams);

		// Filling the area is deferred through post, so MessageIconSizer runs later on the UI
		// thread rather than inside createView.
		linearLayout.post(new MessageIconSizer(messageWidget, linearLayout));
		// add inner layout to main layout
		layout.addView(linearLayout);

		// background color
		if (StringUtils.isNotEmpty(messageWidget.getWidget().getBgRGBA())) {
			// Tile background uses ColorParser, unlike the footer and heading which use
			// Color.parseColor.
			final int bgRGBA = ColorParser.parseColor(messageWidget.getWidget().getBgRGBA());
			ViewUtils.setBackground(layout, new ColorDrawable(bgRGBA));
			layout.setOnTouchListener(new ColorTouchListener(String.format("#%08X", bgRGBA)));
		} 
		
		return layout;
	}
}
