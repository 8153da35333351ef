package com.velnevio.mydefaultpname.posters.speakers;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The poster speakers of one event. A speaker is not a table of its own: it is read from the
 * presenter columns of the posters (one row per speaker name), and its bookmark and contact
 * flags are stored on all posters of that speaker.
 */
public class SpeakerDataManager extends DataSource<PosterData, String> {

	private final Conference conference;

	public SpeakerDataManager(Context context, Conference conference) {
		super(EventDatabaseHelper.getInstance(context), PosterData.class);
		this.conference = conference;
	}

	/** The speaker of the poster with the given id, or null */
	public PosterSpeaker getSpeaker(String posterId) {
		PosterData poster = findFirst(new QueryParams().put("posterID", posterId));
		return poster == null ? null : new PosterSpeaker(poster, conference);
	}

	/** Stores the speaker's bookmark and contact flags on all of the speaker's posters */
	public void saveSpeaker(PosterSpeaker speaker) {
		try {
			UpdateBuilder<PosterData, String> update = dao.updateBuilder();
			update.updateColumnValue("speakerBookmarked", speaker.isBookmarked() ? "1" : "0");
			update.updateColumnValue("addedToContacts", speaker.isContactAdded() ? "1" : "0");
			update.where().eq("appEventID", conference.getEventId()).and()
					.eq("posterPresenterName", speaker.getPresenterName());
			update.update();
		} catch (SQLException e) {
			Log.e(getClass().getName(), "Speaker save failed", e);
		}
	}

	/** One speaker per presenter name, by last name */
	public PosterSpeakerList getSpeakers(QueryParams params) {
		PosterSpeakerList speakers = new PosterSpeakerList();
		for (PosterData poster : distinct(params, "posterPresenterName", "posterPresenterLastname COLLATE NOCASE")) {
			if (StringUtils.isNotEmpty(poster.getPosterPresenterName())) {
				speakers.add(new PosterSpeaker(poster, conference));
			}
		}
		return speakers;
	}

	public List<String> getCities(QueryParams params) {
		List<String> values = new ArrayList<String>();
		for (PosterData poster : distinct(params, "posterPresenterCity", null)) {
			addValue(values, poster.getPosterPresenterCity());
		}
		return values;
	}

	public List<String> getStates(QueryParams params) {
		List<String> values = new ArrayList<String>();
		for (PosterData poster : distinct(params, "posterPresenterState", null)) {
			addValue(values, poster.getPosterPresenterState());
		}
		return values;
	}

	public List<String> getCountries(QueryParams params) {
		List<String> values = new ArrayList<String>();
		for (PosterData poster : distinct(params, "country", null)) {
			addValue(values, poster.getCountry());
		}
		return values;
	}

	public List<String> getOrganizations(QueryParams params) {
		List<String> values = new ArrayList<String>();
		for (PosterData poster : distinct(params, "posterPresenterOrganization", null)) {
			addValue(values, poster.getPosterPresenterOrganization());
		}
		return values;
	}

	/** One full row per value of the column, sorted by the order (or the column) */
	private List<PosterData> distinct(QueryParams params, String column, String order) {
		try {
			QueryBuilder<PosterData, String> builder = params.apply(dao.queryBuilder());
			return builder.groupBy(column).orderByRaw(order != null ? order : column + " COLLATE NOCASE").query();
		} catch (SQLException e) {
			Log.e(getClass().getName(), "Speaker query failed", e);
			return new ArrayList<PosterData>();
		}
	}

	private static void addValue(List<String> values, String value) {
		if (StringUtils.isNotEmpty(value) && value.trim().length() > 0) {
			values.add(value);
		}
	}
}
