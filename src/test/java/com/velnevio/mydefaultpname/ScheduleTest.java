package com.velnevio.mydefaultpname;

import android.widget.GridView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.images.FileCache;
import com.velnevio.mydefaultpname.meeting.MyScheduleSearchActivity;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presenters.ui.PresenterSearchActivity;
import com.velnevio.mydefaultpname.run.AppHost;
import com.velnevio.mydefaultpname.run.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.velnevio.mydefaultpname.service.Services.ANA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The schedule and its presentations, as a user of event 1001 reaches them from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

	private static final String DIGITIZING = "Digitizing Local Newspapers on a Budget";
	private static final String SLIDES = "https://www.conference-media.example/slides/1001/1001-H2002-";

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
		assertTrue(page, page.contains("Level: Beginner\nAudience: Small libraries")); // the event's customPresFields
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
	 * Job: a presentation's slides. View Slides opens the slide show (undoing a drawing before any is drawn does
	 * nothing); a note written on a slide is kept for the slide (it is there when the slides open again) and
	 * uploaded as SlideNotesData.
	 */
	@Test
	public void slideNoteIsSavedAndUploaded() {
		openPresentation();
		host.tap("View Slides");
		assertTrue(host.top() instanceof SlideShowActivity);
		host.tap("Undo");
		((SlideShowActivity) host.top()).undoMenuLayout.findViewById(R.id.last_drawn).performClick();
		assertTrue(host.settle() instanceof SlideShowActivity);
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

	/** Job: the universal search (action 17, the home screen's search) finds a presentation and a speaker by a word of their name, and every presentation that matches. */
	@Test
	public void universalSearchFindsPresentationAndSpeaker() {
		assertTrue(host.menu(R.id.universal_search) instanceof UniversalSearchActivity);
		host.type(R.id.search_box, "newspapers");
		host.settle();
		host.tap("Presentations (1)");
		assertTrue(host.visibleText().contains("DC-1 - " + DIGITIZING));

		host.type(R.id.search_box, "Haddad");
		host.settle();
		String groups = host.visibleText();
		assertTrue(groups, groups.contains("Presentations (2)"));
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

	/**
	 * Job: slides not yet on the device (the page could not fetch them: the server was out of reach) are downloaded
	 * when View Slides is tapped, then the slide show opens.
	 */
	@Test
	public void slidesNotOnTheDeviceAreDownloadedFirst() throws Exception {
		server.stop();
		openPresentation();
		assertNull(FileCache.getFile(SLIDES + "002.jpg"));
		server.restart();
		assertTrue(host.tap("View Slides") instanceof SlideShowActivity);
		assertNotNull(FileCache.getFile(SLIDES + "002.jpg"));
		assertNotNull(FileCache.getFile(SLIDES + "003.jpg"));
	}

	/** Job: Sync Notes (the presentation's action bar) sends the notes that waited while the server was out of reach. */
	@Test
	public void syncNotesSendsTheWaitingNotes() throws Exception {
		openPresentation();
		server.stop();
		host.tap("View Slides");
		host.tap("Notes");
		host.type(R.id.slide_notes, "Ask about OCR costs");
		host.top().onBackPressed();
		host.settle();
		server.restart();
		host.menu(R.id.syncNotes);
		assertEquals("Ask about OCR costs", server.data().uploads("SlideNotesData").get(0).get("notesText"));
		assertEquals(host.top().getString(R.string.sync_success), ShadowToast.getTextOfLatestToast());
	}

	/** Job: Presentation Thumbnails shows the first slide of each presentation that has slides, by title; one opens its presentation. */
	@Test
	public void thumbnailOpensItsPresentation() {
		host.tap("Schedule");
		host.tap("Presentations");
		assertTrue(host.tap("Presentation Thumbnails") instanceof ThumbnailSearchActivity);
		GridView grid = (GridView) host.top().findViewById(R.id.thumbnail_grid);
		assertEquals(3, grid.getCount());
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		assertTrue(host.settle() instanceof PresentationDisplayActivity);
		assertTrue(host.visibleText().contains("DC-1 - " + DIGITIZING));
	}

	/** Job: By Speaker lists the speakers; a speaker opens the list of the presentations they give. */
	@Test
	public void bySpeakerListsTheSpeakersPresentations() {
		host.tap("Schedule");
		host.tap("Presentations");
		assertTrue(host.tap("By Speaker") instanceof PresenterSearchActivity);
		host.tap("Haddad, Omar");
		String list = host.visibleText();
		assertTrue(list, list.contains("DC-1 - " + DIGITIZING) && list.contains("DC-2 - Metadata Clean-up Workshop"));
		assertFalse(list, list.contains("Teen Maker Spaces That Last"));
	}

	private void openPresentation() {
		host.tap("Schedule");
		host.tap("Presentations");
		assertTrue(host.tap("By Title") instanceof PresentationSearchActivity);
		host.tap(DIGITIZING);
	}
}
