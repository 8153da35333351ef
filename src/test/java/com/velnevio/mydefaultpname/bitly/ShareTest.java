package com.velnevio.mydefaultpname.bitly;

import android.content.Intent;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.run.AppHost;
import com.velnevio.mydefaultpname.run.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static com.velnevio.mydefaultpname.service.Services.ANA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing an item of the event with other apps, with the short link the server makes for it. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	@Rule
	public final ServerRule server = new ServerRule();

	/**
	 * Job: sharing a presentation. Its page gets the short link of its share URL from the server (BitlyService);
	 * the footer's Share icon opens the share popup, whose Email hands the system a send intent with the
	 * presentation's title as subject and its text with the short link.
	 */
	@Test
	public void presentationShareCarriesTheShortLink() throws Exception {
		AppHost host = new AppHost(null);
		host.openHome("1001", ANA);
		host.tap("Schedule");
		host.tap("Presentations");
		host.tap("By Title");
		host.tap("Digitizing Local Newspapers on a Budget");
		// Opening the presentation's page already asks the server for a short link, before Share
		// is tapped. The long URL must carry 2002, so the request came from this page.
		Map<String, String> link = server.data().uploads("ShortUrl").get(0);
		assertTrue(link.get("longUrl"), link.get("longUrl").contains("2002"));

		assertTrue(host.tap("Share") instanceof ShareableActivity);
		host.top().findViewById(R.id.email).performClick();
		// Email does not start the send intent itself but wraps it in a chooser, so the send
		// intent is read from the chooser's EXTRA_INTENT.
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("DC-1 - Digitizing Local Newspapers on a Budget", send.getStringExtra(Intent.EXTRA_SUBJECT));
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		// The short link the server answered with must close the text after one space, so the long
		// URL or a missing link fails here.
		assertTrue(text, text.contains("Digitizing Local Newspapers on a Budget") && text.endsWith(" " + link.get("shortUrl")));
	}
}
