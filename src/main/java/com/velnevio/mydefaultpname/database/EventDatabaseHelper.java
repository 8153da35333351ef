/*
 * Opens and evolves the app's SQLite database through ORMLite and hands every caller one shared
 * helper. getInstance builds that helper lazily from the application context and counts each
 * request, and close does nothing, so the connection stays open for the life of the process. A
 * fresh install runs onCreate, which builds each listed entity table in one pass. An existing file
 * whose stored version is older than 127 runs onUpgrade, which re-attempts table creation and adds
 * each column through addColumnIfMissing. addColumnIfMissing probes for the column before
 * altering, and daoFor supplies the typed DAOs that both paths and other callers use.
 */
package com.velnevio.mydefaultpname.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.adview.AdView;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.hub.ExpoScheduleData;
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesData;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerData;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.dataset.CourseData;
import com.velnevio.mydefaultpname.dataset.NotesData;
import com.velnevio.mydefaultpname.dataset.PageData;
import com.velnevio.mydefaultpname.dataset.ScheduleData;
import com.velnevio.mydefaultpname.dataset.TrackData;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenIcon;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.maps.MapData;
import com.velnevio.mydefaultpname.meeting.MeetingData;
import com.velnevio.mydefaultpname.messages.MessageData;
import com.velnevio.mydefaultpname.news.NewsData;
import com.velnevio.mydefaultpname.photos.PhotoData;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.reporting.TimeSaver;
import com.velnevio.mydefaultpname.sessions.SessionData;
import com.velnevio.mydefaultpname.sponsors.SponsorData;
import com.velnevio.mydefaultpname.surveys.SurveyData;
import com.velnevio.mydefaultpname.surveys.questions.QuestionData;
import com.velnevio.mydefaultpname.surveys.questions.responses.QuestionResponseData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementData;
import com.velnevio.mydefaultpname.tasks.players.PlayerData;
import com.velnevio.mydefaultpname.tiles.Subwidget;
import com.velnevio.mydefaultpname.tiles.TileRow;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreen;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenImageSet;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenProgress;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenWidget;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanner;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBannerData;
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Every public path into the database goes through one instance of this class: the volatile
 * instance field plus the counter below are the only static state, and both are shared by all
 * threads.
 */
public class EventDatabaseHelper extends OrmLiteSqliteOpenHelper {

	// singleton reference to the helper
	private static volatile EventDatabaseHelper instance = null;

	/**
	 * Incremented once per getInstance call, atomically, so concurrent callers each add exactly
	 * one; nothing in this class decrements it.
	 */
	private static final AtomicInteger openCount = new AtomicInteger(0);

	/**
	 * Takes the application context from whatever context is passed, so the helper keeps only a
	 * context whose lifetime matches the process rather than an Activity or Service.
	 */
	public EventDatabaseHelper(Context context) {
		// Arguments are the database file name, a null cursor factory (the default), schema
		// version 127 and the raw ormlite_config resource. That resource holds precomputed table
		// configs, so ORMLite need not read entity annotations at runtime. Raising the version
		// number is what makes Android run onUpgrade on devices that already hold the file.
		super(context.getApplicationContext(), "eventscribe.db",
				null, 127,
				R.raw.ormlite_config);
	}

	// Singleton Access
	public static EventDatabaseHelper getInstance(Context context) {
		// The first null check skips the lock on every call after the helper exists; only the
		// racing first callers ever synchronize.
		if (instance == null) {
			// The class object is the lock, so only one thread at a time can reach the
			// construction below.
			synchronized (EventDatabaseHelper.class) {
				// The second check is needed because two threads may both pass the first check.
				// The one that enters second must see the instance built by the first and not
				// create another. The volatile field guarantees it sees a fully constructed
				// object.
				if (instance == null) {
					// Any later context argument is ignored once this runs: every subsequent
					// caller gets this same helper regardless of which context it passes.
					instance = new EventDatabaseHelper(context
							.getApplicationContext());
				}
			}
		}
		// Counts the creating call too. For example, the first call builds the helper and leaves
		// the count at 1; two more calls from anywhere return the same object and leave it at 3.
		openCount.incrementAndGet();
		return instance;
	}

	/**
	 * Android calls this only when the database file has no stored version, that is, on first open
	 * after install or after the data is cleared. Existing files never reach it, so any table
	 * added here must also be created in onUpgrade.
	 */
	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		// A single try covers all the creates. The first SQLException ends the sequence, is logged
		// below and is not rethrown, so the database opens holding only the tables created before
		// the failing one.
		try {
			// TableUtils.createTable issues a plain CREATE TABLE, so each entity class may appear
			// only once in this list; a second create of the same table would throw and stop
			// everything after it.
			TableUtils.createTable(connectionSource, AttendeeData.class);
			TableUtils.createTable(connectionSource, BoothData.class);
			TableUtils.createTable(connectionSource, CourseData.class);
			TableUtils.createTable(connectionSource, PosterData.class);
			TableUtils.createTable(connectionSource, PresentationData.class);
			TableUtils.createTable(connectionSource, PresenterData.class);
			TableUtils.createTable(connectionSource, ScheduleData.class);
			TableUtils.createTable(connectionSource, SessionData.class);
			TableUtils.createTable(connectionSource, TimeSaver.class);

			TableUtils.createTable(connectionSource, MapData.class);

			TableUtils.createTable(connectionSource, PageData.class);
			TableUtils.createTable(connectionSource, ConfigInfo.class);
			TableUtils.createTable(connectionSource, CoordsData.class);
			TableUtils.createTable(connectionSource, AppUser.class);
			TableUtils.createTable(connectionSource, MessageData.class);
			TableUtils.createTable(connectionSource, PhotoData.class);
			TableUtils.createTable(connectionSource, AccountDetails.class);
			TableUtils.createTable(connectionSource, NotesData.class);
			TableUtils.createTable(connectionSource, TrackData.class);
			TableUtils.createTable(connectionSource, TaskData.class);
			TableUtils.createTable(connectionSource, AchievementData.class);
			TableUtils.createTable(connectionSource, NewsData.class);
			TableUtils
					.createTable(connectionSource, ExhibitorNotesData.class);
			TableUtils.createTable(connectionSource, ExpoScheduleData.class);
			TableUtils.createTable(connectionSource, BitlyData.class);

			TableUtils.createTable(connectionSource, SurveyData.class);
			TableUtils.createTable(connectionSource, QuestionData.class);
			TableUtils.createTable(connectionSource, SyncData.class);

			TableUtils.createTable(connectionSource, SponsorData.class);
			TableUtils.createTable(connectionSource, ReportingData.class);
			TableUtils
					.createTable(connectionSource, BoothSpeakerData.class);
			TableUtils.createTable(connectionSource,
					QuestionResponseData.class);
			TableUtils.createTable(connectionSource, WhoData.class);

			TableUtils.createTable(connectionSource, PlayerData.class);

			TableUtils.createTable(connectionSource, HomeScreenGrid.class);
			TableUtils.createTable(connectionSource, HomeScreenWidget.class);

			TableUtils.createTable(connectionSource, HomeScreenIcon.class);

			TableUtils.createTable(connectionSource, TileRow.class);
			TableUtils.createTable(connectionSource, Subwidget.class);

			TableUtils.createTable(connectionSource, AdView.class);

			TableUtils.createTable(connectionSource, StickyBanner.class);
			TableUtils.createTable(connectionSource, StickyBannerData.class);

			TableUtils.createTable(connectionSource, SponsorScreen.class);
			TableUtils.createTable(connectionSource,
					SponsorScreenImageSet.class);
			TableUtils.createTable(connectionSource,
					SponsorScreenProgress.class);
			TableUtils
					.createTable(connectionSource, SponsorScreenWidget.class);
			// New entities go at the end of this list and also need a matching createTable call in
			// onUpgrade. Without that second call, upgraded installs would never get the table.
			TableUtils.createTable(connectionSource, MeetingData.class);

		} catch (SQLException e) {
			// Logged under the fully qualified class name as the tag. The stack trace goes with it
			// because the helper keeps running after this failure.
			Log.e(EventDatabaseHelper.class.getName(),
					"Unable to create databases", e);
		}

	} // end onCreate()

	/**
	 * The connection source parameter is used for table creation, while the column steps go
	 * through DAOs from daoFor, which come from the helper's own connection source.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource db2,
			int oldVersion, int newVersion) {

		// Each standalone createTable sits in its own try because CREATE TABLE throws when the
		// table already exists. Ignoring the exception lets the upgrade carry on past tables an
		// earlier version already made.
		try {
			TableUtils.createTable(db2, HomeScreenIcon.class);
		} catch (SQLException e) {}

		// Every step is idempotent, so all of them run regardless of the old version
		addColumnIfMissing(daoFor(PresenterData.class), "socialEmail", "PresenterData");
		// Each column step builds a DAO only to borrow its executeRaw; the table is named by the
		// third argument, not by the DAO's class. Trace: on a file made by onCreate at version
		// 127, selecting socialEmail succeeds and nothing changes. On an older file without it,
		// the select throws and the column is added as TEXT.
		addColumnIfMissing(daoFor(PresenterData.class), "twitter", "PresenterData");
		addColumnIfMissing(daoFor(PresenterData.class), "twitterHandler", "PresenterData");
		addColumnIfMissing(daoFor(PresenterData.class), "facebook", "PresenterData");
		addColumnIfMissing(daoFor(PresenterData.class), "linkedIn", "PresenterData");
		addColumnIfMissing(daoFor(PresenterData.class), "instagram", "PresenterData");
		addColumnIfMissing(daoFor(PresenterData.class), "pinterest", "PresenterData");
		addColumnIfMissing(daoFor(PresenterData.class), "youtube", "PresenterData");
		addColumnIfMissing(daoFor(PresenterData.class), "googlePlus", "PresenterData");
		addColumnIfMissing(daoFor(PresenterData.class), "web", "PresenterData");
		addColumnIfMissing(daoFor(PresenterData.class), "web2", "PresenterData");
		addColumnIfMissing(daoFor(PresenterData.class), "blog", "PresenterData");

		// Column name strings must match the column name ORMLite uses for the entity field,
		// because the probe and the ALTER use the string verbatim. A mismatch would add a column
		// the entity never reads while the real one stays missing.
		addColumnIfMissing(daoFor(ConfigInfo.class), "navBackgroundColor", "ConfigInfo");
		addColumnIfMissing(daoFor(ConfigInfo.class), "navForegroundColor", "ConfigInfo");

		addColumnIfMissing(daoFor(ConfigInfo.class), "homeScreenUrl", "ConfigInfo");
		addColumnIfMissing(daoFor(ConfigInfo.class), "homeScreenVersion", "ConfigInfo");

		addColumnIfMissing(daoFor(ConfigInfo.class), "menusJson", "ConfigInfo");

		addColumnIfMissing(daoFor(ConfigInfo.class), "audienceResponseSystem", "ConfigInfo");

		addColumnIfMissing(daoFor(ConfigInfo.class), "altHomeScreenUrl", "ConfigInfo");
		addColumnIfMissing(daoFor(ConfigInfo.class), "dev1HomeScreenUrl", "ConfigInfo");
		addColumnIfMissing(daoFor(ConfigInfo.class), "dev2HomeScreenUrl", "ConfigInfo");

		addColumnIfMissing(daoFor(ConfigInfo.class), "presenterSharingFlag", "ConfigInfo");
		addColumnIfMissing(daoFor(ConfigInfo.class), "presenterSharingUrl", "ConfigInfo");
		addColumnIfMissing(daoFor(ConfigInfo.class), "eventUrl", "ConfigInfo");

		try {
			// HomeScreenGrid and HomeScreenWidget are created before any of their columns are
			// probed below. If a table is absent when addColumnIfMissing runs, both the select and
			// the ALTER fail, and the column step has no effect.
			TableUtils.createTable(db2, HomeScreenGrid.class);
		} catch (SQLException e) {}
		try {
			TableUtils.createTable(db2, HomeScreenWidget.class);
		} catch (SQLException e) {}

		// These steps declare every added column TEXT whatever type the Java field has. A column
		// added this way can therefore differ in declared type from one created fresh by
		// createTable for the same entity.
		addColumnIfMissing(daoFor(PresentationData.class), "sessionEnd", "PresentationData");
		addColumnIfMissing(daoFor(PresentationData.class), "sessionStartUnix", "PresentationData");
		addColumnIfMissing(daoFor(PresentationData.class), "sessionStart", "PresentationData");
		addColumnIfMissing(daoFor(PresentationData.class), "sessionEndUnix", "PresentationData");
		addColumnIfMissing(daoFor(PresentationData.class), "numberSorting", "PresentationData");

		addColumnIfMissing(daoFor(AccountDetails.class), "accountQrCodeBlob", "AccountDetails");
		addColumnIfMissing(daoFor(ConfigInfo.class), "appUserAccessLevels", "ConfigInfo");
		addColumnIfMissing(daoFor(ConfigInfo.class), "appUserAccessMessage", "ConfigInfo");
		addColumnIfMissing(daoFor(ConfigInfo.class), "speakerJson", "ConfigInfo");
		addColumnIfMissing(daoFor(ConfigInfo.class), "presenterJson", "ConfigInfo");
		addColumnIfMissing(daoFor(ConfigInfo.class), "whoJson", "ConfigInfo");

		// Reached after the HomeScreenWidget create attempt above. On an old file lacking that
		// table, createTable builds it with every current field, so these probes all succeed and
		// no ALTER runs.
		addColumnIfMissing(daoFor(HomeScreenWidget.class), "headingBgColor", "HomeScreenWidget");
		addColumnIfMissing(daoFor(HomeScreenWidget.class), "headingIsBold", "HomeScreenWidget");
		addColumnIfMissing(daoFor(HomeScreenWidget.class), "footer", "HomeScreenWidget");
		addColumnIfMissing(daoFor(HomeScreenWidget.class), "footerColor", "HomeScreenWidget");
		addColumnIfMissing(daoFor(HomeScreenWidget.class), "footerBgColor", "HomeScreenWidget");
		addColumnIfMissing(daoFor(HomeScreenWidget.class), "footerIsBold", "HomeScreenWidget");
		addColumnIfMissing(daoFor(HomeScreenWidget.class), "headingFontSize", "HomeScreenWidget");
		addColumnIfMissing(daoFor(AppUser.class), "sharedByPermission", "AppUser");

		addColumnIfMissing(daoFor(HomeScreenWidget.class), "heroImage1", "HomeScreenWidget");
		addColumnIfMissing(daoFor(HomeScreenWidget.class), "heroImage2", "HomeScreenWidget");
		addColumnIfMissing(daoFor(HomeScreenWidget.class), "heroImage3", "HomeScreenWidget");

		addColumnIfMissing(daoFor(HomeScreenWidget.class), "grabBagJsonProd", "HomeScreenWidget");
		addColumnIfMissing(daoFor(HomeScreenWidget.class), "grabBagJsonAlt", "HomeScreenWidget");
		addColumnIfMissing(daoFor(HomeScreenWidget.class), "grabBagJsonDev1", "HomeScreenWidget");
		addColumnIfMissing(daoFor(HomeScreenWidget.class), "grabBagJsonDev2", "HomeScreenWidget");

		// gridType and grabBagWidgetId depend on HomeScreenGrid, which was created earlier in this
		// method if it was missing.
		addColumnIfMissing(daoFor(HomeScreenGrid.class), "gridType", "HomeScreenGrid");
		addColumnIfMissing(daoFor(HomeScreenGrid.class), "grabBagWidgetId", "HomeScreenGrid");
		try {
			// TileRow and Subwidget are created before the Subwidget headingLocation step further
			// down, so that probe has a table to query.
			TableUtils.createTable(db2, TileRow.class);
		} catch (SQLException e) {}
		try {
			TableUtils.createTable(db2, Subwidget.class);
		} catch (SQLException e) {}

		addColumnIfMissing(daoFor(HomeScreenWidget.class), "isBgImageGradOn", "HomeScreenWidget");
		addColumnIfMissing(daoFor(HomeScreenWidget.class), "accessibilityLabel", "HomeScreenWidget");
		addColumnIfMissing(daoFor(PresentationData.class), "trackBG", "PresentationData");
		addColumnIfMissing(daoFor(PresentationData.class), "trackFG", "PresentationData");
		addColumnIfMissing(daoFor(PresentationData.class), "badges", "PresentationData");

		// addedToContacts is added to two tables with two calls, one per table name; each table is
		// probed separately.
		addColumnIfMissing(daoFor(PresenterData.class), "addedToContacts", "PresenterData");

		addColumnIfMissing(daoFor(PosterData.class), "addedToContacts", "PosterData");

		addColumnIfMissing(daoFor(Subwidget.class), "headingLocation", "Subwidget");
		addColumnIfMissing(daoFor(HomeScreenWidget.class), "iconJustification", "HomeScreenWidget");

		addColumnIfMissing(daoFor(AccountDetails.class), "posterQualitySet", "AccountDetails");
		addColumnIfMissing(daoFor(AccountDetails.class), "posterQuality", "AccountDetails");
		addColumnIfMissing(daoFor(ConfigInfo.class), "faq", "ConfigInfo");

		addColumnIfMissing(daoFor(HomeScreenWidget.class), "landscapeImage", "HomeScreenWidget");
		addColumnIfMissing(daoFor(HomeScreenWidget.class), "portraitImage", "HomeScreenWidget");
		addColumnIfMissing(daoFor(HomeScreenWidget.class), "isFullScreen", "HomeScreenWidget");
		addColumnIfMissing(daoFor(HomeScreenWidget.class), "unixStartCol", "HomeScreenWidget");
		addColumnIfMissing(daoFor(HomeScreenWidget.class), "subwidgetForegroundColor", "HomeScreenWidget");
		addColumnIfMissing(daoFor(HomeScreenWidget.class), "subwidgetBackgroundColor", "HomeScreenWidget");
		addColumnIfMissing(daoFor(HomeScreenWidget.class), "isDaysDisplayed", "HomeScreenWidget");
		addColumnIfMissing(daoFor(HomeScreenWidget.class), "isHoursDisplayed", "HomeScreenWidget");
		addColumnIfMissing(daoFor(HomeScreenWidget.class), "isMinutesDisplayed", "HomeScreenWidget");
		addColumnIfMissing(daoFor(HomeScreenWidget.class), "isSecondsDisplayed", "HomeScreenWidget");
		addColumnIfMissing(daoFor(HomeScreenWidget.class), "roundMode", "HomeScreenWidget");
		addColumnIfMissing(daoFor(HomeScreenWidget.class), "headingShadow", "HomeScreenWidget");
		addColumnIfMissing(daoFor(ConfigInfo.class), "eventJson", "ConfigInfo");
		addColumnIfMissing(daoFor(ConfigInfo.class), "appUserJson", "ConfigInfo");
		addColumnIfMissing(daoFor(ConfigInfo.class), "boothJson", "ConfigInfo");
		addColumnIfMissing(daoFor(ConfigInfo.class), "expoHubJson", "ConfigInfo");
		addColumnIfMissing(daoFor(PresenterData.class), "harvesterId", "PresenterData");
		addColumnIfMissing(daoFor(HomeScreenWidget.class), "accessLevel", "HomeScreenWidget");
		addColumnIfMissing(daoFor(HomeScreenWidget.class), "accessLevelErrorMessage", "HomeScreenWidget");

		addColumnIfMissing(daoFor(HomeScreenWidget.class), "eventIdToLoad", "HomeScreenWidget");
		addColumnIfMissing(daoFor(ConfigInfo.class), "presentationNumberFormat", "ConfigInfo");

		try {
			// AdView needs no column steps afterwards, because a table made here already has every
			// current field.
			TableUtils.createTable(db2, AdView.class);
		} catch (SQLException e) {}
		addColumnIfMissing(daoFor(PresentationData.class), "custom1", "PresentationData");
		addColumnIfMissing(daoFor(PresentationData.class), "custom2", "PresentationData");
		addColumnIfMissing(daoFor(PresentationData.class), "custom3", "PresentationData");
		addColumnIfMissing(daoFor(PresentationData.class), "custom4", "PresentationData");
		addColumnIfMissing(daoFor(PresentationData.class), "custom5", "PresentationData");
		addColumnIfMissing(daoFor(PresentationData.class), "category", "PresentationData");
		addColumnIfMissing(daoFor(PresentationData.class), "sessionType", "PresentationData");
		addColumnIfMissing(daoFor(HomeScreenWidget.class), "field", "HomeScreenWidget");
		addColumnIfMissing(daoFor(ConfigInfo.class), "byDaySorting", "ConfigInfo");

		try {
			// StickyBanner and StickyBannerData are each created in their own try, so an existing
			// StickyBanner table does not prevent the StickyBannerData attempt.
			TableUtils.createTable(db2, StickyBanner.class);
		} catch (SQLException e) {}
		try {
			TableUtils.createTable(db2, StickyBannerData.class);
		} catch (SQLException e) {}
		// The ten numbered custom columns on AccountDetails are independent calls; a failure on
		// one does not affect the next, because addColumnIfMissing swallows its own exceptions.
		addColumnIfMissing(daoFor(AccountDetails.class), "custom1", "AccountDetails");
		addColumnIfMissing(daoFor(AccountDetails.class), "custom2", "AccountDetails");
		addColumnIfMissing(daoFor(AccountDetails.class), "custom3", "AccountDetails");
		addColumnIfMissing(daoFor(AccountDetails.class), "custom4", "AccountDetails");
		addColumnIfMissing(daoFor(AccountDetails.class), "custom5", "AccountDetails");
		addColumnIfMissing(daoFor(AccountDetails.class), "custom6", "AccountDetails");
		addColumnIfMissing(daoFor(AccountDetails.class), "custom7", "AccountDetails");
		addColumnIfMissing(daoFor(AccountDetails.class), "custom8", "AccountDetails");
		addColumnIfMissing(daoFor(AccountDetails.class), "custom9", "AccountDetails");
		addColumnIfMissing(daoFor(AccountDetails.class), "custom10", "AccountDetails");
		addColumnIfMissing(daoFor(AccountDetails.class), "accountAssocID", "AccountDetails");
		addColumnIfMissing(daoFor(AccountDetails.class), "accountRegID", "AccountDetails");
		addColumnIfMissing(daoFor(AccountDetails.class), "attendeeProfileAnswers", "AccountDetails");

		try {
			// These four creates share one try, so the first one that throws ends the block. On a
			// file that already has SponsorScreen, the other three sponsor-screen tables are not
			// attempted here.
			TableUtils.createTable(db2, SponsorScreen.class);
			TableUtils.createTable(db2, SponsorScreenImageSet.class);
			TableUtils.createTable(db2, SponsorScreenProgress.class);
			TableUtils.createTable(db2, SponsorScreenWidget.class);
		} catch (SQLException e) {}
		addColumnIfMissing(daoFor(ConfigInfo.class), "sessionNumberFormat", "ConfigInfo");
		addColumnIfMissing(daoFor(ConfigInfo.class), "showPresentationAbstractBanner", "ConfigInfo");
		addColumnIfMissing(daoFor(ScheduleData.class), "pdfToken", "ScheduleData");
		addColumnIfMissing(daoFor(ScheduleData.class), "pdfUrl", "ScheduleData");

		addColumnIfMissing(daoFor(ConfigInfo.class), "killTraffic", "ConfigInfo");
		addColumnIfMissing(daoFor(ConfigInfo.class), "photoLabel", "ConfigInfo");
		addColumnIfMissing(daoFor(ConfigInfo.class), "messagingLabel", "ConfigInfo");
		addColumnIfMissing(daoFor(ConfigInfo.class), "arsUrl", "ConfigInfo");
		addColumnIfMissing(daoFor(ConfigInfo.class), "presJson", "ConfigInfo");
		addColumnIfMissing(daoFor(ConfigInfo.class), "glanceRooms", "ConfigInfo");
		addColumnIfMissing(daoFor(ConfigInfo.class), "appUserDataZip", "ConfigInfo");
		addColumnIfMissing(daoFor(ConfigInfo.class), "attendeeZip", "ConfigInfo");
		addColumnIfMissing(daoFor(ConfigInfo.class), "suppressShareSlides", "ConfigInfo");

		addColumnIfMissing(daoFor(HomeScreenWidget.class), "title", "HomeScreenWidget");
		addColumnIfMissing(daoFor(HomeScreenWidget.class), "isTitleBold", "HomeScreenWidget");
		addColumnIfMissing(daoFor(HomeScreenWidget.class), "titleFontSize", "HomeScreenWidget");

		addColumnIfMissing(daoFor(PresentationData.class), "multiTracks", "PresentationData");

		addColumnIfMissing(daoFor(HomeScreenWidget.class), "isList", "HomeScreenWidget");

		addColumnIfMissing(daoFor(ConfigInfo.class), "hamburgerLabels", "ConfigInfo");

		// The name is passed unquoted into the SQL text in both the probe and the ALTER, exactly
		// as written here.
		addColumnIfMissing(daoFor(HomeScreenWidget.class), "IS_PHONE_RESCALE_ALLOWED", "HomeScreenWidget");
		addColumnIfMissing(daoFor(AppUser.class), "custom1", "AppUser");
		addColumnIfMissing(daoFor(AppUser.class), "custom2", "AppUser");
		addColumnIfMissing(daoFor(AppUser.class), "custom3", "AppUser");
		addColumnIfMissing(daoFor(AppUser.class), "custom4", "AppUser");
		addColumnIfMissing(daoFor(AppUser.class), "custom5", "AppUser");
		addColumnIfMissing(daoFor(AppUser.class), "custom6", "AppUser");
		addColumnIfMissing(daoFor(AppUser.class), "custom7", "AppUser");
		addColumnIfMissing(daoFor(AppUser.class), "custom8", "AppUser");
		addColumnIfMissing(daoFor(AppUser.class), "custom9", "AppUser");
		addColumnIfMissing(daoFor(AppUser.class), "custom10", "AppUser");
		addColumnIfMissing(daoFor(BoothData.class), "nameSort", "BoothData");
		addColumnIfMissing(daoFor(BoothData.class), "coExhibitor", "BoothData");
		addColumnIfMissing(daoFor(HomeScreenWidget.class), "sponsorScreenId", "HomeScreenWidget");
		addColumnIfMissing(daoFor(HomeScreenGrid.class), "stickyBannerId", "HomeScreenGrid");

		try {
			// MeetingData is created immediately before its own column steps. On a file without
			// the table, createTable includes startUnix and endUnix, both probes succeed, and the
			// ALTERs are skipped.
			TableUtils.createTable(db2, MeetingData.class);
		} catch (SQLException e) {}
		addColumnIfMissing(daoFor(MeetingData.class), "startUnix", "MeetingData");
		addColumnIfMissing(daoFor(MeetingData.class), "endUnix", "MeetingData");

		addColumnIfMissing(daoFor(BoothData.class), "internalSearchField", "BoothData");
		// Last step of the upgrade. Columns for new entity fields are appended below it in the
		// same style, since every step runs on every upgrade.
		addColumnIfMissing(daoFor(PresentationData.class), "pdfUnlockCodes", "PresentationData");

	} // end onUpgrade



	/**
	 * Gets its answer only from whether a query throws: a successful select means the column
	 * exists. Both names are concatenated into raw SQL, so callers must pass plain identifiers.
	 */
	private static void addColumnIfMissing(Dao dao, String colName, String tableName) {
		try {
			// Any exception here counts as "column missing", including a missing table. In that
			// case the ALTER below also fails and is ignored, so the call does nothing.
			dao.executeRaw("select " + colName + " from " + tableName + ";");
		} catch (Exception e) {
			// Column missing, add it
			try {
				// The table name is backtick-quoted and the column name is not. The new column is
				// always TEXT with no default, so existing rows read it as NULL.
				dao.executeRaw("ALTER TABLE `"+tableName+"` ADD COLUMN "+ colName + " TEXT;");
			} catch (Exception re) {
			}
		}
	}

	/**
	 * Casts ORMLite's DAO to whatever DAO type the caller assigns the result to. The cast is
	 * unchecked, so a wrong target type fails only when the returned object is used.
	 */
	public final <D extends Dao<T, ?>, T> D daoFor(Class<T> clazz) {
		D theDao = null;
		try {
			// getDao takes the entity class and returns the DAO for it, built on this helper's
			// connection source.
			theDao = (D)this.getDao(clazz);
		} catch (SQLException e) {
			// Wraps the checked SQLException so callers such as onUpgrade need no try block. An
			// error here ends the whole upgrade, unlike the failures that addColumnIfMissing
			// swallows.
			throw new RuntimeException(e);
		}
		return theDao;
	}

	/**
	 * The shared helper is never closed; closing is a no-op.
	 */
	@Override
	public void close() {
	}


}
