/*
 * Runs the container download service twice in-process and reads the container database through
 * its ORMLite DAOs. The first run must give three app rows in order, a container and banners.
 * Between runs, the first event's row is marked logged in and saved. The second run then shows
 * whether a repeated download updates existing rows in place, keeping that flag, rather than
 * adding copies.
 */
package com.velnevio.mydefaultpname.container;

import android.content.Intent;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.database.ContainerDatabaseHelper;
import com.velnevio.mydefaultpname.run.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: the container download fills the container database (container, one app row per event, banners). */
@RunWith(RobolectricTestRunner.class)
public class ContainerDownloadTest {

	@Rule
	public final ServerRule server = new ServerRule();

	@Test
	public void storesTheContainerAndKeepsTheLoginOnTheNextDownload() throws Exception {
		download();
		ContainerDatabaseHelper db = ContainerDatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
		Dao<AppInfo, ?> apps = db.getDaoFor(AppInfo.class);
		List<AppInfo> events = apps.queryForAll();
		assertEquals(3, events.size());
		assertEquals("1001", events.get(0).getEventID());
		assertEquals("Northvale Library Summit 2016", events.get(0).getEventName());
		assertEquals("NLS16", events.get(0).getEventCode());
		assertEquals("CVS", events.get(2).getClientID());
		List<ContainerInfo> containers = db.getDaoFor(ContainerInfo.class).queryForAll();
		assertEquals("Northvale Conference Center", containers.get(0).getTitle());
		List<BannerData> banners = db.getDaoFor(BannerData.class).queryForAll();
		assertTrue(banners.get(0).getLandImage().endsWith("banner-land.jpg"));

		// a logged-in event stays logged in when the list comes again, and no row is doubled
		events.get(0).setLoggedIn(true);
		// Writes the flag back through the DAO; changing only the object in memory would leave the
		// stored row untouched and the check below would prove nothing.
		apps.update(events.get(0));
		download();
		assertEquals(3, apps.queryForAll().size());
		assertTrue(apps.queryForEq("eventID", "1001").get(0).isLoggedIn());
		// One container row after two downloads means the second download did not append another.
		assertEquals(1, db.getDaoFor(ContainerInfo.class).queryForAll().size());
	}

	private void download() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerDownloadService.class);
		// Creates the IntentService with Robolectric, then calls onHandleIntent directly, so the
		// whole download finishes on the test thread before the assertions run.
		Robolectric.buildIntentService(ContainerDownloadService.class, intent).create().get().onHandleIntent(intent);
	}
}
