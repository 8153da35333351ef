/*
 * Tests two round trips through the test server. A bookmark is uploaded by auto-sync and restored
 * by a download after it is cleared locally. A message sent from the send screen is downloaded by
 * the recipient's account on an emptied database. Each case runs the started AutoSyncService,
 * checks the recorded upload, then runs RetrieveData for an action number (26, then 14) requested
 * through Navigator.startRetrieveData.
 */
package com.velnevio.mydefaultpname.sync;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.j256.ormlite.dao.Dao;
import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.Databases;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.messages.MessageData;
import com.velnevio.mydefaultpname.messages.SendMessageActivity;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationListable;
import com.velnevio.mydefaultpname.run.ServerRule;
import com.velnevio.mydefaultpname.service.AutoSyncService;
import com.velnevio.mydefaultpname.service.RetrieveData;
import com.velnevio.mydefaultpname.service.Services;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import static com.velnevio.mydefaultpname.service.Services.ANA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: a change queued on the device reaches the server and comes back in the next download. */
@RunWith(RobolectricTestRunner.class)
public class SyncRoundTripTest {

	private final Application app = RuntimeEnvironment.getApplication();
	@Rule
	public final ServerRule server = new ServerRule();

	@Test
	public void bookmarkComesBackInMySchedule() throws Exception {
		Services.openEvent("1001", ANA);
		Conference conference = Conference.getConference("1001");
		Dao<PresentationData, String> presentations = EventDatabaseHelper.getInstance(app).daoFor(PresentationData.class);

		// Toggling the bookmark queues a SyncData row; the sync below must leave that queue empty.
		new PresentationListable(presentations.queryForId("2002"), conference, 0).toggleBookmark();
		// SyncManager.start only asks for AutoSyncService; runStarted then runs the last such
		// start.
		new SyncManager(app, conference).start();
		Services.runStarted(AutoSyncService.class);

		Map<String, String> upload = server.data().uploads("PresentationData").get(0);
		assertEquals("2002", upload.get("presentationID"));
		// The upload carries the bookmark as the string "1".
		assertEquals("1", upload.get("bookmarked"));
		assertTrue(EventDatabaseHelper.getInstance(app).daoFor(SyncData.class).queryForAll().isEmpty());

		// another device of the account has no bookmark until it downloads My Schedule
		presentations.updateRaw("UPDATE PresentationData SET bookmarked = '0'");
		// startRetrieveData only asks for the service; runStarted runs it.
		Navigator.startRetrieveData("1001", 26);
		Services.runStarted(RetrieveData.class);
		assertEquals("1", presentations.queryForId("2002").getBookmarked());
		// Presentation 2001 was never bookmarked, so it stays "0": the download restores only what
		// was uploaded.
		assertEquals("0", presentations.queryForId("2001").getBookmarked());
	}

	@Test
	public void messageReachesTheRecipient() throws Exception {
		Services.openEvent("1001", ANA);
		// Account 50002's AppUser row exists only after openEvent has downloaded the tables.
		AppUser recipient = EventDatabaseHelper.getInstance(app).daoFor(AppUser.class).queryForEq("accountID", "50002").get(0);
		// setup() takes the activity through create, start and resume so its views exist; the
		// recipient goes in as the "appUser" extra.
		ActivityController<SendMessageActivity> screen = Robolectric.buildActivity(SendMessageActivity.class,
				new Intent(app, SendMessageActivity.class).putExtra("appUser", recipient)).setup();
		((EditText) screen.get().findViewById(R.id.message)).setText("See you at the keynote");
		// sendMessage is called directly with null instead of through a tap.
		screen.get().sendMessage(null);
		screen.destroy();
		Services.runStarted(AutoSyncService.class);
		assertEquals("50002", server.data().uploads("MessageData").get(0).get("toAccountID"));

		// the recipient, on a fresh device
		Databases.reset();
		// The reset and the deleted database file make the next login start from an empty
		// database, as on the recipient's own device.
		app.deleteDatabase("eventscribe.db");
		// Logs in as account 50002 with the aid= form of the credentials.
		Services.login("1001", "aid=50002");
		Navigator.startRetrieveData("1001", 14);
		Services.runStarted(RetrieveData.class);
		// The message is looked up by its sender id 50001, and exactly one must arrive.
		List<MessageData> messages = EventDatabaseHelper.getInstance(app).daoFor(MessageData.class).queryForEq("from", "50001");
		assertEquals(1, messages.size());
		assertEquals("See you at the keynote", messages.get(0).getMsg());
	}
}
