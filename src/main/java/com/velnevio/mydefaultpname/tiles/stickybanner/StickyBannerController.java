package com.velnevio.mydefaultpname.tiles.stickybanner;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountLinkBuilder;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.tiles.TileAction;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Shows one of a grid's sticky banners (picked at random on each showing) pinned below the
 * tile wall, reports the showing to the tile action (as a widget with the banner's id), and
 * opens its link when tapped.
 */
public final class StickyBannerController {

	private final Activity activity;
	private final ImageLoader imageLoader;
	private final String imageBaseUrl;
	private final AccountDetails account;
	private final TileAction tileAction;

	public StickyBannerController(Activity activity, ImageLoader imageLoader, String imageBaseUrl, AccountDetails account,
			TileAction tileAction) {
		this.activity = activity;
		this.imageLoader = imageLoader;
		this.imageBaseUrl = imageBaseUrl;
		this.account = account;
		this.tileAction = tileAction;
	}

	/** Shows a banner in the view and keeps the end of the wall clear of it. */
	public void show(final ImageView bannerView, StickyBannerData data, final TableLayout wall) {
		List<StickyBanner> banners = data.getStickyBanners() == null ? new ArrayList<StickyBanner>()
				: new ArrayList<StickyBanner>(data.getStickyBanners());
		if (banners.isEmpty()) {
			bannerView.setVisibility(View.GONE);
			return;
		}
		final StickyBanner banner = banners.get(new Random().nextInt(banners.size()));
		bannerView.setVisibility(View.VISIBLE);
		imageLoader.displayImage(bannerView, imageBaseUrl + "/" + banner.getImageName());
		if (tileAction != null) {
			HomeScreenWidget shown = new HomeScreenWidget();
			shown.setId(banner.getId());
			tileAction.onWidgetLoaded(shown);
		}
		bannerView.post(new Runnable() {
			@Override
			public void run() {
				wall.setPadding(wall.getPaddingLeft(), wall.getPaddingTop(), wall.getPaddingRight(), bannerView.getHeight());
			}
		});
		if (StringUtils.isNotEmpty(banner.getWebLink())) {
			bannerView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String link = new AccountLinkBuilder(account, banner.getWebLink()).build();
					if (banner.getExternalLink() == 1) {
						Navigator.openUrl(activity, link);
					} else {
						Navigator.openUrlOrWebview(activity, link);
					}
				}
			});
		}
	}
}
