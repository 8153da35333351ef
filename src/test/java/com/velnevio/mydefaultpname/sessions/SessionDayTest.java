/*
 * Drives the app's screens through AppHost: it opens an event's home screen, taps labels in order
 * and reads the text on screen. The first test checks that a By Day day lists only that day's
 * sessions and that a session opens its presentations. The second does the same for event 1002,
 * where a day opens SuperSessionMenuActivity before the presentation list.
 */
package com.velnevio.mydefaultpname.sessions;

import com.velnevio.mydefaultpname.PresentationSearchActivity;
import com.velnevio.mydefaultpname.run.AppHost;
import com.velnevio.mydefaultpname.run.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.velnevio.mydefaultpname.service.Services.ANA;
import static com.velnevio.mydefaultpname.service.Services.ANA_1002;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SessionDayTest {

	@Rule
	public final ServerRule server = new ServerRule();

	/**
	 * Job: the sessions by day (action 23, the presentation menu's By Day): a day lists that day's sessions
	 * only, and a session opens its presentations.
	 */
	@Test
	public void dayListsItsSessionsAndASessionItsPresentations() throws Exception {
		// openHome takes the event id and the login credentials, and it must run before any tap.
		AppHost host = new AppHost(null);
		host.openHome("1001", ANA);
		host.tap("Schedule");
		host.tap("Presentations");
		// tap returns an activity, and the instanceof check confirms which screen the tap opened.
		assertTrue(host.tap("By Day") instanceof SessionDayMenuActivity);
		assertTrue(host.tap("Wednesday, October 12") instanceof PresentationSearchActivity);
		// visibleText is one string, so contains matches anywhere on screen; passing it as the
		// message prints the whole screen on failure.
		String sessions = host.visibleText();
		assertTrue(sessions, sessions.contains("Digital Collections"));
		// SurveyTest reaches Community Programs through Thursday, October 13, so its absence here
		// shows that the Wednesday list is filtered by day.
		assertFalse(sessions, sessions.contains("Community Programs"));

		host.tap("Digital Collections");
		String presentations = host.visibleText();
		assertTrue(presentations, presentations.contains("DC-1 - Digitizing Local Newspapers on a Budget"));
		assertTrue(presentations, presentations.contains("DC-2 - Metadata Clean-up Workshop"));
	}

	/** Job: with super sessions (event 1002), a day of By Day lists that day's sessions; a session opens its presentations. */
	@Test
	public void superSessionsOfADayOpenTheirPresentations() throws Exception {
		AppHost host = new AppHost(null);
		host.openHome("1002", ANA_1002);
		host.tap("Schedule");
		host.tap("Presentations");
		host.tap("By Day");
		// In event 1002 the day opens the super session menu, not the presentation list.
		assertTrue(host.tap("Friday, November 4") instanceof SuperSessionMenuActivity);
		String sessions = host.visibleText();
		// Morning Keynotes must not be listed under this day, even though the event has it.
		assertTrue(sessions, sessions.contains("RW - Robots at Work") && !sessions.contains("Morning Keynotes"));

		assertTrue(host.tap("RW - Robots at Work") instanceof PresentationSearchActivity);
		assertTrue(host.visibleText().contains("RW-1 - Soft Grippers for Hard Jobs"));
	}
}
