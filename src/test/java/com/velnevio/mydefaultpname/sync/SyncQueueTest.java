/*
 * Bookmarks a presentation while offline, then runs the auto-sync service three times: with no
 * network, with the server stopped, and with both restored. Last, it runs a SyncNowService start
 * for the same queue entry. The queue must hold one row after each of the first two runs and none
 * at the end. The server must record exactly one PresentationData upload, so the late
 * SyncNowService run must not send the change again.
 */
package com.velnevio.mydefaultpname.sync;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationListable;
import com.velnevio.mydefaultpname.run.ServerRule;
import com.velnevio.mydefaultpname.service.AutoSyncService;
import com.velnevio.mydefaultpname.service.Services;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import static com.velnevio.mydefaultpname.service.Services.ANA;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The queue of pending uploads when they can't go out. */
@RunWith(RobolectricTestRunner.class)
public class SyncQueueTest {

	private final Application app = RuntimeEnvironment.getApplication();
	@Rule
	public final ServerRule server = new ServerRule();

	/**
	 * Job: a queued change (a bookmark) stays queued while the network is off and while the server fails the upload,
	 * and goes out once when both are back, also when the upload handed to SyncNowService at the change runs after.
	 */
	@Test
	public void queuedChangeWaitsAndGoesOutOnce() throws Exception {
		Services.openEvent("1001", ANA);
		Conference conference = Conference.getConference("1001");
		Dao<SyncData, Integer> queue = EventDatabaseHelper.getInstance(app).daoFor(SyncData.class);
		ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
		// The active network is saved before it is cleared, so the same object can be restored
		// later.
		NetworkInfo network = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

		// A null active network makes the app see no connection.
		connectivity.setActiveNetworkInfo(null);
		Dao<PresentationData, String> presentations = EventDatabaseHelper.getInstance(app).daoFor(PresentationData.class);
		new PresentationListable(presentations.queryForId("2002"), conference, 0).toggleBookmark();
		// The bookmark is taken to be the only queued row, and it is kept for the later startSync
		// call.
		SyncData queued = queue.queryForAll().get(0);
		new SyncManager(app, conference).start();
		// runStarted fails with "was not started" unless SyncManager.start asked for
		// AutoSyncService.
		Services.runStarted(AutoSyncService.class);
		assertEquals(1, queue.countOf());

		connectivity.setActiveNetworkInfo(network);
		// With the network back but the server stopped, the upload fails and the row must stay
		// queued.
		server.stop();
		Navigator.startAutoSync(app, conference);
		Services.runStarted(AutoSyncService.class);
		assertEquals(1, queue.countOf());

		server.restart();
		Navigator.startAutoSync(app, conference);
		Services.runStarted(AutoSyncService.class);
		// By now the auto-sync has sent and removed the row, yet startSync still receives the old
		// row; the asserts below require that no second upload comes from it.
		Navigator.startSync(app, queued);
		Services.runStarted(SyncNowService.class);
		assertEquals(0, queue.countOf());
		assertEquals(1, server.data().uploads("PresentationData").size());
		assertEquals("2002", server.data().uploads("PresentationData").get(0).get("presentationID"));
	}
}
