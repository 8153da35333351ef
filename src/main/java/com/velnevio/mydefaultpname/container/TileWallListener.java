package com.velnevio.mydefaultpname.container;

import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.ContainerSearchActivity;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppOpener;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.apps.AppDao;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.tiles.HomeWidgetOptions;
import com.velnevio.mydefaultpname.tiles.TileFactory;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * Taps on the container's tile wall: a tile naming an event (eventIdToLoad) opens it; a tile
 * with a link, grab bag or sponsor screen opens that; a tile with a field opens the events of
 * that bucket; any other tile the list of events (by bucket when there are buckets).
 */
final class TileWallListener implements HomeWidgetOptions {

	final ContainerTileWallActivity activity;
	final TileFactory tileFactory;
	final AppDao appDao;
	final boolean hasBuckets;

	TileWallListener(ContainerTileWallActivity activity, TileFactory tileFactory, AppDao appDao, boolean hasBuckets) {
		this.activity = activity;
		this.tileFactory = tileFactory;
		this.appDao = appDao;
		this.hasBuckets = hasBuckets;
	}

	@Override
	public View.OnClickListener createClickListener(final HomeScreenWidget widget) {
		if (StringUtils.isEmpty(widget.getEventIdToLoad()) && (StringUtils.isNotEmpty(widget.getWebLink())
				|| "grabBag".equals(widget.getType()) || widget.getScreen() != null)) {
			return tileFactory.createClickListener(widget);
		}
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				open(widget);
			}
		};
	}

	void open(HomeScreenWidget widget) {
		if (StringUtils.isNotEmpty(widget.getEventIdToLoad())) {
			AppInfo app = appDao.findFirst(new QueryParams().put("eventID", widget.getEventIdToLoad()));
			if (app != null) {
				new AppOpener(activity, app).open();
			}
		} else if (StringUtils.isNotEmpty(widget.getField())) {
			activity.startActivity(new Intent(activity, ContainerSearchActivity.class).putExtra("bucketExtra", widget.getField()));
		} else if (hasBuckets) {
			Navigator.openBucketList(activity);
		} else {
			activity.startActivity(new Intent(activity, ContainerSearchActivity.class));
		}
	}
}
