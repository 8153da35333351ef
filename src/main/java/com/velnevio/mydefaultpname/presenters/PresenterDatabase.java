/*
 * Queries the PresenterData table through the DataSource base class; the conference given at
 * construction scopes lookups by id and by presentation. A presentation's presenters come from
 * ScheduleData rows, sorted by presenter order, with each row resolved to a presenter in turn. The
 * find* filter methods return the distinct, non-blank values of one column under the caller's
 * query params, sorted case-insensitively. Callers close the instance after use, as Presenter and
 * PresenterScanHandler do.
 */
package com.velnevio.mydefaultpname.presenters;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;
import com.velnevio.mydefaultpname.dataset.ScheduleData;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The presenters of one event, and the distinct values of their filter columns.
 */
public class PresenterDatabase extends DataSource<PresenterData, String> {

	/** Columns a search text is matched against */
	public static final String[] searchFields = { "presenterFullName2", "presenterLastName", "presenterOrganization" };

	/**
	 * Only its event id is read here, to limit lookups to one event.
	 */
	private final Conference conference;

	public PresenterDatabase(Context context, Conference conference) {
		super(EventDatabaseHelper.getInstance(context), PresenterData.class);
		this.conference = conference;
	}

	/** The presenter with the given id, or null */
	public Presenter findPresenter(String id) {
		// Both the event and the presenter id must match, so the same id under another event is
		// not returned.
		PresenterData data = findFirst(new QueryParams().put("appEventID", conference.getEventId()).put("presenterID", id));
		return data == null ? null : new Presenter(data);
	}

	public PresenterList findPresenters(QueryParams params) {
		PresenterList presenters = new PresenterList();
		// The caller's params are used as given; no event filter is added here.
		for (PresenterData data : query(params)) {
			presenters.add(new Presenter(data));
		}
		return presenters;
	}

	/** The presenters of a presentation, in their schedule order */
	public PresenterList getPresenters(String presentationId) {
		PresenterList presenters = new PresenterList();
		try {
			Dao<ScheduleData, Integer> schedules = helper.getDao(ScheduleData.class);
			// The order column is cast to an integer, so "10" sorts after "2", whereas text order
			// would put it first.
			List<ScheduleData> rows = schedules.queryBuilder().orderByRaw("CAST(schedulePresenterOrder AS INTEGER)")
					.where().eq("schedulePresentationID", presentationId).and().eq("appEventID", conference.getEventId())
					.query();
			for (ScheduleData row : rows) {
				Presenter presenter = findPresenter(row.getSchedulePresenterID());
				// A schedule row whose presenter is not found for this event is skipped, so the
				// list never holds null.
				if (presenter != null) {
					presenters.add(presenter);
				}
			}
		} catch (SQLException e) {
			// A failed lookup is logged, and the list is returned without the presenters the query
			// would have added.
			Log.e(getClass().getName(), "Presenter query failed", e);
		}
		return presenters;
	}

	public void update(Presenter presenter) {
		save(presenter.getPresenterData());
	}

	public List<String> findCities(QueryParams params) {
		List<String> values = new ArrayList<String>();
		for (PresenterData data : distinct(params, "city")) {
			addValue(values, data.getCity());
		}
		return values;
	}

	public List<String> findStates(QueryParams params) {
		List<String> values = new ArrayList<String>();
		for (PresenterData data : distinct(params, "state")) {
			addValue(values, data.getState());
		}
		return values;
	}

	public List<String> findCountries(QueryParams params) {
		List<String> values = new ArrayList<String>();
		for (PresenterData data : distinct(params, "country")) {
			addValue(values, data.getCountry());
		}
		return values;
	}

	public List<String> findOrganizations(QueryParams params) {
		List<String> values = new ArrayList<String>();
		for (PresenterData data : distinct(params, "presenterOrganization")) {
			addValue(values, data.getOrg());
		}
		return values;
	}

	public List<String> findCredentials(QueryParams params) {
		List<String> values = new ArrayList<String>();
		for (PresenterData data : distinct(params, "presenterCredentials")) {
			addValue(values, data.getCred());
		}
		return values;
	}

	/** One row per value of the column, sorted by it */
	private List<PresenterData> distinct(QueryParams params, String column) {
		try {
			QueryBuilder<PresenterData, String> builder = params.apply(dao.queryBuilder());
			// Selecting and grouping by the one column gives one partial row per value, so only
			// that field is set on the rows returned. NOCASE puts "apple" before "Banana".
			return builder.selectColumns(column).groupBy(column).orderByRaw(column + " COLLATE NOCASE").query();
		} catch (SQLException e) {
			Log.e(getClass().getName(), "Presenter query failed", e);
			return new ArrayList<PresenterData>();
		}
	}

	private static void addValue(List<String> values, String value) {
		// Values StringUtils counts as empty and whitespace-only values such as "  " are dropped;
		// kept values are added untrimmed.
		if (StringUtils.isNotEmpty(value) && value.trim().length() > 0) {
			values.add(value);
		}
	}
}
