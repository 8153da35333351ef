package com.velnevio.mydefaultpname.conference;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.run.AppHost;
import com.velnevio.mydefaultpname.run.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.velnevio.mydefaultpname.service.Services.ANA;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A second event opened on the device after a first one. */
@RunWith(RobolectricTestRunner.class)
public class SecondEventTest {

	@Rule
	public final ServerRule server = new ServerRule();

	/**
	 * Job: opening a second event (1003, client CVS) after event 1001, from the drawer's event list, shows the second
	 * event's data: its speakers list shows its speaker, none of 1001's (its configuration, not downloaded at its
	 * splash once the calendar choice is made, comes with its event download).
	 */
	@Test
	public void secondEventShowsItsOwnData() throws Exception {
		AppHost host = new AppHost(null);
		host.openHome("1001", ANA);
		host.menu(R.id.nav_menu);
		host.tap("My Events");
		host.tap("Cedar Valley");
		host.tap("Cedar Valley Science Days 2016");
		// The second event needs its own login, separate from the one of 1001.
		host.tap("Log In");
		host.type(R.id.usernameET, "chloe.martin@mail.example");
		host.type(R.id.passwordET, "M7CV4B");
		host.tap("Log In");
		// The prompts that follow the login must be answered before the event's home shows.
		host.tap("I Agree");
		host.tap("Continue");
		host.tap("Do Not Share");
		// Speakers is tapped twice, once for each screen that shows that label.
		host.tap("Speakers");
		host.tap("Speakers");
		String speakers = host.visibleText();
		assertTrue(speakers, speakers.contains("Martin, Chloe"));
		// A speaker of event 1001; finding it means rows of the first event leaked into the
		// second.
		assertFalse(speakers, speakers.contains("Haddad, Omar"));
	}
}
