package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountLinkBuilder;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenActivity;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * What tapping a tile does: its web link (with the account's values filled in), its grab
 * bag, its sponsor screen, the values of its field (action 45) or its action.
 * The container's tile wall has no event, so no account or actions.
 */
public final class TileFactory implements HomeWidgetOptions {

	private final ActionRunner actionRunner;
	private final AccountDetails account;

	public TileFactory() {
		this(null, null, null, null);
	}

	public TileFactory(Context context, ActionRunner actionRunner, AccountDetails account, TileAction tileAction) {
		this.actionRunner = actionRunner;
		this.account = account;
	}

	@Override
	public View.OnClickListener createClickListener(final HomeScreenWidget widget) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				open(v.getContext(), widget);
			}
		};
	}

	void open(Context context, HomeScreenWidget widget) {
		if (widget.getScreen() != null) {
			context.startActivity(SponsorScreenActivity.newIntent(context, widget.getId()));
		} else if (StringUtils.isNotEmpty(widget.getWebLink())) {
			String link = new AccountLinkBuilder(account, widget.getWebLink()).build();
			if (widget.getExternalLink() == 1) {
				Navigator.openUrl(context, link);
			} else {
				Navigator.openUrlOrWebview(context, link);
			}
		} else if ("grabBag".equals(widget.getType())) {
			Navigator.openGrabBag(context, widget);
		} else if (widget.getAction() == 45) {
			Navigator.openMenuForField(context, widget.getField(), widget.isList());
		} else if (actionRunner != null) {
			actionRunner.runAction(context, widget.getAction());
		}
	}
}
