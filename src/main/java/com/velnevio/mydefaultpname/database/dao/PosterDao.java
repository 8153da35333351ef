/*
 * Runs the poster list queries. Each public search turns its order, text and filters into
 * QueryParams through params, then query reads the PosterData rows through the helper's DAO.
 * searchHappeningNow and searchDownloaded filter those results further in memory, by the clock and
 * by the image files on disk. The distinct lookups return one row per non-empty value of a column,
 * for building the filter choices.
 */
package com.velnevio.mydefaultpname.database.dao;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Poster queries. Filters are column = value pairs; a search text matches the title, number or presenter.
 */
public final class PosterDao {

	/**
	 * Each of these columns gets an orWhereLike condition with the trimmed search text.
	 */
	private static final String[] SEARCH_COLUMNS = { "posterTitle", "posterNumber", "posterPresenterName" };
	/**
	 * The presenter's full, first and last name columns, used by searchByPresenter in place of
	 * SEARCH_COLUMNS.
	 */
	private static final String[] PRESENTER_COLUMNS = { "posterPresenterName", "posterPresenterFirstName",
			"posterPresenterLastname" };

	private PosterDao() {
	}

	/** Posters matching the filters and the text, in the given order (null: unordered) */
	public static List<PosterData> search(EventDatabaseHelper helper, String orderBy, CharSequence text,
			Map<String, String> filters) throws SQLException {
		return query(helper, params(orderBy, text, SEARCH_COLUMNS, filters));
	}

	/** Posters with a presenter, the text matching the presenter's name */
	public static List<PosterData> searchByPresenter(EventDatabaseHelper helper, String orderBy, CharSequence text,
			Map<String, String> filters) throws SQLException {
		// The two whereNotEquals conditions leave out posters whose presenter name is null or
		// empty, on top of the text and filter conditions.
		return query(helper, params(orderBy, text, PRESENTER_COLUMNS, filters).whereNotEquals("posterPresenterName", null)
				.whereNotEquals("posterPresenterName", ""));
	}

	/** Posters shown right now: started, and not past their end time */
	public static List<PosterData> searchHappeningNow(EventDatabaseHelper helper, String orderBy, CharSequence text,
			Map<String, String> filters) throws SQLException {
		// Seconds since the epoch, the same unit as posterStartTimeUNIX, so the two compare
		// directly.
		long now = System.currentTimeMillis() / 1000;
		List<PosterData> result = new ArrayList<PosterData>();
		for (PosterData poster : search(helper, orderBy, text, filters)) {
			try {
				long start = Long.parseLong(poster.getPosterStartTimeUNIX());
				// Running means now lies in the closed range from start to start plus the
				// time-of-day span. For example, start 1000 with "9:00 AM" to "10:30 AM" gives
				// 1000 to 6400. An end earlier than the start gives a negative span, so that
				// poster never counts.
				if (start <= now && now <= start + duration(poster.getStartTime(), poster.getEndTime())) {
					result.add(poster);
				}
			} catch (NumberFormatException e) {
				// no start time: not running now
			} catch (ParseException e) {
				// no readable end time: not running now
			}
		}
		return result;
	}

	/** Posters whose image is downloaded at the account's poster quality */
	public static List<PosterData> searchDownloaded(EventDatabaseHelper helper, AccountDetails account,
			CharSequence text, Map<String, String> filters) throws SQLException {
		ConfigInfo config = Conference.getConference(account.getAppEventID()).getConfig();
		List<PosterData> result = new ArrayList<PosterData>();
		// The title order is fixed here and is case-insensitive.
		for (PosterData poster : search(helper, "posterTitleSorting COLLATE NOCASE", text, filters)) {
			// Only posters whose image is present at the account's quality are kept, and
			// calculateDownloadedFiles is run on each one before it is returned.
			if (poster.posterDownloaded(config, account.getPosterQuality())) {
				poster.calculateDownloadedFiles(config, account.getPosterQuality());
				result.add(poster);
			}
		}
		return result;
	}

	/** One poster of each date of the event, by date */
	public static List<PosterData> getPosterDates(EventDatabaseHelper helper, Conference conference) throws SQLException {
		// Groups by the date text but orders the groups by posterStartTimeUNIX rather than by that
		// text.
		return distinct(helper, conference, "posterDate", "posterStartTimeUNIX");
	}

	public static List<PosterData> getTracks(EventDatabaseHelper helper, Conference conference) throws SQLException {
		return distinct(helper, conference, "posterTrack", "posterTrack COLLATE NOCASE");
	}

	public static List<PosterData> getSessions(EventDatabaseHelper helper, Conference conference) throws SQLException {
		return distinct(helper, conference, "posterSessionName", "posterSessionName COLLATE NOCASE");
	}

	public static List<PosterData> getTopics(EventDatabaseHelper helper, Conference conference) throws SQLException {
		return distinct(helper, conference, "topic", "topic COLLATE NOCASE");
	}

	private static List<PosterData> distinct(EventDatabaseHelper helper, Conference conference, String column,
			String orderBy) throws SQLException {
		// Limits the rows to the conference's event, drops null and empty values of the column,
		// and groups by it so each value appears once.
		QueryParams params = new QueryParams().put("appEventID", conference.getEventId())
				.whereNotEquals(column, null).whereNotEquals(column, "").groupBy(column).orderBy(orderBy);
		return query(helper, params);
	}

	private static QueryParams params(String orderBy, CharSequence text, String[] textColumns, Map<String, String> filters) {
		QueryParams params = new QueryParams();
		for (Map.Entry<String, String> e : filters.entrySet()) {
			params.put(e.getKey(), e.getValue());
		}
		// Null or whitespace-only text adds no text condition, so only the filters restrict the
		// rows.
		if (text != null && StringUtils.isNotEmpty(text.toString().trim())) {
			for (String column : textColumns) {
				params.orWhereLike(column, text.toString().trim());
			}
		}
		// A null or empty orderBy leaves the query without an order.
		if (StringUtils.isNotEmpty(orderBy)) {
			params.orderBy(orderBy);
		}
		return params;
	}

	private static List<PosterData> query(EventDatabaseHelper helper, QueryParams params) throws SQLException {
		Dao<PosterData, String> dao = helper.daoFor(PosterData.class);
		return params.apply(dao.queryBuilder()).query();
	}

	/** Seconds from the start to the end time of the day, e.g. "9:00 AM" to "10:30 AM" */
	private static long duration(String startTime, String endTime) throws ParseException {
		// Missing times raise the same ParseException as unreadable ones, so the single catch in
		// searchHappeningNow covers both.
		if (startTime == null || endTime == null) {
			throw new ParseException("No time", 0);
		}
		// Locale.US fixes the AM/PM markers. Both times parse onto the same default day, so "9:00
		// AM" to "10:30 AM" gives 5400.
		SimpleDateFormat format = new SimpleDateFormat("h:mm a", Locale.US);
		return (format.parse(endTime.trim()).getTime() - format.parse(startTime.trim()).getTime()) / 1000;
	}
}
