package com.velnevio.mydefaultpname.managecontent;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.ContainerSearchActivity;
import com.velnevio.mydefaultpname.images.FileCache;
import com.velnevio.mydefaultpname.run.AppHost;
import com.velnevio.mydefaultpname.run.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.velnevio.mydefaultpname.service.Services.ANA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The content manager: the downloaded slides of the events, listed and deleted (the slides downloaded from the settings first). */
@RunWith(RobolectricTestRunner.class)
public class ManageContentTest {

	/**
	 * Prefix of the slide file URLs in the file cache; a presentation id and slide number follow,
	 * as in SLIDES + "H2002-001.jpg".
	 */
	private static final String SLIDES = "https://www.conference-media.example/slides/1001/1001-";
	private static final String DIGITIZING = "DC-1 - Digitizing Local Newspapers on a Budget";
	private static final String KEYNOTE = "K1 - Welcome and Keynote: Libraries as Civic Hubs";

	@Rule
	public final ServerRule server = new ServerRule();

	private AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost(null);
		host.openHome("1001", ANA);
		host.menu(R.id.settings);
		host.tap("Download All Slides");
		// The download must have reached the cache first, or the later assertNull checks would
		// pass without anything being deleted.
		assertNotNull(FileCache.getFile(SLIDES + "H2002-001.jpg"));
	}

	/**
	 * Job: Manage content in the settings lists the event's presentations whose slides are on the device; a row swiped
	 * and confirmed has its slide files deleted and leaves the list, the others stay.
	 */
	@Test
	public void swipedPresentationHasItsSlidesDeleted() {
		// From the settings the content manager is SearchContentActivity; from the event list it
		// is SearchContentAppsActivity (see the second test).
		assertTrue(host.tap("Manage content") instanceof SearchContentActivity);
		ViewGroup list = (ViewGroup) host.top().findViewById(android.R.id.list);
		String header = host.visibleText().split("\n")[0];
		// The first line is the group header; its " (3)" count must be 3.
		assertTrue(header, header.startsWith("Presentations ") && header.endsWith(" (3)"));
		// Tapping the header expands the group so its presentation rows show.
		host.tap(header);
		String rows = host.visibleText();
		assertTrue(rows, rows.contains(DIGITIZING) && rows.contains(KEYNOTE));

		swipe(list, DIGITIZING);
		// Lets the confirmation dialog appear before its Yes is tapped.
		host.settle();
		host.tap("Yes");
		rows = host.visibleText();
		assertFalse(rows, rows.contains(DIGITIZING));
		assertTrue(rows, rows.contains(KEYNOTE));
		// The swiped presentation's slide files are gone from the cache while another
		// presentation's (H2004) stay.
		assertNull(FileCache.getFile(SLIDES + "H2002-001.jpg"));
		assertNull(FileCache.getFile(SLIDES + "H2002-003.jpg"));
		assertNotNull(FileCache.getFile(SLIDES + "H2004-001.jpg"));
	}

	/**
	 * Job: the content manager of the event list (its Manage content button) lists the logged-in events; Delete large
	 * files of an event deletes all its slides and keeps the event logged in (Delete full account would log it out).
	 */
	@Test
	public void deleteLargeFilesOfAnEventDeletesItsSlides() {
		// Starts the event list directly; its Manage content opens the per-event content manager.
		host.start(new Intent(RuntimeEnvironment.getApplication(), ContainerSearchActivity.class));
		assertTrue(host.tap("Manage content") instanceof SearchContentAppsActivity);
		host.tap("Northvale Library Summit 2016");
		host.tap("Delete large files");
		assertEquals("The downloaded content was deleted.", ShadowToast.getTextOfLatestToast());
		assertNull(FileCache.getFile(SLIDES + "H2001-001.jpg"));
		assertNull(FileCache.getFile(SLIDES + "H2004-002.jpg"));
		// The event is still listed, so deleting the large files did not log it out.
		assertTrue(host.visibleText().contains("Northvale Library Summit 2016"));
	}

	/** A finger swiped from left to right over the row of the list showing the text. */
	private static void swipe(ViewGroup list, String text) {
		// Only the rows currently laid out are children of the list, so the row must be on screen.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			TextView title = (TextView) row.findViewById(R.id.row_title_tv);
			if (title != null && text.contentEquals(title.getText())) {
				// The vertical middle of the row, in list coordinates.
				float y = row.getTop() + row.getHeight() / 2f;
				long now = SystemClock.uptimeMillis();
				// Down at x 20, up at x 300 a hundred milliseconds later: a 280 px move to the
				// right at the same height.
				list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, y, 0));
				list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 300, y, 0));
				return;
			}
		}
		// Reached when no visible row shows the text.
		throw new AssertionError("no row " + text);
	}
}
