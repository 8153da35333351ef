package com.velnevio.mydefaultpname.booths.ui;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.SendExhibitorInfoActivity;
import com.velnevio.mydefaultpname.booths.CoExhibitorActivity;
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNoteTakingActivity;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerDisplayActivity;
import com.velnevio.mydefaultpname.run.AppHost;
import com.velnevio.mydefaultpname.run.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.velnevio.mydefaultpname.service.Services.ANA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The exhibitor jobs, from the side menu's Exhibitors entry (the exhibitor hub, ExhibitorMapActivity);
 * a tall screen shows each list whole.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ExhibitorJobsTest {

	@Rule
	public final ServerRule server = new ServerRule();

	private AppHost host;

	@Before
	public void setUp() throws Exception {
		// Every test starts on the exhibitor hub of event 1001, reached from the side menu.
		host = new AppHost(null);
		host.openHome("1001", ANA);
		host.menu(R.id.nav_menu);
		host.tap("Exhibitors");
	}

	/**
	 * Job: the exhibitors. The hub's exhibitor list opens a booth's page with the company; a note on the booth
	 * is saved, shown and uploaded; a request for information reaches the exhibitor.
	 */
	@Test
	public void boothPageTakesNotesAndSendsTheRequest() {
		// A second Exhibitors: this one is the hub's own list entry, not the side menu's.
		host.tap("Exhibitors");
		host.tap("Quillstone Books (101)");
		assertTrue(host.visibleText().contains("Quillstone Books\nBooth 101"));

		assertTrue(host.tap("Notes") instanceof ExhibitorNoteTakingActivity);
		host.type(R.id.exNoteET, "Ask about the reading circle kits");
		host.tap("Save");
		assertTrue(host.visibleText().contains("My Notes\nAsk about the reading circle kits"));
		Map<String, String> note = server.data().uploads("ExhibitorNotesData").get(0);
		// The upload carries the booth's id 301, not the booth number 101 shown on the page.
		assertEquals("301", note.get("boothID"));
		assertEquals("Ask about the reading circle kits", note.get("notesText"));

		assertTrue(host.tap("Request Info") instanceof SendExhibitorInfoActivity);
		host.type(R.id.et_body, "Please send the catalogue");
		// Send is an options menu item, not a button, so it goes through menu().
		host.menu(R.id.send);
		Map<String, String> message = server.data().uploads("exhibitorMessage").get(0);
		// The message is addressed to the booth's own email from the event data.
		assertEquals("booth@quillstone.example", message.get("to"));
		assertEquals("Please send the catalogue", message.get("message"));
	}

	/** Job: an exhibitor note is edited, not added again: the booth's note opens with its text and keeps its id. */
	@Test
	public void editedNoteKeepsItsId() {
		host.tap("Exhibitors");
		host.tap("Quillstone Books (101)");
		host.tap("Notes");
		host.type(R.id.exNoteET, "Ask about the kits");
		host.tap("Save");

		// The second Notes opens the saved note, so its text is already in the field.
		host.tap("Notes");
		assertEquals("Ask about the kits", ((TextView) host.top().findViewById(R.id.exNoteET)).getText().toString());
		host.type(R.id.exNoteET, "Ask about the kits and the prices");
		host.tap("Save");
		List<Map<String, String>> notes = server.data().uploads("ExhibitorNotesData");
		assertEquals("Ask about the kits and the prices", notes.get(1).get("notesText"));
		// Both uploads share one notesID, so the server updates the note instead of adding a
		// second one.
		assertEquals(notes.get(0).get("notesID"), notes.get(1).get("notesID"));
	}

	/**
	 * Job: the exhibitor map (ExhibitorMapFragment, exhibitor_map.html). A category's map icon shows the map; once
	 * the page is loaded the booths with their places are handed to it, and a booth tapped on it opens its page.
	 * Robolectric runs no page: the test stands in for the WebView (page loaded, JavaScript calls recorded).
	 */
	@Test
	@Config(shadows = ExhibitorJobsTest.RecordingWebView.class)
	public void mapReceivesTheBoothsAndOpensOne() {
		host.tap("Categories");
		// The map icon sits on the category's row; rowOf finds that row by its exact label.
		rowOf("Quillstone").findViewById(R.id.find_exhibitor).performClick();
		host.settle();
		assertTrue(host.visibleText().contains("'Quillstone' is now selected on map."));
		assertEquals(View.VISIBLE, host.top().findViewById(R.id.exhibitor_map_frame).getVisibility());

		WebView page = (WebView) host.top().findViewById(R.id.exhibitor_map_frame).findViewById(R.id.map);
		// The booths are handed to the page only once it has loaded, so the test reports the load
		// itself.
		shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/exhibitor_map.html");
		host.settle();
		// get() throws when no loadCoords call was made, which fails the test.
		String coords = RecordingWebView.scripts.stream().filter(s -> s.startsWith("javascript:loadCoords(")).findFirst().get();
		// The booths go in as a JSON string quoted inside the JavaScript call, so their quotes
		// arrive escaped with a backslash.
		assertTrue(coords.contains("\\\"compName\\\":\\\"Quillstone Books\\\"") && coords.contains("\\\"boothNum\\\":\\\"103\\\""));
		assertEquals(View.VISIBLE, page.getVisibility());

		((MapJsBridge) shadowOf(page).getJavascriptInterface("ExhibitorMapFunction")).showBooth("302");
		// The page's tap comes back through the bridge registered as ExhibitorMapFunction. Booth
		// id 302 opens the page of booth number 102.
		host.settle();
		assertTrue(host.visibleText().contains("Lumen Archive Systems\nBooth 102"));
	}

	/** Job: the exhibitor hub shows the exhibit hall's hours (ExpoScheduleData rows of the event download). */
	@Test
	public void hubShowsTheExhibitHallHours() {
		// Each day lists its date, weekday, opening and closing time, in that order.
		assertTrue(host.visibleText().contains("Exhibit Hall Hours\nOctober 12\nWednesday\n10:00 AM\n5:00 PM\nOctober 13\nThursday"));
	}

	/**
	 * Job: Locate Booth (booth menu 61) shows the hub's map with that booth highlighted (BoothHighlightEvent), in the
	 * event's exhibitor colors.
	 */
	@Test
	@Config(shadows = ExhibitorJobsTest.RecordingWebView.class)
	public void locateBoothHighlightsTheBoothOnTheMap() {
		// The recorded calls are static and outlive a test, so they are cleared first; an earlier
		// test's highlight must not pass this check.
		RecordingWebView.scripts.clear();
		host.tap("Exhibitors");
		host.tap("Quillstone Books (101)");
		host.tap("Locate Booth");
		assertEquals(View.VISIBLE, host.top().findViewById(R.id.exhibitor_map_frame).getVisibility());
		// The highlight takes the booth id, not its number 101, and is sent before the page has
		// reported its load.
		assertTrue(RecordingWebView.scripts.contains("javascript:highlightBooth(301);"));

		WebView page = (WebView) host.top().findViewById(R.id.exhibitor_map_frame).findViewById(R.id.map);
		// The exhibitor colors follow only once the page has loaded.
		shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/exhibitor_map.html");
		assertTrue(RecordingWebView.scripts.contains(
				"javascript:setInitialColors(\"#2E6DA4\",\"white\",\"#C0392B\",\"white\",\"#27AE60\",\"black\",\"#F1C40F\",\"black\");"));
	}

	/** Job: the hub's Floor Plan (menu item 73) shows its map again (MapCloseEvent). */
	@Test
	public void floorPlanShowsTheMap() {
		host.tap("Floor Plan");
		assertEquals(View.VISIBLE, host.top().findViewById(R.id.exhibitor_map_frame).getVisibility());
	}

	/** Job: a booth's co-exhibitors (booth menu 46, CoExhibitorActivity) are listed under the booth's company. */
	@Test
	public void coExhibitorsAreListed() {
		host.tap("Exhibitors");
		host.tap("Quillstone Books (101)");
		assertTrue(host.tap("Co-Exhibitors") instanceof CoExhibitorActivity);
		assertTrue(host.visibleText(), host.visibleText().contains("Quillstone Books\nBooth 101\nCo-Exhibitors\nFernleaf Bindery\nLumen Archive Systems"));
	}

	/** Job: a booth's contact (booth menu 40, BoothSpeakerDisplayActivity) shows the booth's main contact person. */
	@Test
	public void boothContactShowsTheContactPerson() {
		host.tap("Exhibitors");
		host.tap("Quillstone Books (101)");
		assertTrue(host.tap("Contact") instanceof BoothSpeakerDisplayActivity);
		assertTrue(host.visibleText(), host.visibleText().contains("Maya Chen"));
	}

	/** The list row (of the shown list) that holds this text. */
	private View rowOf(String text) {
		// Only rows laid out on screen are children of the list, hence the tall screen of this
		// class; a row scrolled out of view is not found.
		ViewGroup list = (ViewGroup) host.top().findViewById(R.id.exhibitor_list_frame).findViewById(android.R.id.list);
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView label = (TextView) list.getChildAt(i).findViewById(R.id.list_content);
			// contentEquals needs the whole label to match, so a row whose label only contains the
			// text is passed over. Rows without a label are skipped.
			if (label != null && text.contentEquals(label.getText())) {
				return list.getChildAt(i);
			}
		}
		// Fails the test with the text that had no row.
		throw new AssertionError("no row " + text);
	}

	/** The WebView as Robolectric has it, recording the URLs and JavaScript calls the app loads. */
	@Implements(WebView.class)
	public static class RecordingWebView extends ShadowWebView {

		/**
		 * Static because Robolectric makes one shadow per WebView and the test holds no handle to
		 * it; it is shared by every test that uses this shadow.
		 */
		static final List<String> scripts = new ArrayList<String>();

		@Implementation
		@Override
		protected void loadUrl(String url) {
			// Records the URL, then hands it on so the WebView behaves as it would unshadowed.
			scripts.add(url);
			super.loadUrl(url);
		}
	}
}
