package com.velnevio.mydefaultpname.reporting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.StatFs;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.dataset.NotesData;
import com.velnevio.mydefaultpname.messages.MessageData;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.PrefsUtils;

import java.sql.SQLException;

/**
 * Usage figures of one account's event, read from the event database and the device, for the stats push
 * (Analytics), the usage report (Settings) and the rate-app prompt (Home). Counts are 0 when a query fails.
 */
public class ReportingStats {

	private final EventDatabaseHelper db;
	private final String eventId;

	public ReportingStats(AccountDetails account, EventDatabaseHelper db) {
		this.db = db;
		this.eventId = account.getAppEventID();
	}

	/** The rows of the type in this event, narrowed by an extra column = value when column is not null. */
	private long count(Class<?> type, String column, Object value) {
		try {
			Dao<?, ?> dao = db.daoFor(type);
			QueryBuilder<?, ?> query = dao.queryBuilder();
			if (column == null) {
				query.where().eq("appEventID", eventId);
			} else {
				query.where().eq("appEventID", eventId).and().eq(column, value);
			}
			return query.countOf();
		} catch (SQLException e) {
			return 0;
		}
	}

	/** Records of this kind in the reporting table (views saved by ReportingSaveService). */
	private long reported(String dataType) {
		return count(ReportingData.class, "dataType", dataType);
	}

	/** Time spent in the event (TimeSaver rows). */
	public long getActiveSeconds() {
		try {
			return db.daoFor(TimeSaver.class).queryRawValue("SELECT SUM(seconds) FROM TimeSaver WHERE appEventID = ?", eventId);
		} catch (SQLException e) {
			return 0;
		}
	}

	public long getMinutesUsed() {
		return getActiveSeconds() / 60;
	}

	/** Times the event was opened (TimeSaver rows). */
	public long getSigningsCount() {
		return count(TimeSaver.class, null, null);
	}

	/** Messages and alerts received. */
	public long getAlertsCount() {
		return count(MessageData.class, null, null);
	}

	/** Slides with a typed note. */
	public long getNoteCount() {
		try {
			Dao<NotesData, ?> dao = db.daoFor(NotesData.class);
			return dao.queryBuilder().where().eq("appEventID", eventId).and().isNotNull("notesText").and().ne("notesText", "").countOf();
		} catch (SQLException e) {
			return 0;
		}
	}

	/** Strokes drawn on slides (points that end a stroke, on this event's notes). */
	public long getAnnotationCount() {
		try {
			Dao<NotesData, ?> notes = db.daoFor(NotesData.class);
			QueryBuilder<NotesData, ?> eventNotes = notes.queryBuilder().selectColumns("id");
			eventNotes.where().eq("appEventID", eventId);
			Dao<CoordsData, ?> coords = db.daoFor(CoordsData.class);
			return coords.queryBuilder().where().eq("endSegment", true).and().in("notesData_id", eventNotes).countOf();
		} catch (SQLException e) {
			return 0;
		}
	}

	public long getSlideViewCount() {
		return reported("SlideViewsData");
	}

	public long getPresentationViewCount() {
		return reported("PresentationViewsData");
	}

	/** Taps on the home screen's sponsor widgets. */
	public long getMainScreenAdClickCount() {
		return reported("WidgetViewsData");
	}

	/** Bookmarked presentations. */
	public long getFavoriteCount() {
		return count(PresentationData.class, "bookmarked", "1");
	}

	/** Presentations with downloaded slides or audio. */
	public long getSlideDownloadCount() {
		try {
			return db.daoFor(PresentationData.class).queryBuilder().where().eq("appEventID", eventId).and().gt("filesize", 0).countOf();
		} catch (SQLException e) {
			return 0;
		}
	}

	/** Presentations and posters with downloaded files. */
	public long getDownloadCount() {
		try {
			return getSlideDownloadCount()
					+ db.daoFor(PosterData.class).queryBuilder().where().eq("appEventID", eventId).and().gt("filesize", 0).countOf();
		} catch (SQLException e) {
			return 0;
		}
	}

	private static PackageInfo packageInfo() {
		EventScribeApplication app = EventScribeApplication.getInstance();
		try {
			return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public String getAppVersion() {
		return packageInfo().versionName;
	}

	public int getAppBuild() {
		return packageInfo().versionCode;
	}

	/** The layout version of the event's home screen. */
	public int getEventVersion() {
		ConfigInfo config = EventScribeApplication.getConfigInfo();
		return config == null ? 0 : config.getHomeScreenVersion();
	}

	/** The version of the exhibitor data last downloaded ("-1" when none). */
	public String getDataVersion() {
		return PrefsUtils.getString("exhibitorZip" + eventId);
	}

	public String getDeviceModel() {
		return Build.MODEL;
	}

	public String getScreenResolution() {
		DisplayMetrics metrics = EventScribeApplication.getInstance().getResources().getDisplayMetrics();
		return metrics.widthPixels + "x" + metrics.heightPixels;
	}

	/** Free bytes of the app's storage. */
	public long getFreeSpace() {
		StatFs stat = new StatFs(EventScribeApplication.getInstance().getFilesDir().getPath());
		return stat.getAvailableBytes();
	}

	public long getTotalSpace() {
		StatFs stat = new StatFs(EventScribeApplication.getInstance().getFilesDir().getPath());
		return stat.getTotalBytes();
	}

	public static String getDeviceId() {
		return Settings.Secure.getString(EventScribeApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getDeviceType() {
		return DeviceUtils.isTablet() ? "Tablet" : "Phone";
	}

	/** The device's push registration id ("-1" when not registered). */
	public String getExtraDeviceId() {
		return PrefsUtils.getString("gcmRegistrationId");
	}
}
