package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.home.WidgetSizing;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.graphics.ColorParser;
import com.velnevio.mydefaultpname.utils.graphics.ViewUtils;

import java.util.Iterator;

/**
 * A convenience {@link ContextWrapper} class for laying out the widgets of a
 * {@link HomeScreenGrid} as tiles and sizing the Views accordingly.
 * 
 */
public final class TileGridLayouter extends ContextWrapper {

	/**
	 * A reference to the persisted object holding all home screen contents.
	 */
	private HomeScreenGrid grid = null;
	
	/**
	 * The {@link ScrollView} that contains the Table being inflated.
	 */
	private ScrollView scrollView = null;
	
	/**
	 * A {@link TileAction} callback, notified for each widget with an id.
	 */
	private final TileAction widgetListener;
	

	/** This will construct a new {@link TileGridLayouter} object.
	 * @param viewContext is the application's context
	 * @param aGrid is the grid to lay out
	 * @param np is the {@link ScrollView} containing the table
	 * @param listener is notified for each widget with an id
	 */
	public TileGridLayouter(Context viewContext, HomeScreenGrid aGrid, ScrollView np, TileAction listener) {
		super(viewContext);
		grid = aGrid;
		scrollView = np;
		widgetListener = listener;
	}
	
	/**
	 * Paints the canvas background image, the grid's color, or the default white background.
	 * 
	 * @param parent the view we are painting
	 */
	public final void paintBackground(final View parent) {
		
		if (grid.hasCanvasBackground()) {
			// The canvas image wins over the grid colour, and white is used only when neither is
			// set.
			ViewUtils.setBackground(parent, getResources().getDrawable(R.drawable.background_bmp));
		} else if(StringUtils.isNotEmpty(grid.getBgRGBA())) {
			int color = ColorParser.parseColor(grid.getBgRGBA());
			ViewUtils.setBackground(parent, new ColorDrawable(color));
		} else {
			ViewUtils.setBackground(parent, new ColorDrawable(getResources().getColor(R.color.white)));
		}
	}
	
	/**
	 * Lays out a tile table based on the {@link HomeScreenGrid}.
	 * 
	 * @param tableView the input table view. This will be populated with {@link TableRow}
	 * objects which will hold a row of Views (tiles) each. The grid has 6 columns
	 * when its phone portrait mode is on and a small screen is in portrait, else 12.
	 * <br><br>
	 * The input {@link TableLayout} object's layout params will 
	 * be given a margin that is half of the cell spacing as defined in the 
	 * {@link HomeScreenGrid}.
	 * 
	 * @param args
	 * 		The {@link Conference} passed to each tile.
	 * 
	 * @param options
	 * 		The tile options passed to each tile.
	 */
	public final void layoutTiles(TableLayout tableView, Conference args, HomeWidgetOptions options) {
        
		final boolean isPhonePortrait = grid.isPhonePortModeOn() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		final boolean isSmallScreen = !getResources().getBoolean(R.bool.islarge);
		// Keep this 6 or 12 rule the same as in HomeWidgetTile.computeHeight, or tile heights will
		// not match column widths.
		final int columnCount = isPhonePortrait && isSmallScreen ? 6 : 12;
    	// The table and every tile each get half the spacing, so the gap between neighbours is one
    	// full spacing. If toPixels returns 20, each margin is 10.
    	final int cellMargin = DeviceUtils.toPixels(grid.getCellSpacing()) / 2;

	    // set some margins
    	final android.widget.FrameLayout.LayoutParams tableFromXml = (android.widget.FrameLayout.LayoutParams) tableView.getLayoutParams();
		tableFromXml.setMargins(cellMargin, cellMargin, cellMargin, cellMargin);
	    
		// create first row
        TableRow tRow = new TableRow(tableView.getContext());
		TableLayout.LayoutParams rowParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
		tRow.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
		// A weight sum equal to the column count lets child weights be given in column units.
		tRow.setWeightSum(columnCount);

		// set up view filling
        int xWidth = 0;

		// getWidgets is preferred, and the collection is used only when it is null.
		final Iterator<HomeScreenWidget> iterator = this.grid.getWidgets() == null ?
				                                    this.grid.getWidgetsCollection().iterator() : 
				                                    this.grid.getWidgets().iterator();

		// for each widget
		while (iterator.hasNext()) {

			final HomeScreenWidget aWidget = iterator.next();
			
			final boolean isHeroOnlyWidget = "heroImage".equals(aWidget.getType()) && aWidget.isFullScreen();

			if(isHeroOnlyWidget) {
				// Each full-screen hero image replaces any earlier touch listener on the scroll
				// view.
				scrollView.setOnTouchListener(new HeroImageTouchListener(this));
			}
			
			// width of current widget in columns
			final float widgetWidth = WidgetSizing.getColumnSpan(aWidget, columnCount);
			
			// start a new row if the current one is full or the widget would not fit
			if (xWidth >= columnCount || xWidth + widgetWidth > columnCount) {
				tableView.addView(tRow);
				tRow = new TableRow(tableView.getContext());
				tRow.setWeightSum(columnCount);
				tRow.setLayoutParams(rowParams);
				xWidth = 0;
			} 
			
			// now that we've got a tableRow make a custom view & add it to tableRow
			Tile customWidget;
			
			final HomeScreenGrid parentGrid = this.grid;
			final TileAction listener = this.widgetListener;
			
			// getType must be non-null, because a switch on a null String throws
			// NullPointerException.
			switch (aWidget.getType()) {
			case "iconView":
				customWidget = new GradientTile(parentGrid, aWidget, args, columnCount, options);
				break;
			case "messageView":
				customWidget = new MessageWidget(parentGrid, aWidget, args, columnCount, options);
				break;
			case "grabBag":
				customWidget = new HeroTile(parentGrid, aWidget, args, columnCount, options);
				break;
			case "imageView":
				customWidget = new HomeTile(parentGrid, aWidget, args, columnCount, options);
				break;
			case "qrView":
				customWidget = new QrCodeTile(parentGrid, aWidget, args, columnCount, options);
				break;
			case "heroImage":
				customWidget = new LandPortTile(parentGrid, aWidget, args, columnCount, options);
				break;
			case "customView":
				customWidget = new GridWidgetTile(parentGrid, aWidget, args, columnCount, options);
				break;
			case "adView":
				customWidget = new AdTile(parentGrid, aWidget, args, columnCount, options, listener);
				break;
			case "countDown":
				customWidget = new CountdownWidgetTile(parentGrid, aWidget, args, columnCount, options);
				break;
			default:
				customWidget = new DefaultTile(parentGrid, aWidget, args, columnCount, options);
				break;
			}
			
			final View v = customWidget.createView(tableView.getContext());
			
			// Each tile factory must give its view TableRow.LayoutParams, or this cast throws
			// ClassCastException.
			TableRow.LayoutParams viewsChildLayoutParams = (android.widget.TableRow.LayoutParams) v.getLayoutParams();
			viewsChildLayoutParams.setMargins(cellMargin, cellMargin, cellMargin, cellMargin);
			
			
			if (aWidget.getId() > 0 && widgetListener != null) {					
				widgetListener.onWidgetLoaded(aWidget);
			}
			
			// Zero-height widgets still get a view, notify the listener and use row width, but are
			// never added.
			if (aWidget.getHeight() > 0) {
				tRow.addView(v);
			}
			
			// The running width is truncated to an int each time. Spans 3.96 then 3.96 give 3,
			// then 6, so fractional widgets let more fit per row.
			xWidth = (int) (xWidth + widgetWidth);
		}
		
		// add the last row to the view to make it visible
		 
		tableView.addView(tRow);
	}
}
