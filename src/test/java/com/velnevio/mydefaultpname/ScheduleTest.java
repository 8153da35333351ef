package com.velnevio.mydefaultpname;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.meeting.MyScheduleSearchActivity;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.run.AppHost;
import com.velnevio.mydefaultpname.run.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static com.velnevio.mydefaultpname.service.Services.ANA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The schedule and its presentations, as a user of event 1001 reaches them from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

	private static final String DIGITIZING = "Digitizing Local Newspapers on a Budget";

	@Rule
	public final ServerRule server = new ServerRule();

	private AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost(null);
		host.openHome("1001", ANA);
	}

	/**
	 * Job: the schedule. Home tile Schedule, the presentation menu, the list by title and a presentation's
	 * page, which shows its title, time (the length, as the event's timeDisplay asks), room and speakers.
	 */
	@Test
	public void presentationPageShowsTitleTimeRoomAndSpeakers() {
		openPresentation();
		String page = host.visibleText();
		assertTrue(host.top() instanceof PresentationDisplayActivity);
		assertTrue(page, page.contains("DC-1 - " + DIGITIZING));
		assertTrue(page, page.contains("45 minutes"));
		assertTrue(page, page.contains("Room: Cedar Room"));
		assertTrue(page, page.contains("Omar Haddad"));
		assertTrue(page, page.contains("Lena Fischer, MA"));
	}

	/**
	 * Job: bookmarking a presentation on its page puts it in My Schedule (the drawer's), also while the
	 * bookmark still waits for its upload when My Schedule downloads the account's schedule.
	 */
	@Test
	public void bookmarkShowsInMySchedule() {
		openPresentation();
		host.tap("Add to Favorites");
		host.menu(R.id.nav_menu);
		assertTrue(host.tap("My Schedule") instanceof MyScheduleSearchActivity);
		String schedule = host.visibleText();
		assertTrue(schedule, schedule.contains(DIGITIZING));
		assertTrue(schedule, schedule.contains("Wednesday, October 12 10:30 AM - 11:15 AM"));
		assertFalse(schedule, schedule.contains("Metadata Clean-up Workshop"));
	}

	/**
	 * Job: a presentation's slides. View Slides opens the slide show; a note written on a slide is kept
	 * for the slide (it is there when the slides open again) and uploaded as SlideNotesData.
	 */
	@Test
	public void slideNoteIsSavedAndUploaded() {
		openPresentation();
		host.tap("View Slides");
		assertTrue(host.top() instanceof SlideShowActivity);
		host.tap("Notes");
		host.type(R.id.slide_notes, "Scan at 400 dpi");
		host.top().onBackPressed();
		assertTrue(host.settle() instanceof PresentationDisplayActivity);

		Map<String, String> upload = server.data().uploads("SlideNotesData").get(0);
		assertEquals("2002", upload.get("presentationID"));
		assertEquals("1", upload.get("slideNumber"));
		assertEquals("Scan at 400 dpi", upload.get("notesText"));

		host.tap("View Slides");
		host.tap("Notes");
		assertTrue(host.visibleText().contains("Scan at 400 dpi"));
	}

	/** Job: the universal search (action 17, the home screen's search) finds a presentation and a speaker by a word of their name. */
	@Test
	public void universalSearchFindsPresentationAndSpeaker() {
		assertTrue(host.menu(R.id.universal_search) instanceof UniversalSearchActivity);
		host.type(R.id.search_box, "newspapers");
		host.settle();
		host.tap("Presentations (1)");
		assertTrue(host.visibleText().contains("DC-1 - " + DIGITIZING));

		host.type(R.id.search_box, "Haddad");
		host.settle();
		host.tap("Speaker (1)");
		assertTrue(host.visibleText().contains("Haddad, Omar"));
	}

	/** Job: the presentation search with a field (action 21): At a Glance lists the at-a-glance rows, not the presentations. */
	@Test
	public void atAGlanceListsTheGlanceRows() {
		host.tap("Schedule");
		assertTrue(host.tap("At a Glance") instanceof PresentationSearchActivity);
		String list = host.visibleText();
		assertTrue(list, list.contains("K1 - Welcome and Keynote: Libraries as Civic Hubs"));
		assertFalse(list, list.contains(DIGITIZING));
	}

	/** Job: Happening Now lists the presentations running at this moment only (here Metadata Clean-up Workshop, moved to now). */
	@Test
	public void happeningNowListsTheRunningPresentations() throws Exception {
		long now = System.currentTimeMillis() / 1000;
		EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).daoFor(PresentationData.class).updateRaw(
				"UPDATE PresentationData SET presentationTimeStartUNIX = ?, presentationTimeEndUNIX = ? WHERE presentationID = '2003'",
				String.valueOf(now - 600), String.valueOf(now + 600));
		host.tap("Schedule");
		assertTrue(host.tap("Happening Now") instanceof PresentationSearchActivity);
		String list = host.visibleText();
		assertTrue(list, list.contains("Metadata Clean-up Workshop"));
		assertFalse(list, list.contains(DIGITIZING));
	}

	private void openPresentation() {
		host.tap("Schedule");
		host.tap("Presentations");
		assertTrue(host.tap("By Title") instanceof PresentationSearchActivity);
		host.tap(DIGITIZING);
	}
}
