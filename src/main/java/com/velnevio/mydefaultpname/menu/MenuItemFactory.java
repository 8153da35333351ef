/*
 * Maps the numeric action code of a menu icon to a MenuItem and asks that item to build its view
 * with the given MenuBuilder. createMenuItem parses the code, picks the item in createItem's
 * switch and returns null for anything it cannot map, so callers such as SecondaryMenuController
 * add only the non-null views. All methods are static and keep no state, and each call makes a
 * fresh item.
 */
package com.velnevio.mydefaultpname.menu;

import android.view.View;

import com.velnevio.mydefaultpname.menu.items.*;

/**
 * Creates the icon view of a menu item from its action code (server menus, footers and icon rows).
 * Codes 3, 16, 36, 37, 39, 48, 52, 56-62, 63/64, 67/68 and 74-77 are the ones the screens use
 * directly; the rest follow the order of the item set.
 */
public final class MenuItemFactory {

	/**
	 * The one instance handed out by getInstance; the private constructor keeps any other from
	 * being made.
	 */
	private static final MenuItemFactory INSTANCE = new MenuItemFactory();

	private MenuItemFactory() {
	}

	public static MenuItemFactory getInstance() {
		return INSTANCE;
	}

	/** Returns the view of the item with the given code, or null for an unknown code. */
	public static View createMenuItem(String code, MenuBuilder builder) {
		// An unparsable or unknown code short-circuits here, so buildView runs only for a mapped
		// item.
		MenuItem item = createItem(code);
		return item != null ? item.buildView(builder) : null;
	}

	/**
	 * Every code from 1 to 77 maps to an item, while 0, negatives and 78 or more fall to default
	 * and give null.
	 */
	private static MenuItem createItem(String code) {
		int action;
		try {
			// Surrounding spaces are dropped first, so " 16 " parses to 16 and gives a QrMenuItem;
			// a null code throws NullPointerException here, which the catch below does not handle.
			action = Integer.parseInt(code.trim());
		} catch (NumberFormatException e) {
			// Non-numeric text such as "abc" or "3.0" ends here with null instead of an exception.
			return null;
		}
		switch (action) {
		case 1:
			return new AboutAppMenuItem();
		case 2:
			return new AlertsMenuItem();
		case 3:
			return new HomeMenuItem();
		case 4:
			return new SettingsMenuItem();
		case 5:
			return new ShareMenuItem();
		case 6:
			return new UniversalSearchMenuItem();
		case 7:
			return new NewsMenuItem();
		case 8:
			return new MapsMenuItem();
		case 9:
			return new PhotosMenuItem();
		case 10:
			return new SponsorsMenuItem();
		case 11:
			return new SpeakersMenuItem();
		case 12:
			return new PresentersMenuItem();
		case 13:
			return new PostersMenuItem();
		case 14:
			return new HappeningNowMenuItem();
		case 15:
			return new MyScheduleMenuItem();
		case 16:
			return new QrMenuItem();
		case 17:
			return new TakePhotoMenuItem();
		case 18:
			return new SyncDataMenuItem();
		case 19:
			return new RateAppMenuItem();
		case 20:
			return new HelpMenuItem();
		case 21:
			return new AtAGlanceMenuItem();
		case 22:
			return new SocialMenuItem();
		case 23:
			return new MySummaryMenuItem();
		case 24:
			return new ScavengerHuntMenuItem();
		case 25:
			return new MessagesMenuItem();
		case 26:
			return new ItineraryPlannerMenuItem();
		case 27:
			return new MoreInfoMenuItem();
		case 28:
			return new PeopleListMenuItem();
		case 29:
			return new PosterListMenuItem();
		case 30:
			return new PresentationListMenuItem();
		case 31:
			return new FavoriteMenuItem();
		case 32:
			return new VisitedMenuItem();
		case 33:
			return new WebsiteMenuItem();
		case 34:
			return new FacebookMenuItem();
		case 35:
			return new TweetMenuItem();
		case 36:
			return new EmailMenuItem();
		case 37:
			return new ForwardInfoMenuItem();
		case 38:
			return new LinkedInMenuItem();
		case 39:
			return new AddContactMenuItem();
		case 40:
			return new MakeContactMenuItem();
		case 41:
			return new RequestInfoMenuItem();
		case 42:
			return new AddMeetingMenuItem();
		case 43:
			return new TakeNotesMenuItem();
		case 44:
			return new TakeNotesGreyMenuItem();
		case 45:
			return new BrochureMenuItem();
		case 46:
			return new CoExhibitorMenuItem();
		case 47:
			return new FindBoothMenuItem();
		case 48:
			return new ViewSlidesMenuItem();
		case 49:
			return new SlidesAudioMenuItem();
		case 50:
			return new DownloadSlidesMenuItem();
		case 51:
			return new DownloadPostersMenuItem();
		case 52:
			return new HandoutMenuItem();
		case 53:
			return new AuthorsMenuItem();
		case 54:
			return new ArsMenuItem();
		case 55:
			return new AskQuestionMenuItem();
		case 56:
			return new ExhibitorsMenuItem();
		case 57:
			return new MaterialsMenuItem();
		case 58:
			return new ExhibitorCategoriesMenuItem();
		case 59:
			return new VideoWebsiteMenuItem();
		case 60:
			return new ExpoHallMenuItem();
		case 61:
			return new LocateBoothMenuItem();
		case 62:
			return new BoothListMenuItem();
		// Falls through, so 63 and 64 give identical items built without arguments, and the item
		// cannot tell which code made it.
		case 63:
		case 64:
			return new OldSlidesMenuItem();
		case 65:
			return new EvaluationMenuItem();
		case 66:
			return new SurveyMenuItem();
		// Same fall-through for 67 and 68.
		case 67:
		case 68:
			return new ViewUpdatedSlidesMenuItem();
		case 69:
			return new ViewPosterMenuItem();
		case 70:
			return new PosterHandoutMenuItem();
		case 71:
			return new NoHandoutMenuItem();
		case 72:
			return new DownloadAllMenuItem();
		case 73:
			return new FloorplanMenuItem();
		case 74:
			return new LeaderboardMenuItem();
		case 75:
			return new AllTasksMenuItem();
		case 76:
			return new NewTasksMenuItem();
		case 77:
			return new CompletedTasksMenuItem();
		// Anything outside 1 to 77 lands here, and createMenuItem passes the null on.
		default:
			return null;
		}
	}
}
