package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.database.ContainerDatabaseHelper;
import com.velnevio.mydefaultpname.run.AppHost;
import com.velnevio.mydefaultpname.run.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Rules of the event list: its filters, and the start when the container can't be downloaded. */
@RunWith(RobolectricTestRunner.class)
public class ContainerRulesTest {

	/**
	 * Both events sit in the Northvale bucket, while Cedar Valley's event belongs to another
	 * bucket.
	 */
	private static final String LIBRARY = "Northvale Library Summit 2016", HARBOR = "Harbor Tech Forum 2016";

	@Rule
	public final ServerRule server = new ServerRule();

	/**
	 * Job: the event list's filters (the container's filters 1-5): a bucket lists its events only; By Topic lists the
	 * topics and a topic its events; By Year lists the years of the events' start and a year its events; My Events
	 * lists the events the user is logged in to.
	 */
	@Test
	public void filtersListTheRightEvents() {
		AppHost host = new AppHost(null);
		host.start(ContainerLoadActivity.class);
		assertTrue(host.tap("Northvale") instanceof ContainerSearchActivity);
		String text = host.visibleText();
		// The trailing "\n" checks that each title is a whole line of the list.
		assertTrue(text, text.contains(HARBOR + "\n") && text.contains(LIBRARY + "\n") && !text.contains("Cedar Valley"));
		host.tap("By Topic");
		assertTrue(host.visibleText(), host.visibleText().contains("Libraries\nTechnology\n"));
		host.tap("Technology");
		text = host.visibleText();
		assertTrue(text, text.contains(HARBOR) && !text.contains(LIBRARY));
		host.tap("By Year");
		// The By Year list begins with the bucket title, then its only year.
		assertTrue(host.visibleText(), host.visibleText().startsWith("Northvale\n2016\n"));
		host.tap("2016");
		text = host.visibleText();
		assertTrue(text, text.contains(HARBOR + "\n") && text.contains(LIBRARY + "\n"));

		// Event 1001 is marked logged in directly in the container database, so My Events lists
		// the library event only.
		ContainerDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
				.execSQL("UPDATE AppInfo SET loggedIn = 1 WHERE eventID = '1001'");
		host.tap("My Events");
		text = host.visibleText();
		assertTrue(text, text.contains(LIBRARY) && !text.contains(HARBOR));
	}

	/**
	 * Job: the start with the server out of reach: the app opens the event list stored by an earlier start; on a
	 * fresh install, with nothing stored, it says so ("Error loading app") and opens nothing.
	 */
	@Test
	public void startWithoutServerUsesTheStoredContainer() throws Exception {
		server.stop();
		AppHost host = new AppHost(null);
		// On a fresh install with the server stopped, start opens nothing and returns null.
		assertNull(host.start(ContainerLoadActivity.class));
		assertEquals("Error loading app", ShadowToast.getTextOfLatestToast());

		server.restart();
		// One start with the server up stores the container. Finishing and settling let the store
		// complete before the server stops again.
		host.start(ContainerLoadActivity.class).finish();
		host.settle();
		server.stop();
		// With the server stopped, the stored container opens the bucket list.
		assertTrue(host.start(ContainerLoadActivity.class) instanceof BucketListActivity);
		host.tap("Northvale");
		assertTrue(host.visibleText(), host.visibleText().contains(LIBRARY));
	}
}
