package com.velnevio.mydefaultpname.presentations;

import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.SlideShowActivity;
import com.velnevio.mydefaultpname.WebviewActivity;
import com.velnevio.mydefaultpname.run.AppHost;
import com.velnevio.mydefaultpname.run.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static com.velnevio.mydefaultpname.service.Services.ANA_1002;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The presentation jobs of event 1002 (Harbor Tech Forum): slide audio and the audience response page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PresentationJobsTest {

	@Rule
	public final ServerRule server = new ServerRule();

	private AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost(null);
		host.openHome("1002", ANA_1002);
	}

	/**
	 * Job: a presentation's slide audio (mp3Segments, open to the account's level in aal) comes from the server. With
	 * Autoplay Premium Content set in the settings, the slide show plays each slide's audio and turns to the next
	 * slide when it ends.
	 */
	@Test
	public void slideAudioPlaysAndTurnsTheSlides() throws Exception {
		// Registers slides 1 and 2 under the exact URLs the slide show plays, built from the
		// alaac.server property; an unregistered URL would not play.
		for (int slide = 1; slide <= 2; slide++) {
			// the device's player: each slide's audio lasts a second
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("alaac.server") + "/slides/1002/NVC-1002-H2101-"
					+ slide + ".mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
		}
		// menu() returns the settings screen it opened.
		ListView settings = ((ListView) host.menu(R.id.settings).findViewById(android.R.id.list));
		for (int i = 0; i < settings.getChildCount(); i++) {
			TextView text = (TextView) settings.getChildAt(i).findViewById(R.id.list_content);
			if (text != null && "Autoplay Premium Content".contentEquals(text.getText())) {
				// Clicks the toggle of the Autoplay Premium Content row; the tall screen keeps the
				// row on screen.
				settings.getChildAt(i).findViewById(R.id.compound_button).performClick();
			}
		}
		// Leaves the settings for the home screen.
		host.top().finish();
		host.settle();
		host.tap("Schedule");
		host.tap("At a Glance");
		host.tap("KN-1 - Clouds That Do Not Leak");
		// The presentation's page must report its audio before View Slides is tried.
		assertTrue(host.visibleText(), host.visibleText().contains("2 slides (has audio)"));

		SlideShowActivity slides = (SlideShowActivity) host.tap("View Slides");
		// "2/2" shows the show turned from the first slide to the last once the first slide's
		// audio ended.
		assertEquals("2/2", ((TextView) slides.findViewById(R.id.txt_slide_counter)).getText().toString());
	}

	/** Job: a presentation's Audience Response icon (button 54) opens the event's response page (its arsUrl) in the app. */
	@Test
	public void audienceResponseOpensTheEventsPage() {
		host.tap("Schedule");
		host.tap("Presentations");
		host.tap("By Title");
		host.tap("Soft Grippers for Hard Jobs");
		assertTrue(host.tap("Audience Response") instanceof WebviewActivity);
		// The event's arsUrl, loaded in the app's own web view.
		assertEquals("https://www.conference-app.example/app/ars/respond.asp",
				shadowOf((WebView) host.top().findViewById(R.id.social_webview)).getLastLoadedUrl());
	}
}
