/*
 * Builds a tile's view as a RelativeLayout sized for a table row: the tile supplies the height,
 * and the width is a weighted share of the row. The QR code is always added. The background image,
 * title, heading and background colour are added only when the widget gives a non-empty value. The
 * layout's tap goes to the listener that the tile's callbacks create for its widget.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.graphics.ColorParser;
import com.velnevio.mydefaultpname.utils.graphics.ViewUtils;

/**
 * Builds the view of a {@link QrCodeTile}: the account's QR code at the left, the background
 * image, title and heading at its right.
 */
final class QrCodeViewFactory implements TileViewFactory {

	final QrCodeTile tile;

	QrCodeViewFactory(QrCodeTile tile) {
		this.tile = tile;
	}

	@Override
	public View createView(Context context) {
		RelativeLayout layout = new RelativeLayout(context);
		if (StringUtils.isNotEmpty(tile.getWidget().getAccessibilityLabel())) {
			layout.setContentDescription(tile.getWidget().getAccessibilityLabel());
		}
		// The cast truncates a fractional height, and the same height is passed on to size the QR
		// code.
		int height = (int) tile.computeHeight(context);
		// A width of 0 plus a weight lets the TableRow divide its width among its cells in
		// proportion to their weights.
		TableRow.LayoutParams params = new TableRow.LayoutParams(0, height);
		params.weight = tile.getCellWidth();
		layout.setLayoutParams(params);

		QrCodeTile.addQrCode(tile, layout, height);
		if (StringUtils.isNotEmpty(tile.getWidget().getBgImage())) {
			QrCodeTile.addBackgroundImage(tile, layout);
		}
		if (StringUtils.isNotEmpty(tile.getWidget().getTitle())) {
			QrCodeTile.addTitle(tile, layout);
		}
		if (StringUtils.isNotEmpty(tile.getWidget().getHeading())) {
			QrCodeTile.addHeading(tile, layout);
		}
		if (StringUtils.isNotEmpty(tile.getWidget().getBgRGBA())) {
			ViewUtils.setBackground(layout, new ColorDrawable(ColorParser.parseColor(tile.getWidget().getBgRGBA())));
		}
		layout.setOnClickListener(tile.callbacks.createClickListener(tile.getWidget()));
		return layout;
	}
}
