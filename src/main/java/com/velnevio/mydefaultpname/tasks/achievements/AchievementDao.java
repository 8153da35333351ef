package com.velnevio.mydefaultpname.tasks.achievements;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.QueryParams;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * The achievements (progress on the scavenger hunt tasks) of the event database.
 */
public class AchievementDao {

	private final EventDatabaseHelper helper;
	private final Dao<AchievementData, String> dao;
	private final String eventId;

	public AchievementDao(Context context, Conference conference) {
		helper = EventDatabaseHelper.getInstance(context);
		try {
			dao = helper.getDao(AchievementData.class);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
		eventId = conference.getEventId();
	}

	/** Inserts the achievement, or updates it if it is already stored. */
	public void save(AchievementData achievement) throws SQLException {
		dao.createOrUpdate(achievement);
	}

	/** The event's achievements whose columns equal the given values. */
	public List<AchievementData> query(Map<String, String> fields) throws SQLException {
		QueryParams params = new QueryParams().put("appEventID", eventId);
		for (Map.Entry<String, String> field : fields.entrySet()) {
			params.put(field.getKey(), field.getValue());
		}
		return params.apply(dao.queryBuilder()).query();
	}

	public void delete(AchievementData achievement) {
		try {
			dao.delete(achievement);
		} catch (SQLException e) {
			Log.e("AchievementDao", "Delete failed", e);
		}
	}

	public void close() {
		helper.close();
	}
}
