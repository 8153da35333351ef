package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.os.Environment;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.images.FileCache;
import com.velnevio.mydefaultpname.run.AppHost;
import com.velnevio.mydefaultpname.run.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.nio.file.Files;

import static com.velnevio.mydefaultpname.service.Services.ANA;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Content stored on the device: the event's slides downloaded at once, a speaker's handout. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

	/**
	 * A slide's URL is this prefix plus presentation code, "-", the three-digit slide number and
	 * ".jpg", e.g. 1001-H2001-003.jpg.
	 */
	private static final String SLIDES = "https://www.conference-media.example/slides/1001/1001-";

	@Rule
	public final ServerRule server = new ServerRule();

	/**
	 * Job: Download All Slides in the settings downloads every slide of the event's presentations from the server into
	 * the image cache, then tells the user all images have been downloaded and returns to the settings.
	 */
	@Test
	public void downloadAllSlidesFillsTheImageCache() throws Exception {
		AppHost host = new AppHost(null);
		host.openHome("1001", ANA);
		host.menu(R.id.settings);
		assertTrue(host.tap("Download All Slides") instanceof SettingsActivity);
		assertEquals("All images have been downloaded.", ShadowToast.getTextOfLatestToast());
		// Each cached file must match the server's copy byte for byte, not just exist.
		for (String slide : new String[] {"H2001-001", "H2001-003", "H2002-002", "H2004-002"}) {
			File file = FileCache.getFile(SLIDES + slide + ".jpg");
			assertNotNull(slide, file);
			assertArrayEquals(slide, Files.readAllBytes(new File(server.data().dir(), "files/slides/1001/1001-" + slide + ".jpg").toPath()),
					Files.readAllBytes(file.toPath()));
		}
	}

	/**
	 * Job: Download All Slides goes on past a slide the server does not have (here a third slide counted for Teen Maker
	 * Spaces That Last, which has two): the other slides are downloaded and the user is told the download has ended.
	 */
	@Test
	public void downloadAllSlidesGoesOnPastAMissingSlide() throws Exception {
		// Raising the count from 2 to 3 makes the app request H2004-003.jpg, which the server
		// lacks.
		NodeList counts = server.data().xml("events/1001/event.xml").getElementsByTagName("presentationSlidesCount");
		for (int i = 0; i < counts.getLength(); i++) {
			if ("2".equals(counts.item(i).getTextContent())) { // only presentation 2004 (H2004) has two slides
				counts.item(i).setTextContent("3");
			}
		}
		AppHost host = new AppHost(null);
		host.openHome("1001", ANA);
		host.menu(R.id.settings);
		assertTrue(host.tap("Download All Slides") instanceof SettingsActivity);
		assertEquals("All images have been downloaded.", ShadowToast.getTextOfLatestToast());
		// The missing slide is not cached, but the presentation's other slide and the other
		// presentations' slides still are.
		assertNull(FileCache.getFile(SLIDES + "H2004-003.jpg"));
		assertNotNull(FileCache.getFile(SLIDES + "H2004-002.jpg"));
		assertNotNull(FileCache.getFile(SLIDES + "H2002-003.jpg"));
	}

	/**
	 * Job: a speaker's handout. Opening a presentation whose speaker has a handout (here Omar Haddad's for Digitizing
	 * Local Newspapers, whose schedule row is given the stand-in's handout file) downloads it to the device's downloads;
	 * the handout icon of the speaker's row opens the downloaded PDF in a PDF viewer.
	 */
	@Test
	public void speakerHandoutIsDownloadedAndOpened() throws Exception {
		Element schedule = (Element) server.data().xml("events/1001/event.xml").getElementsByTagName("scheduleData").item(1); // 2002, 3002
		// The token becomes the file name in Downloads, hd-2002-3002.pdf, which is checked below.
		schedule.getElementsByTagName("pdfToken").item(0).setTextContent("hd-2002-3002");
		schedule.getElementsByTagName("pdfUrl").item(0).setTextContent("https://www.conference-media.example/handouts/1001/hd-2002-3002.pdf");
		AppHost host = new AppHost(null);
		host.openHome("1001", ANA);
		host.tap("Schedule");
		host.tap("Presentations");
		host.tap("By Title");
		assertTrue(host.tap("Digitizing Local Newspapers on a Budget") instanceof PresentationDisplayActivity);
		File handout = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "hd-2002-3002.pdf");
		assertArrayEquals(Files.readAllBytes(new File(server.data().dir(), "files/handouts/1001/hd-2002-3002.pdf").toPath()),
				Files.readAllBytes(handout.toPath()));

		// The icon opens the downloaded file: the viewer's path is the local file, not the handout
		// URL.
		host.top().findViewById(R.id.presenter_handout_iv).performClick();
		Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals("application/pdf", viewer.getType());
		assertEquals(handout.getAbsolutePath(), viewer.getData().getPath());
	}
}
