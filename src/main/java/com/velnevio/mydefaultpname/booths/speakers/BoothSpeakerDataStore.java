/*
 * Replaces all contact persons of one event. saveAll deletes the event's rows and inserts the
 * given list inside a single ORMLite transaction, stamping each person with the conference's
 * client and event IDs first.
 */
package com.velnevio.mydefaultpname.booths.speakers;

import android.content.Context;

import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The booths' contact persons of one event.
 */
public class BoothSpeakerDataStore extends DataSource<BoothSpeakerData, Integer> {

	private final Conference conference;

	public BoothSpeakerDataStore(Context context, Conference conference) {
		super(EventDatabaseHelper.getInstance(context), BoothSpeakerData.class);
		this.conference = conference;
	}

	/** Replaces the event's contact persons with these (in one transaction) */
	public void saveAll(final List<BoothSpeakerData> speakers) throws SQLException {
		// If any step throws, the transaction rolls back, so the rows removed by the delete are
		// kept.
		TransactionManager.callInTransaction(helper.getConnectionSource(), new Callable<Void>() {
			@Override
			public Void call() throws SQLException {
				DeleteBuilder<BoothSpeakerData, Integer> delete = dao.deleteBuilder();
				// Only this event's rows are deleted; persons of other events in the same table
				// remain.
				delete.where().eq("appEventID", conference.getEventId());
				delete.delete();
				for (BoothSpeakerData speaker : speakers) {
					// Overwrites any app IDs the objects held, so every inserted row matches this
					// conference; an empty list leaves the event with no persons.
					speaker.setAppClientID(conference.getClientId());
					speaker.setAppEventID(conference.getEventId());
					dao.create(speaker);
				}
				return null;
			}
		});
	}
}
