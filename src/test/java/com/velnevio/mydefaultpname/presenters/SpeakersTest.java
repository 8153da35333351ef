package com.velnevio.mydefaultpname.presenters;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.SpeakerBio;
import com.velnevio.mydefaultpname.posters.speakers.ui.BrowsePosterSpeakers;
import com.velnevio.mydefaultpname.presenters.ui.PresenterView;
import com.velnevio.mydefaultpname.presenters.ui.ViewPresentationSpeakerBios;
import com.velnevio.mydefaultpname.run.AppHost;
import com.velnevio.mydefaultpname.run.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.velnevio.mydefaultpname.service.Services.ANA;
import static com.velnevio.mydefaultpname.service.Services.ANA_1002;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The speakers of an event, reached from the home screen's Speakers tile or a presentation's page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SpeakersTest {

	@Rule
	public final ServerRule server = new ServerRule();

	/**
	 * Job: the Speakers tile (action 4) opens the people menu, its Speakers entry the speaker list (whole again when
	 * the search text is cleared), and a speaker's row the speaker's page with the bio and the speaker's
	 * presentations, those where the speaker is co-speaker too.
	 */
	@Test
	public void speakerPageShowsBioAndPresentations() throws Exception {
		AppHost host = new AppHost(null);
		host.openHome("1001", ANA);
		host.tap("Speakers");
		host.tap("Speakers");
		String list = host.visibleText();
		// The speakers are sorted by last name.
		assertTrue(list, list.indexOf("Chen, Maya") < list.indexOf("Fischer, Lena") && list.indexOf("Fischer, Lena") < list.indexOf("Haddad, Omar"));
		// Filters the list, then clears the search text.
		host.type(R.id.search_box, "Haddad");
		host.settle();
		host.type(R.id.search_box, "");
		host.settle();
		// With the text cleared the whole list shows again, the same as before filtering.
		assertEquals(list, host.visibleText());

		assertTrue(host.tap("Fischer, Lena") instanceof PresenterView);
		String page = host.visibleText();
		assertTrue(page, page.contains("Lena runs maker programs for teens in rural branches."));
		assertTrue(page, page.contains("Teen Maker Spaces That Last"));
		// A presentation with the speaker as co-speaker is listed too.
		assertTrue(page, page.contains("Digitizing Local Newspapers on a Budget"));
		// A presentation the speaker is not on is not listed.
		assertTrue(page, !page.contains("Metadata Clean-up Workshop"));
	}

	/** Job: the Favorite icon of a speaker's page (the event's presenterJson) bookmarks the speaker: the list's bookmark filter shows them. */
	@Test
	public void favoriteSpeakerShowsUnderTheBookmarkFilter() throws Exception {
		AppHost host = new AppHost(null);
		host.openHome("1001", ANA);
		host.tap("Speakers");
		host.tap("Speakers");
		host.tap("Fischer, Lena");
		host.tap("Favorite");
		host.top().finish();
		// settle() returns the speaker list, whose bookmark filter is then turned on.
		host.settle().findViewById(R.id.bookmark_filter).performClick();
		host.settle();
		String list = host.visibleText();
		// Only the bookmarked speaker is listed.
		assertTrue(list, list.contains("Fischer, Lena") && !list.contains("Haddad, Omar"));
	}

	/**
	 * Job: a poster presenter's page (Speakers, Poster Presenters: BrowsePosterSpeakers, a row) shows the bio and the presenter's posters;
	 * its Add Contact icon (the event's speakerJson) adds the presenter to the device's contacts.
	 */
	@Test
	public void posterPresenterPageAddsContact() throws Exception {
		AppHost host = new AppHost(null);
		host.openHome("1001", ANA);
		host.tap("Speakers");
		assertTrue(host.tap("Poster Presenters") instanceof BrowsePosterSpeakers);
		// The poster presenters' rows open SpeakerBio, not PresenterView.
		assertTrue(host.tap("Novak, Iris") instanceof SpeakerBio);
		String page = host.visibleText();
		assertTrue(page, page.contains("Iris started reading circles in six rural branches."));
		// Only the presenter's own poster is listed.
		assertTrue(page, page.contains("Reading Circles in Rural Branches") && !page.contains("Mapping Local History"));

		host.tap("Add Contact");
		assertEquals("Contact Added", ShadowToast.getTextOfLatestToast());
		// The contact batch the shadow resolver recorded for the contacts provider; the
		// presenter's name must be in it.
		List<ContentProviderOperation> contact = shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
				.getContentProviderOperations(ContactsContract.AUTHORITY);
		assertTrue(contact.toString(), contact.toString().contains("Iris Novak"));
	}

	/** Job: a presentation's Authors icon (button 53) shows the bios of its speakers, with their presentations. */
	@Test
	public void authorsIconShowsTheSpeakersBios() throws Exception {
		AppHost host = new AppHost(null);
		host.openHome("1002", ANA_1002);
		host.tap("Schedule");
		host.tap("Presentations");
		host.tap("By Title");
		host.tap("Soft Grippers for Hard Jobs");
		assertTrue(host.tap("Authors") instanceof ViewPresentationSpeakerBios);
		String bios = host.visibleText();
		// "1/1" means one speaker with one bio page.
		assertTrue(bios, bios.contains("Speaker Bio 1/1") && bios.contains("Hana designs grippers for warehouse robots."));
		assertTrue(bios, bios.contains("RW-1 - Soft Grippers for Hard Jobs"));
	}
}
