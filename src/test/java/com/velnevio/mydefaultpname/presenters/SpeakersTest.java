package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.presenters.ui.PresenterView;
import com.velnevio.mydefaultpname.run.AppHost;
import com.velnevio.mydefaultpname.run.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.velnevio.mydefaultpname.service.Services.ANA;
import static org.junit.Assert.assertTrue;

/** The speakers of the event, reached from the home screen's Speakers tile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SpeakersTest {

	@Rule
	public final ServerRule server = new ServerRule();

	/**
	 * Job: the Speakers tile (action 4) opens the people menu, its Speakers entry the speaker list, and a speaker's
	 * row the speaker's page with the bio and the speaker's presentations, those where the speaker is co-speaker too.
	 */
	@Test
	public void speakerPageShowsBioAndPresentations() throws Exception {
		AppHost host = new AppHost(null);
		host.openHome("1001", ANA);
		host.tap("Speakers");
		host.tap("Speakers");
		String list = host.visibleText();
		assertTrue(list, list.indexOf("Chen, Maya") < list.indexOf("Fischer, Lena") && list.indexOf("Fischer, Lena") < list.indexOf("Haddad, Omar"));

		assertTrue(host.tap("Fischer, Lena") instanceof PresenterView);
		String page = host.visibleText();
		assertTrue(page, page.contains("Lena runs maker programs for teens in rural branches."));
		assertTrue(page, page.contains("Teen Maker Spaces That Last"));
		assertTrue(page, page.contains("Digitizing Local Newspapers on a Budget"));
		assertTrue(page, !page.contains("Metadata Clean-up Workshop"));
	}
}
