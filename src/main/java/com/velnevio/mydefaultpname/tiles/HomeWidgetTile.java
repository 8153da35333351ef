package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.home.WidgetSizing;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * Base class which handles all common functionality for home screen {@link Tile} controllers.
 *
 */
public class HomeWidgetTile implements Tile {

	/** The widget to be displayed using this view. */
	private HomeScreenWidget widget = null;
	
	/** The {@link TileViewFactory} to use for generating Views. */
	private TileViewFactory viewFactory = null;
	
	/** Store for the entire {@link HomeScreenGrid} so we can access values off of it like the cell spacing. */
	private HomeScreenGrid grid = null;
	
	/** The number of columns to be displayed. */
	private int columnCount;
		
	/** Options for tile events. */
	protected HomeWidgetOptions callbacks;
	
	/** The {@link Conference} model object. */
	protected Conference conference;
	
	
	/** 
	 * This will construct a new {@link HomeWidgetTile} object.
	 * 
	 * @param grid The entire {@link HomeScreenGrid}.
	 * @param widget The {@link HomeScreenWidget} information.
	 * @param seati The {@link Conference} information.
	 * @param colCount The number of columns to be displayed.
	 * @param callbacks The tile options.
	 */
	public HomeWidgetTile(HomeScreenGrid grid, HomeScreenWidget widget, Conference seati, int colCount, HomeWidgetOptions callbacks) {
		
		this.columnCount = colCount;
		this.widget = widget;
		this.grid = grid;
		this.conference = seati;
		this.callbacks = callbacks;
	}
	
	/**
	 * Sets the factory used to build this tile's view.
	 * @param factory
	 */
	protected final void setViewFactory(TileViewFactory factory) {
		this.viewFactory = factory;
	}
	
	/** Accessor for subtypes. @return the widget */
	protected final HomeScreenWidget getWidget() {
		return widget;
	}
	
	/** Accessor for subtypes. @return the grid */
	protected final HomeScreenGrid getGrid() {
		return grid;
	}
	
	/**
	 * Builds this tile's view with the view factory set by the subtype.
	 * 
	 * @see com.velnevio.mydefaultpname.tiles.Tile#createView(android.content.Context)
	 */
	@Override
	public final View createView(Context thisContext) {
		// A subtype constructor must call setViewFactory before this is called.
		return viewFactory.createView(thisContext);
	}
	
	/**
	 * Computes the height of a tile, in pixels, based upon the screen orientation.
	 * 
	 * Supports the manual height scaling assigned to widgets.
	 *     
	 * @param localContext the {@link Context} of the Activity from which the View inflated
	 *  
	 * @return height in pixels
	 */
	protected final float computeHeight(Context localContext) {
				
		final boolean isLandscape = isLandscape(localContext);
		// The 6-column layout applies only on a small screen in portrait with the grid's phone
		// portrait mode on. This matches the column count TileGridLayouter uses, so heights line
		// up with widths.
		final boolean isSmallAndPortrait = isSmallScreen(localContext) && !isLandscape && getGrid().isPhonePortModeOn();
	
		int baseRows = isSmallAndPortrait ? 6 : 12;
		float widthY = isLandscape ? DeviceUtils.getLongerSide() : DeviceUtils.getShorterSide();

		final int cellSpacing = getGrid().getCellSpacing();
		// Gutters are counted at both edges, giving baseRows + 1 spacings. With 12 rows, spacing
		// 10 and a 1080 side: spaceX = 130, remaining 950, columnWidth about 79.17.
		int spaceX = (1 + baseRows) * cellSpacing;
		float remainingSpace = widthY - spaceX;
		float columnWidth = remainingSpace * (1f/baseRows);
		
		final float constrainedRegion = baseRows;
		final double smWidth = 3.96;
		final float cellHeightRatio = 1.0f;
	
		float widgetWidth = this.widget.getWidth();
		// Widths above baseRows columns count as full branding.
		final boolean isFullBranding = widgetWidth > constrainedRegion;	
		final boolean isRescalable = !("qrView".equals(this.widget.getType())) &&
										  !("grabBag".equals(this.widget.getType())) &&
										  !("countDown".equals(this.widget.getType())) &&
										   ((this.widget.getHomeScreenGrid() == null) ||
											(!"GrabBag".equals(this.widget.getHomeScreenGrid().getGridType()))) &&
											this.widget.isPhoneRescaleAllowed();	
		// The multiplier is width / baseRows only for rescalable widgets that are full branding,
		// or at least 3.96 wide in the small portrait layout. Otherwise it is 1. For example,
		// width 6 on the 6-column layout gives 1.0, and width 3 there gives 1.0 as well.
		final float mystery = isRescalable &&
								  ((isSmallAndPortrait &&
								  widgetWidth >= smWidth) ||
								  isFullBranding) ?
										widgetWidth / baseRows :
										cellHeightRatio;
		// Height in columns times column pixel width times the multiplier. For example, 2 × 79.17
		// × 1 ≈ 158.3.
		float result = mystery * this.widget.getHeight() * columnWidth;
		
		final boolean needHeightScaleUp = StringUtils.isNotEmpty(this.widget.getHeightScale()) &&
										   !("iconView".equals(this.widget.getType()));
		if (needHeightScaleUp) {
			try {
				// heightScale is a decimal string, and iconView tiles never apply it.
				result *= Float.valueOf(this.widget.getHeightScale());
			} catch (NumberFormatException nfe) {
				// an unparseable scale leaves the height unscaled
			}
		} 
	
		final double scale;
		if(isLandscape) {
			final boolean oddTileType = "countDown".equals(this.widget.getType());
			// Landscape scales by 0.6, or by 0.8 for countDown on small screens. Portrait scales
			// by 0.85, so 158.3 becomes about 134.6.
			scale = isSmallScreen(localContext) && oddTileType ? 0.8f : 0.6f;
		} else {
			scale = 0.85;
		}

		return (float) (result * scale);
	}
	
	/**
	 * @return the widget's width in grid columns
	 */
	public final float getCellWidth() {
		return WidgetSizing.getColumnSpan(widget, columnCount);
	}
	
	/**
	 * A convenience method which answers pixel width.
	 * 
	 * @param thisContext
	 * @return pixel width
	 */
	protected final int getPixelWidth(Context thisContext) {
		// Span over column count times the screen side, truncated. For example, 6 of 12 columns on
		// a 1080 side gives 540 px.
		return (int) ((isLandscape(thisContext) ? DeviceUtils.getLongerSide() : DeviceUtils.getShorterSide()) * (getCellWidth() / columnCount));
	}
	
	/**
	 * Static utility method.
	 */
	protected static boolean isLandscape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

    /**
     * Static utility method. 
     */
    private static boolean isSmallScreen(Context thisContext) {
    	// islarge is a configuration-qualified boolean resource.
    	return !thisContext.getResources().getBoolean(R.bool.islarge); 
    }

	/** @return the columnCount */
	protected final int getColumnCount() {
		return columnCount;
	}
}
