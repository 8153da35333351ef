/*
 * Reads and writes the event's presentation rows through the inherited dao and wraps results as
 * Presentation objects in a PresentationList. Most searches go through params, which turns caller
 * filters, free text and a sort into a QueryParams, and list, which runs it; two searches then
 * filter the rows in memory by time or by presenter schedule. A bookmark change is written to the
 * row and handed back to the caller as an unstarted SyncManager.
 */
package com.velnevio.mydefaultpname.presentations;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;
import com.velnevio.mydefaultpname.dataset.ScheduleData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncManager;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The presentations of one event, as Presentation wrappers.
 * Search filters are column = value pairs; a search text matches any of {@link #searchFields}.
 */
public class PresentationManager extends DataSource<PresentationData, String> {

	/** Columns a search text is matched against */
	public static final String[] searchFields = { "presentationTitle", "presentationNumber", "authorsDisplay",
			"presenters" };

	/**
	 * The start is cast to an integer so times sort by number, not text: as text "999" would come
	 * after "1000"; equal times fall back to the title.
	 */
	private static final String BY_TIME = "CAST(presentationTimeStartUNIX AS INTEGER), presentationTitleSorting COLLATE NOCASE";
	private static final String BY_TITLE = "presentationTitleSorting COLLATE NOCASE";
	/** sessionName of presentations without a session */
	private static final String NO_SESSION = "NoNoNoDataDataData";

	private final Conference conference;

	public PresentationManager(Context context, Conference conference) {
		super(EventDatabaseHelper.getInstance(context), PresentationData.class);
		this.conference = conference;
	}

	/** The presentation with its slide, audio and PDF values taken from the schedule, or null */
	public Presentation getPresentation(String id) {
		try {
			// A missing id gives null rather than an exception.
			PresentationData data = dao.queryForId(id);
			if (data == null) {
				return null;
			}
			Presentation presentation = new Presentation(data, conference);
			presentation.initPresentationValues();
			return presentation;
		} catch (SQLException e) {
			// A database error also ends in null, so callers cannot tell a failure from a missing
			// presentation.
			Log.e(getClass().getName(), "Presentation lookup failed", e);
			return null;
		}
	}

	public void update(Presentation presentation) {
		try {
			dao.update(presentation.getPresentationData());
		} catch (SQLException e) {
			Log.e(getClass().getName(), "Presentation update failed", e);
		}
	}

	/** Toggles, stores and queues the presentation's bookmark ("PresentationData"); the caller starts or closes the returned queue */
	public SyncManager toggleBookmark(Presentation presentation) {
		// The toggle must come first: both the stored row and the post data built below carry the
		// new state.
		presentation.toggleBookmark();
		update(presentation);
		SyncData sync = new SyncData();
		sync.setDataId(presentation.getId());
		sync.setDataType("PresentationData");
		sync.setPostData(presentation.getSyncPostData());
		// The item is only queued here; nothing is sent until the caller starts the manager.
		SyncManager syncManager = new SyncManager(EventScribeApplication.getInstance(), conference);
		syncManager.addSyncData(sync);
		return syncManager;
	}

	/** Reloads the presentation's row, e.g. before toggling its bookmark */
	public void refresh(Presentation presentation) {
		try {
			dao.refresh(presentation.getPresentationData());
		} catch (SQLException e) {
			Log.e(getClass().getName(), "Presentation refresh failed", e);
		}
	}

	public PresentationList search(String sort, CharSequence text, Map<String, String> filters) throws SQLException {
		return list(params(filters, text, sort));
	}

	/** Presentations with a video */
	public PresentationList searchVideos(CharSequence text, Map<String, String> filters) throws SQLException {
		// The sort is always by title, whatever the caller uses elsewhere; urlVideo is tested
		// against both null and the empty string.
		return list(params(filters, text, BY_TITLE).whereNotEquals("urlVideo", null).whereNotEquals("urlVideo", ""));
	}

	/** Presentations running now */
	public PresentationList searchHappeningNow(String sort, CharSequence text, Map<String, String> filters)
			throws SQLException {
		// Seconds, to compare with the UNIX start and end values; both ends are inclusive.
		long now = System.currentTimeMillis() / 1000;
		PresentationList result = new PresentationList(conference);
		for (Presentation p : list(params(filters, text, sort))) {
			try {
				// A presentation with a start or end that is not a number is skipped, not treated
				// as an error.
				if (Long.parseLong(p.getStartUnix()) <= now && now <= Long.parseLong(p.getEndUnix())) {
					result.add(p);
				}
			} catch (NumberFormatException e) {
				// no valid times: not running now
			}
		}
		return result;
	}

	public PresentationList searchBookmarked(CharSequence text, Map<String, String> filters) throws SQLException {
		// Always sorted by time, and only rows whose bookmarked column is "1".
		return list(params(filters, text, BY_TIME).put("bookmarked", "1"));
	}

	/** Presentations the presenter is scheduled for */
	public PresentationList searchByPresenter(String presenterId, CharSequence text, Map<String, String> filters)
			throws SQLException {
		Dao<ScheduleData, Integer> schedules = helper.getDao(ScheduleData.class);
		Set<String> ids = new HashSet<String>();
		// Presentation ids from the presenter's schedule rows; the set removes duplicates when a
		// presenter appears more than once for the same presentation.
		for (ScheduleData row : schedules.queryBuilder().where().eq("schedulePresenterID", presenterId).query()) {
			ids.add(row.getSchedulePresentationID());
		}
		PresentationList result = new PresentationList(conference);
		// The full filtered list is loaded and then narrowed in memory, so the time order of the
		// query is kept.
		for (Presentation p : list(params(filters, text, BY_TIME))) {
			if (ids.contains(p.getId())) {
				result.add(p);
			}
		}
		return result;
	}

	/** Presentations that have a number */
	public PresentationList searchByNumber(String sort, CharSequence text, Map<String, String> filters)
			throws SQLException {
		return list(params(filters, text, sort).whereNotEquals("presentationNumber", null)
				.whereNotEquals("presentationNumber", ""));
	}

	/**
	 * The presentations of a day; those of a session are shown as one row for the session
	 * (a row without id), placed where its first presentation is.
	 */
	public PresentationList searchSessionsByDay(String date, String course, CharSequence text,
			boolean bookmarkedOnly, String byDaySorting, Conference conf) throws SQLException {
		// Only rows of this event, the given date and schedule code P; the course and bookmark
		// conditions are added only when asked for.
		QueryParams params = new QueryParams().put("appEventID", conf.getEventId()).put("presentationDate", date)
				.put("scheduleCode", Presentation.SCHEDULE_CODE_P);
		if (StringUtils.isNotEmpty(course)) {
			params.put("courseName", course);
		}
		if (bookmarkedOnly) {
			params.put("bookmarked", "1");
		}
		addText(params, text);
		// Sorting is by time only when byDaySorting is "1"; any other value, null included, sorts
		// by title.
		params.orderBy("1".equals(byDaySorting) ? BY_TIME : BY_TITLE);

		PresentationList result = new PresentationList(conf);
		Set<String> sessions = new HashSet<String>();
		for (PresentationData row : params.apply(dao.queryBuilder()).query()) {
			// A row counts as part of a session only when it has a session id and name, the name
			// is not the no-session marker and differs from the row's own title.
			boolean inSession = StringUtils.isNotEmpty(row.getSessionID()) && StringUtils.isNotEmpty(row.getSessionName())
					&& !NO_SESSION.equals(row.getSessionName()) && !row.getSessionName().equals(row.getTitle());
			if (!inSession) {
				result.add(new Presentation(row, conf));
			} else if (sessions.add(row.getSessionID())) {
				result.add(new Presentation(row.toSessionRow(), conf));
			}
		}
		return result;
	}

	/** One presentation per track name */
	public Iterable<Presentation> getPresentationsByTrack() throws SQLException {
		return distinct("trackName", "trackName COLLATE NOCASE");
	}

	/** One presentation per course name */
	public Iterable<Presentation> getPresentationsByCourse() throws SQLException {
		return distinct("courseName", "courseName COLLATE NOCASE");
	}

	/** One presentation per day, by time */
	public Iterable<Presentation> getPresentationsByDate() throws SQLException {
		// Each day is ordered by the earliest start time among its presentations.
		return distinct("presentationDate", "MIN(CAST(presentationTimeStartUNIX AS INTEGER))");
	}

	/** The distinct values of a column; with multi the values are comma-separated lists */
	public List<String> getFieldValues(String column, boolean multi) throws SQLException {
		List<String> values = new ArrayList<String>();
		// Null values are kept in this list; in the multi case they are skipped below.
		for (String[] row : dao.queryRaw("select distinct " + column + " from PresentationData where appEventID = ? order by 1",
				conference.getEventId()).getResults()) {
			values.add(row[0]);
		}
		if (!multi) {
			return values;
		}
		// Parts are trimmed and deduplicated ignoring case, so "Surgery, Cardiology" and
		// "cardiology" give Cardiology and Surgery once each, in that order; the spelling seen
		// first is kept.
		Set<String> split = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
		for (String value : values) {
			if (value != null) {
				for (String part : value.split(",")) {
					split.add(part.trim());
				}
			}
		}
		return new ArrayList<String>(split);
	}

	private PresentationList distinct(String column, String order) throws SQLException {
		QueryBuilder<PresentationData, String> builder = dao.queryBuilder();
		// Only the grouped column is selected, and null or empty values are left out, so each
		// returned presentation stands for one value of the column.
		builder.selectColumns(column).groupBy(column).orderByRaw(order).where().eq("appEventID", conference.getEventId())
				.and().isNotNull(column).and().ne(column, "");
		return new PresentationList(builder.query(), conference);
	}

	private PresentationList list(QueryParams params) throws SQLException {
		return new PresentationList(params.apply(dao.queryBuilder()).query(), conference);
	}

	private static QueryParams params(Map<String, String> filters, CharSequence text, String sort) {
		QueryParams params = new QueryParams();
		for (Map.Entry<String, String> e : filters.entrySet()) {
			// Each filter becomes a column equals value pair.
			params.put(e.getKey(), e.getValue());
		}
		addText(params, text);
		// A null or empty sort leaves the order to the query defaults.
		if (StringUtils.isNotEmpty(sort)) {
			params.orderBy(sort);
		}
		return params;
	}

	private static void addText(QueryParams params, CharSequence text) {
		// Text that is only spaces adds no condition; otherwise the trimmed text is tested with
		// orWhereLike against each search field.
		if (text != null && StringUtils.isNotEmpty(text.toString().trim())) {
			for (String field : searchFields) {
				params.orWhereLike(field, text.toString().trim());
			}
		}
	}
}
