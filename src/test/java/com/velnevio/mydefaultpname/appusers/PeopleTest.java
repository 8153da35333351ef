package com.velnevio.mydefaultpname.appusers;

import android.app.AlertDialog;
import android.widget.EditText;

import com.velnevio.mydefaultpname.appusers.ui.AppUserView;
import com.velnevio.mydefaultpname.attendees.AttendeeView;
import com.velnevio.mydefaultpname.run.AppHost;
import com.velnevio.mydefaultpname.run.ServerRule;
import com.velnevio.mydefaultpname.whoswho.ui.WhoViewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static com.velnevio.mydefaultpname.service.Services.ANA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The people of the event other than speakers: app users, attendees and who's who, from the people menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PeopleTest {

	@Rule
	public final ServerRule server = new ServerRule();

	private AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost(null);
		host.openHome("1001", ANA);
		host.tap("Speakers");
	}

	/** Job: the people menu lists the app users; an app user's row opens their page with the details they share. */
	@Test
	public void appUserPage() throws Exception {
		host.tap("App Users");
		String list = host.visibleText();
		assertTrue(list, list.contains("One, Test") && list.contains("Two, Test"));

		assertTrue(host.tap("One, Test") instanceof AppUserView);
		String page = host.visibleText();
		assertTrue(page, page.contains("Test One") && page.contains("Northvale QA") && page.contains("tester1@mail.example"));
	}

	/** Job: the Message icon of an app user's page (the event's appUserJson) sends the user the message written in its dialog. */
	@Test
	public void messageToAnAppUserIsSent() throws Exception {
		host.tap("App Users");
		host.tap("One, Test");
		host.tap("Message");
		((EditText) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView()).setText("See you at the keynote?");
		host.tap("Send");
		Map<String, String> sent = server.data().uploads("MessageData").get(0);
		assertEquals("50002", sent.get("toAccountID"));
		assertEquals("See you at the keynote?", sent.get("message"));
	}

	/** Job: the people menu lists the attendees; an attendee's row opens their page. */
	@Test
	public void attendeePage() throws Exception {
		host.tap("Attendees");
		assertTrue(host.tap("Natarajan, Priya") instanceof AttendeeView);
		String page = host.visibleText();
		assertTrue(page, page.contains("Priya Natarajan") && page.contains("Riverbend Library") && page.contains("Collections"));
	}

	/** Job: the event's who's who (whosWhoMode on) is in the people menu; a person's row opens their page. */
	@Test
	public void whosWhoPage() throws Exception {
		host.tap("Who's Who");
		assertTrue(host.tap("Reyes, Daniel") instanceof WhoViewActivity);
		String page = host.visibleText();
		assertTrue(page, page.contains("Daniel Reyes") && page.contains("Board Chair") && page.contains("Pacific Library Alliance"));
	}
}
