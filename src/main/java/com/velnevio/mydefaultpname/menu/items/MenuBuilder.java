package com.velnevio.mydefaultpname.menu.items;

import android.app.Activity;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.bitly.Shareable;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.loaders.BadgeCountLoader;
import com.velnevio.mydefaultpname.dataset.ScheduleData;
import com.velnevio.mydefaultpname.menu.BookmarkMenuListener;
import com.velnevio.mydefaultpname.menu.MenuAction;
import com.velnevio.mydefaultpname.menu.MenuActionListener;
import com.velnevio.mydefaultpname.menu.MenuContent;
import com.velnevio.mydefaultpname.menu.MenuHelper;
import com.velnevio.mydefaultpname.menu.SecondaryMenuButton;
import com.velnevio.mydefaultpname.menu.SecondaryMenuJson;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeaker;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presenters.Presenter;
import com.velnevio.mydefaultpname.tiles.TileAction;

/**
 * Collects what the items of a menu act on; each item copies it in MenuItem.buildView.
 */
public final class MenuBuilder {

	/**
	 * The fields are package-private so that MenuItem.buildView reads them directly. Values stay
	 * on the builder for every item built after they are set.
	 */
	final Activity activity;
	MenuAction menuAction;
	Shareable shareable;
	BookmarkMenuListener menuLinks;
	Conference conference;
	MenuHelper menuHelper;
	Presentation presentation;
	BoothData booth;
	PosterData poster;
	MenuContent menuContent;
	String badgeCount;
	String subtitle;
	String tag;
	String imageFolder;
	MenuActionListener menuTracker;
	BoothSpeakerData boothSpeaker;
	AccountDetails account;
	SecondaryMenuButton secondaryButton;
	SecondaryMenuJson menuConfig;
	ScheduleData schedule;
	Presenter presenter;
	/** The Facebook URL of the person or booth. */
	String personId;
	/** The Twitter URL of the person. */
	String twitterHandle;
	/** The LinkedIn URL of the person. */
	String personName;
	PosterSpeaker posterSpeaker;
	TileAction tileAction;

	/**
	 * The activity builds the views and, in setSecondaryButton, opens the event database.
	 */
	public MenuBuilder(Activity activity) {
		this.activity = activity;
	}

	public MenuBuilder setEvent(Conference conference) {
		this.conference = conference;
		return this;
	}

	public MenuBuilder setAccount(AccountDetails account) {
		this.account = account;
		return this;
	}

	/** Host screen that handles the action codes of some items. */
	public MenuBuilder setActionListener(MenuActionListener listener) {
		this.menuTracker = listener;
		return this;
	}

	/** Bookmark state for the favorite item. */
	public MenuBuilder setMenuListener(BookmarkMenuListener listener) {
		this.menuLinks = listener;
		return this;
	}

	/** Visited state for the visited item. */
	public MenuBuilder setStateListener(MenuAction menuAction) {
		this.menuAction = menuAction;
		return this;
	}

	public MenuBuilder setPresentation(Presentation presentation) {
		this.presentation = presentation;
		return this;
	}

	public MenuBuilder setPoster(PosterData poster) {
		this.poster = poster;
		return this;
	}

	public MenuBuilder setScheduleData(ScheduleData schedule) {
		this.schedule = schedule;
		return this;
	}

	public MenuBuilder setShareable(Shareable shareable) {
		this.shareable = shareable;
		return this;
	}

	public MenuBuilder withBooth(BoothData booth) {
		this.booth = booth;
		return this;
	}

	public MenuBuilder withBoothSpeaker(BoothSpeakerData boothSpeaker) {
		this.boothSpeaker = boothSpeaker;
		return this;
	}

	public MenuBuilder setPresenter(Presenter presenter) {
		this.presenter = presenter;
		return this;
	}

	public MenuBuilder withSpeaker(PosterSpeaker posterSpeaker) {
		this.posterSpeaker = posterSpeaker;
		return this;
	}

	public MenuBuilder setFacebookUrl(String url) {
		this.personId = url;
		return this;
	}

	public MenuBuilder setTwitterUrl(String url) {
		this.twitterHandle = url;
		return this;
	}

	public MenuBuilder setLinkedInLink(String url) {
		this.personName = url;
		return this;
	}

	public MenuBuilder setTileAction(TileAction tileAction) {
		this.tileAction = tileAction;
		return this;
	}

	/** The screen section the menu belongs to. */
	public MenuBuilder setSource(String source) {
		this.tag = source;
		return this;
	}

	/**
	 * The server-configured button that the next item is built for (null for plain icons); the
	 * Messages button (action 25) shows the count of unread messages.
	 */
	public MenuBuilder setSecondaryButton(SecondaryMenuJson menuConfig, SecondaryMenuButton button) {
		// These values stay for every later item until this is called again. Pass null for both to
		// go back to plain icons.
		this.menuConfig = menuConfig;
		this.secondaryButton = button;
		// The image folder and subtitle are null when the config or button is absent.
		this.imageFolder = menuConfig != null ? menuConfig.getImageFolder() : null;
		this.subtitle = button != null ? button.getExtra() : null;
		// Only the Messages button (action 25) gets a count. It reads conference.getConfig(), so
		// call setEvent before this. The count is taken now and does not update afterwards.
		this.badgeCount = button != null && button.getAction() == 25
				? String.valueOf(BadgeCountLoader.getBadgeCount(EventDatabaseHelper.getInstance(activity), conference.getConfig())) : null;
		return this;
	}
}
