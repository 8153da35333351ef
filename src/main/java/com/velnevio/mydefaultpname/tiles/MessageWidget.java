/*
 * A home-screen tile for the messages of the loaded event; its view is built by a
 * MessageTileFactory registered in the constructor. loadMessages queries MessageDatabase for the
 * event id stored in preferences, and addMessageRow appends one clickable row per message to a
 * container, using the widget's shared imageLoader and the grid's image base URL for icons. Each
 * row's click passes through a GuardedClickListener built from the account's access level and the
 * widget's required level before reaching MessageRowClickListener.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.view.Gravity;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.listeners.GuardedClickListener;
import com.velnevio.mydefaultpname.messages.MessageData;
import com.velnevio.mydefaultpname.messages.MessageDatabase;
import com.velnevio.mydefaultpname.utils.PrefsUtils;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.graphics.ViewUtils;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * Tile that shows the messages of the loaded event in a single table.
 *
 */
public final class MessageWidget extends HomeWidgetTile {
	/**
	 * Kept so the same factory is the one registered with setViewFactory.
	 */
	private TileViewFactory tileFactory;
	/**
	 * Image loader to populate the message icons
	 */
	ImageLoader imageLoader = ImageLoaderFactory.create(0);

	/**
	 * Display options for the image loader to scale icons correctly
	 */
	private DisplayOptions imageOptions = new DisplayOptionsBuilder()
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			.build();

	/**
	 * Adds a clickable row for a single message to the given container.
	 */
	static void addMessageRow(MessageWidget widget, LinearLayout container, MessageData message,
			String icon, String alternateIcon) {
		// Each row is full width and as tall as the home_message_row_height dimension.
		RelativeLayout row = new RelativeLayout(container.getContext());
		row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				getRowHeight(container.getContext())));
		ImageView iconView = new ImageView(container.getContext());
		iconView.setId(R.id.messageRowIconId);
		// The icon is as wide as the row height minus DeviceUtils.toPixels(10.0F); e.g. a 60-pixel
		// row with a 20-pixel result gives a 40-pixel-wide icon slot.
		RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
				getRowHeight(container.getContext()) - DeviceUtils.toPixels(10.0F),
				RelativeLayout.LayoutParams.MATCH_PARENT);
		iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// any message type other than 0 uses the alternate icon
		try {
			// Type "0" keeps the primary icon; "2", a non-numeric string or null (parseInt throws
			// NumberFormatException) switch to the alternate.
			if (Integer.parseInt(message.getType()) != 0) {
				icon = alternateIcon;
			}
		} catch (NumberFormatException e) {
			icon = alternateIcon;
		}
		iconView.setAdjustViewBounds(true);
		iconView.setLayoutParams(iconParams);
		iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// An empty icon leaves the ImageView blank; otherwise the base URL and icon are joined
		// with no separator added.
		if (StringUtils.isNotEmpty(icon)) {
			widget.imageLoader.displayImage(iconView, widget.getGrid().getImageBaseUrl() + icon);
		}
		row.addView(iconView);

		// continue arrow
		TextView continueText = new TextView(container.getContext());
		RelativeLayout.LayoutParams continueParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The arrow sits at the right edge; its id lets the title stop before it.
		continueParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		continueText.setLayoutParams(continueParams);
		continueText.setTextColor(container.getContext().getResources().getColor(R.color.black));
		continueText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				container.getContext().getResources().getDimension(R.dimen.standard_text));
		continueText.setText(">");
		continueText.setId(R.id.messageRowContinueableId);
		continueText.setGravity(Gravity.CENTER_VERTICAL);
		row.addView(continueText);

		// title between icon and arrow
		TextView titleText = new TextView(container.getContext());
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The title fills the space between the icon and the arrow, which is why both are given
		// ids.
		titleParams.addRule(RelativeLayout.RIGHT_OF, R.id.messageRowIconId);
		titleParams.addRule(RelativeLayout.LEFT_OF, R.id.messageRowContinueableId);
		// 10-pixel gap after the icon.
		titleParams.setMargins(10, 0, 0, 0);
		titleText.setLayoutParams(titleParams);
		titleText.setTextColor(container.getContext().getResources().getColor(R.color.black));
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				container.getContext().getResources().getDimension(R.dimen.standard_text));
		titleText.setText(message.getTitle());
		titleText.setId(R.id.messageRowTitleId);
		titleText.setGravity(Gravity.CENTER_VERTICAL);
		row.addView(titleText);

		// The guard receives the account's level, the widget's required level and its error
		// message, wrapping the listener that handles the actual message.
		row.setOnClickListener(new GuardedClickListener(widget.conference.getAccount()
				.getAccountAccessLevel(), widget.getWidget().getAccessLevel(), widget.getWidget().getAccessLevelErrMsg(),
				new MessageRowClickListener(widget, container, message)));
		// The selector drawable gives the row its pressed-state background.
		ViewUtils.setBackground(row,
				container.getContext().getResources().getDrawable(R.drawable.home_message_selector));
		container.addView(row);
	}
	
	public MessageWidget(HomeScreenGrid g, HomeScreenWidget w,
			Conference conference, int rowHeight,
			HomeWidgetOptions callbacks) {
		super(g, w, conference, rowHeight, callbacks);
		// MessageTileFactory only stores this reference; it reads the widget's settings when
		// createView runs.
		tileFactory = new MessageTileFactory(this);
		setViewFactory(tileFactory);
	}
	
	static List<MessageData> loadMessages() {
		MessageDatabase mdb = new MessageDatabase(EventScribeApplication.getInstance());
		QueryParams q = new QueryParams();
		// Messages are filtered on appEventID equal to the stored "loadedEventID" preference.
		q.put("appEventID", PrefsUtils.getString("loadedEventID"));
		try {
			return mdb.query(q);
		} finally {
			// The database is closed in finally, so it closes even when the query throws.
			mdb.close();
		}
	}
	
	static int getRowHeight(Context context) {
		// The dimension is truncated to whole pixels.
		return (int) context.getResources().getDimension(R.dimen.home_message_row_height);
	}
}
