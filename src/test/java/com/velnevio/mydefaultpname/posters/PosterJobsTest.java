package com.velnevio.mydefaultpname.posters;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.SpeakerBio;
import com.velnevio.mydefaultpname.run.AppHost;
import com.velnevio.mydefaultpname.run.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.velnevio.mydefaultpname.service.Services.ANA;
import static com.velnevio.mydefaultpname.service.Services.BEN;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The poster jobs, from the home screen's "More" tile; a tall screen shows each list whole. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class PosterJobsTest {

	@Rule
	public final ServerRule server = new ServerRule();

	private AppHost host;

	@Before
	public void setUp() {
		host = new AppHost(null);
	}

	/**
	 * Job: the posters. More, Posters (action 2, menu 3), By Title lists the posters; a poster's page shows its
	 * title and presenter; its bookmark is stored and reaches the server.
	 */
	@Test
	public void bookmarkOnThePosterPageReachesTheServer() throws Exception {
		host.openHome("1001", ANA);
		host.tap("More");
		host.tap("Posters");
		host.tap("By Title");
		assertTrue(host.visibleText().contains("Mapping Local History with Volunteers"));
		assertTrue(host.tap("Reading Circles in Rural Branches") instanceof PosterDisplayActivity);
		assertTrue(host.visibleText().contains("Iris Novak"));

		// The bookmark icon of the poster page; settle lets its upload go out.
		host.top().findViewById(R.id.poster_bookmark).performClick();
		host.settle();

		// The first PosterData upload, for the poster just bookmarked ("1" means bookmarked).
		Map<String, String> upload = server.data().uploads("PosterData").get(0);
		assertEquals("4001", upload.get("posterID"));
		assertEquals("1", upload.get("bookmarked"));
	}

	/** Job: the posters' bookmark filter. By Bookmarked Posters lists the bookmarked poster only. */
	@Test
	public void bookmarkedPostersListsOnlyTheBookmarked() throws Exception {
		openPoster("1001", ANA, "Reading Circles in Rural Branches");
		host.top().findViewById(R.id.poster_bookmark).performClick();
		// Back twice, from the poster page to the By Title list and then to the Posters menu,
		// where Bookmarked Posters is listed.
		host.top().onBackPressed();
		host.settle();
		host.top().onBackPressed();
		host.settle();

		host.tap("Bookmarked Posters");
		assertTrue(host.top() instanceof PosterSearchActivity);
		assertTrue(host.visibleText().contains("Reading Circles in Rural Branches"));
		assertFalse(host.visibleText().contains("Mapping Local History with Volunteers"));
	}

	/**
	 * Job: View Poster (menu item 69) downloads the poster at the size that Settings shows as chosen (Medium, 0800)
	 * and shows it whole (PosterShowActivity).
	 */
	@Test
	public void viewPosterShowsThePosterAtMediumSize() throws Exception {
		openPoster("1001", ANA, "Reading Circles in Rural Branches");
		assertTrue(host.tap("View Poster") instanceof PosterShowActivity);

		String page = shadowOf((WebView) host.top().findViewById(R.id.poster)).getLastLoadDataWithBaseURL().data;
		String path = page.substring(page.indexOf("file://") + 7, page.indexOf('"', page.indexOf("file://")));
		// The shown file must match the server's 0800 (Medium) file byte for byte.
		assertArrayEquals(Files.readAllBytes(new File(server.data().dir(), "files/slides/1001/1001-4001-0800.jpg").toPath()),
				Files.readAllBytes(new File(path).toPath()));
	}

	/** Job: a poster's presenter (SpeakerBio from the poster page) shows the presenter's bio. */
	@Test
	public void presenterOfAPosterShowsTheBio() throws Exception {
		openPoster("1001", ANA, "Reading Circles in Rural Branches");
		assertTrue(host.tap("Iris Novak") instanceof SpeakerBio);
		assertTrue(host.visibleText().contains("Iris started reading circles in six rural branches."));
	}

	/**
	 * Job: a poster without an image or handout. Its View Poster (AlertEvent) and its missing handout (menu item 71,
	 * ErrorEvent) each tell why in a dialog of the poster page.
	 */
	@Test
	public void posterWithoutImageOrHandoutTellsWhy() throws Exception {
		openPoster("1002", BEN, "Tide Tables on a Budget");
		// With no image, View Poster stays on the poster page and shows a dialog instead.
		assertTrue(host.tap("View Poster") instanceof PosterDisplayActivity);
		assertTrue(host.visibleText().contains("Media File Error\nNo poster to display"));

		// Closes the first dialog before the handout row is tapped.
		host.tap("OK");
		// The handout row itself carries the text "No handout is available.".
		host.tap("No handout is available.");
		assertTrue(host.visibleText().contains("Handout\nNo handout is available."));
	}

	/**
	 * Job: a poster's audio. With Settings' Save Audio Files on, the poster page saves the poster's mp3; View Poster
	 * plays it through the app's player, its audio icon pauses and resumes it, leaving the poster pauses it and
	 * leaving the poster's page stops it.
	 */
	@Test
	public void posterAudioPlaysPausesAndStops() throws Exception {
		// Collects every player created, so the test can check that View Poster makes exactly one.
		final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			@Override
			public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
				players.add(shadow);
			}
		});
		// Where the poster page saves the poster's mp3, named after the event and poster ids.
		File mp3 = new File(RuntimeEnvironment.getApplication().getFilesDir(), "1002-4101.mp3");
		// The shadow player needs media info for a source before it can play it; 600000 ms keeps
		// the track from ending during the test, and 0 means no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("file://" + mp3.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(600000, 0));
		host.openHome("1002", BEN);
		host.menu(R.id.settings);
		ViewGroup settings = (ViewGroup) host.top().findViewById(android.R.id.list);
		// Clicks the toggle of the Save Audio Files row; the row is found only while on screen,
		// hence the tall screen.
		for (int i = 0; i < settings.getChildCount(); i++) {
			View row = settings.getChildAt(i);
			TextView label = (TextView) row.findViewById(R.id.list_content);
			if (label != null && "Save Audio Files".contentEquals(label.getText())) {
				row.findViewById(R.id.compound_button).performClick();
			}
		}
		// Leaves the settings for the home screen.
		host.top().finish();
		host.settle();

		host.tap("More");
		host.tap("Posters");
		host.tap("By Title");
		host.tap("Low-Power Sensors for Piers");
		// Opening the poster page saved the server's mp3 byte for byte.
		assertArrayEquals(Files.readAllBytes(new File(server.data().dir(), "files/slides/1002/1002-4101.mp3").toPath()),
				Files.readAllBytes(mp3.toPath()));
		host.tap("View Poster");
		// View Poster created one player and started it.
		assertEquals(1, players.size());
		ShadowMediaPlayer player = players.get(0);
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

		// The first click pauses, the second resumes.
		host.top().findViewById(R.id.audio_toggle).performClick();
		host.settle();
		assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
		host.top().findViewById(R.id.audio_toggle).performClick();
		host.settle();
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

		host.top().finish();
		host.settle();
		// Leaving the poster pauses the player without releasing it.
		assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
		host.top().finish();
		host.settle();
		// Leaving the poster page releases the player, its END state.
		assertEquals(ShadowMediaPlayer.State.END, player.getState());
	}

	/** Opens the event's home, then More, Posters, By Title and the poster of this title. */
	private void openPoster(String eventId, String login, String title) throws Exception {
		host.openHome(eventId, login);
		host.tap("More");
		host.tap("Posters");
		host.tap("By Title");
		host.tap(title);
	}
}
