/*
 * Checks that Conference.getConference keeps only the rows matching the requested event id when
 * the rows of two events share the databases. The loop writes account, config and app rows for
 * both 1001 and 1002, each tagged with its id. Any value ending in 1001 would show that a row from
 * the wrong event was picked.
 */
package com.velnevio.mydefaultpname.conference;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velnevio.mydefaultpname.database.ContainerDatabaseHelper;
import com.velnevio.mydefaultpname.database.Databases;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: an event is opened with the account, config, app and settings rows of that event only. */
@RunWith(RobolectricTestRunner.class)
public class ConferenceTest {

	@Test
	public void loadsTheRowsOfTheRequestedEvent() throws Exception {
		Databases.reset();
		Context context = RuntimeEnvironment.getApplication();
		SQLiteDatabase events = EventDatabaseHelper.getInstance(context).getWritableDatabase();
		SQLiteDatabase container = ContainerDatabaseHelper.getInstance(context).getWritableDatabase();
		for (String id : new String[] {"1001", "1002"}) {
			Databases.insert(events, "AccountDetails", "appEventID", id, "appClientID", "NVC", "accountID", "A" + id);
			Databases.insert(events, "ConfigInfo", "appEventID", id, "appClientID", "NVC", "labels", "Labels " + id);
			Databases.insert(container, "AppInfo", "eventID", id, "clientID", "NVC", "eventName", "Event " + id);
		}
		// Written without an event id, so this one settings row must still reach event 1002.
		Databases.insert(container, "SettingsInfo", "wifiOnly", "1");

		// 1002 is the second id inserted, so the first matching row alone would not pass.
		Conference conference = Conference.getConference("1002");

		assertEquals("1002", conference.getEventId());
		assertEquals("NVC", conference.getClientId());
		assertEquals("A1002", conference.getAccount().getAccountID());
		assertEquals("Labels 1002", conference.getConfig().getLabels());
		assertEquals("Event 1002", conference.getEventName());
		assertTrue(conference.getSettings().isWifiOnly());
	}
}
