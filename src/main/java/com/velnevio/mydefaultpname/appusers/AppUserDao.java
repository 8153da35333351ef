package com.velnevio.mydefaultpname.appusers;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The app users (attendees sharing their profile) of the event database. The event's rows
 * are chosen by the query params (appEventID).
 */
public class AppUserDao extends DataSource<AppUser, Integer> {

	private final Conference conference;

	public AppUserDao(Context context, Conference conference) {
		super(EventDatabaseHelper.getInstance(context), AppUser.class);
		this.conference = conference;
	}

	/** Per initial of the last name (A-Z) of the event's shared users: {count, initial} */
	public List<String[]> getHeaderCounts() {
		try {
			return dao.queryRaw("SELECT COUNT(*), UPPER(SUBSTR(lastName, 1, 1)) AS initial FROM AppUser"
					+ " WHERE appEventID = ? AND shareStatus = '1' AND lastName <> '' AND firstName <> ''"
					+ " GROUP BY initial ORDER BY initial", conference.getEventId()).getResults();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public List<String> getCities(QueryParams params) {
		return distinct(params, "city");
	}

	public List<String> getStates(QueryParams params) {
		return distinct(params, "state");
	}

	public List<String> getCountries(QueryParams params) {
		return distinct(params, "country");
	}

	public List<String> getOrganizations(QueryParams params) {
		return distinct(params, "organization");
	}

	/** The column's distinct non-empty values of the matching rows, A-Z */
	private List<String> distinct(QueryParams params, String column) {
		params.selectColumns(new String[]{column}).distinct().whereNotEquals(column, "")
				.orderBy(column + " COLLATE NOCASE");
		List<String> values = new ArrayList<String>();
		for (AppUser user : query(params)) {
			values.add(getValue(user, column));
		}
		return values;
	}

	private static String getValue(AppUser user, String column) {
		if ("city".equals(column)) {
			return user.getCity();
		} else if ("state".equals(column)) {
			return user.getState();
		} else if ("country".equals(column)) {
			return user.getCountry();
		}
		return user.getOrganization();
	}
}
