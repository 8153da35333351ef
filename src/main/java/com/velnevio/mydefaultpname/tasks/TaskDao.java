package com.velnevio.mydefaultpname.tasks;

import android.content.Context;
import android.util.Log;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * The scavenger hunt tasks of the event database.
 */
public class TaskDao extends DataSource<TaskData, String> {

	private final String eventId;

	public TaskDao(Context context, Conference conference) {
		super(EventDatabaseHelper.getInstance(context), TaskData.class);
		eventId = conference.getEventId();
	}

	/** The event's tasks whose columns equal the given values. */
	public List<TaskData> query(Map<String, String> fields) throws SQLException {
		QueryParams params = new QueryParams().put("appEventID", eventId);
		for (Map.Entry<String, String> field : fields.entrySet()) {
			params.put(field.getKey(), field.getValue());
		}
		return params.apply(dao.queryBuilder()).query();
	}

	/** The tasks with these ids. */
	public List<TaskData> queryByIds(List<String> ids) throws SQLException {
		return dao.queryBuilder().where().in("id", ids).query();
	}

	/** The task with this id, or null. */
	public TaskData findTask(String id) {
		try {
			return dao.queryForId(id);
		} catch (SQLException e) {
			Log.e("TaskDao", "Task query failed", e);
			return null;
		}
	}
}
