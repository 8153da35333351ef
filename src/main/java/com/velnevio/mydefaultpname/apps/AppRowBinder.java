/*
 * Builds the container's event-list rows by wrapping each AppInfo in an anonymous ListableItem.
 * Every getter reads the AppInfo at call time, so each row always reflects the object it was built
 * from.
 */
package com.velnevio.mydefaultpname.apps;

import com.velnevio.mydefaultpname.listable.ItemKeyExtractor;
import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.text.DateFormat;
import java.util.Date;

/**
 * An event row of the container's event list: album cover, name and start date.
 */
public final class AppRowBinder implements ItemKeyExtractor<AppInfo> {

	@Override
	public ListableItem extract(final AppInfo app) {
		// no event is open in the container
		return new ListableItem(null, 0) {
			@Override
			public String getTitle() {
				return app.getEventName();
			}

			@Override
			public String getSortKey() {
				// The sort key is the same string as the title, so the rows sort by event name.
				return app.getEventName();
			}

			@Override
			public boolean hasIcon() {
				return StringUtils.isNotEmpty(app.getEventAlbumCover());
			}

			@Override
			public String getIconUrl() {
				return app.getEventAlbumCover();
			}

			@Override
			public CharSequence getSubhead() {
				try {
					// The start is a Unix time in seconds, held as text; trim tolerates
					// surrounding spaces, and multiplying by 1000 gives Date its milliseconds,
					// e.g. "1700000000" becomes 1700000000000.
					long start = Long.parseLong(app.getStartUnixTimeStamp().trim());
					return DateFormat.getDateInstance(DateFormat.LONG).format(new Date(start * 1000));
				} catch (RuntimeException e) {
					return null;
				}
			}

			@Override
			public boolean isContinuable() {
				return true;
			}
		};
	}
}
