package com.velnevio.mydefaultpname.sync;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.network.NetworkUtils;

import java.sql.SQLException;
import java.util.List;

/**
 * The queue of one event's pending uploads (SyncData rows). Each row is sent through the SyncRequest that
 * {@link DataClassRegistry} holds for its type and deleted once the server took it; unsent rows wait for the
 * next sync (AutoSyncService, ManualSyncService).
 */
public class SyncManager {

	/** One upload at a time, so that a row queued and also handed to SyncNowService goes out once. */
	private static final Object SEND_LOCK = new Object();

	private final Context context;
	private final Conference conference;
	private final EventDatabaseHelper helper;

	public SyncManager(Context context, Conference conference) {
		this.context = context.getApplicationContext();
		this.conference = conference;
		helper = EventDatabaseHelper.getInstance(context);
	}

	private static Dao<SyncData, Integer> dao(EventDatabaseHelper helper) {
		return helper.daoFor(SyncData.class);
	}

	/** Queues the row for this event; it gets its id, which the SyncData handed to SyncNowService then carries. */
	public void addSyncData(SyncData data) {
		data.setAppClientID(conference.getClientId());
		data.setAppEventID(conference.getEventId());
		try {
			dao(helper).create(data);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/** Sends the queued rows in the background (AutoSyncService) and releases this manager. */
	public void start() {
		close();
		Navigator.startAutoSync(context, conference);
	}

	/** Sends every queued row of the event now (call off the UI thread); true when none is left. */
	public boolean sendPending() {
		List<SyncData> rows;
		try {
			rows = dao(helper).queryForEq("appEventID", conference.getEventId());
		} catch (SQLException e) {
			return false;
		}
		boolean allSent = true;
		for (SyncData row : rows) {
			allSent &= send(context, row);
		}
		return allSent;
	}

	/**
	 * Sends one row when online (call off the UI thread). A queued row that is no longer in the table went out
	 * already; a sent one is deleted. Rows that were never queued (id 0) are just sent.
	 */
	public static boolean send(Context context, SyncData data) {
		if (!NetworkUtils.isOnline(context)) {
			return false;
		}
		SyncRequest request = DataClassRegistry.getDataClass(data.getDataType());
		EventDatabaseHelper helper = EventDatabaseHelper.getInstance(context);
		try {
			synchronized (SEND_LOCK) {
				if (data.getId() != 0 && dao(helper).queryForId(data.getId()) == null) {
					return true;
				}
				if (request == null || !request.send(data)) {
					return false;
				}
				if (data.getId() != 0) {
					dao(helper).deleteById(data.getId());
				}
				return true;
			}
		} catch (SQLException e) {
			return false;
		} finally {
			helper.close();
		}
	}

	public void close() {
		helper.close();
	}
}
