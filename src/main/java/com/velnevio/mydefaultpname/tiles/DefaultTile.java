/*
 * Gives a widget of an unknown type a plain TextView in the tile grid. The cell's weight and
 * computed height keep the grid layout intact. The heading, heading colour and background come
 * from the widget only when they are set, and taps use the click listener from HomeWidgetOptions.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.graphics.ColorParser;
import com.velnevio.mydefaultpname.utils.graphics.ViewUtils;

/**
 * Tile of a widget type the app does not know: keeps its place in the wall with its
 * background colour and heading, and still runs its action when tapped.
 */
public final class DefaultTile extends HomeWidgetTile {

	public DefaultTile(HomeScreenGrid grid, HomeScreenWidget widget, Conference conference, int columnCount, HomeWidgetOptions callbacks) {
		super(grid, widget, conference, columnCount, callbacks);
		setViewFactory(new TileViewFactory() {
			@Override
			public View createView(Context context) {
				TextView view = new TextView(context);
				// A width of 0 with a weight makes the TableRow share out its width in proportion
				// to the cell widths. For example, weights 1 and 2 give one third and two thirds
				// of the row.
				TableRow.LayoutParams params = new TableRow.LayoutParams(0, (int) computeHeight(context));
				params.weight = getCellWidth();
				view.setLayoutParams(params);
				view.setGravity(Gravity.CENTER);
				if (StringUtils.isNotEmpty(getWidget().getHeading())) {
					view.setText(getWidget().getHeading());
					if (StringUtils.isNotEmpty(getWidget().getHeadingColor())) {
						// Color.parseColor takes Android colour strings such as "#FF0000", while
						// the background goes through ColorParser instead.
						view.setTextColor(Color.parseColor(getWidget().getHeadingColor()));
					}
				}
				if (StringUtils.isNotEmpty(getWidget().getBgRGBA())) {
					ViewUtils.setBackground(view, new ColorDrawable(ColorParser.parseColor(getWidget().getBgRGBA())));
				}
				// The listener is set even when no heading or background is shown, so a blank tile
				// still runs its action.
				view.setOnClickListener(DefaultTile.this.callbacks.createClickListener(getWidget()));
				return view;
			}
		});
	}
}
