package com.velnevio.mydefaultpname.personal_summary;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.run.AppHost;
import com.velnevio.mydefaultpname.run.ServerRule;
import com.velnevio.mydefaultpname.tiles.ActionRunner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static com.velnevio.mydefaultpname.service.Services.ANA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The user's personal summary of the event (My Summary). */
@RunWith(RobolectricTestRunner.class)
public class PersonalSummaryTest {

	@Rule
	public final ServerRule server = new ServerRule();

	/**
	 * Job: a home tile with action 20 (event 1001 has none, so the home screen runs the action) opens My Summary
	 * with the user's figures; its e-mail button asks the server to send the summary link to the account's address.
	 */
	@Test
	public void summaryLinkIsSent() throws Exception {
		AppHost host = new AppHost(null);
		host.openHome("1001", ANA);
		// Event 1001 has no tile for action 20, so the action is run straight on the home screen.
		new ActionRunner(Conference.getConference("1001")).runAction(host.top(), 20);
		// settle() returns the activity the action started.
		assertTrue(host.settle() instanceof PersonalSummaryActivity);
		String summary = host.visibleText();
		// A fresh account has viewed no presentations yet.
		assertTrue(summary, summary.contains("Northvale Library Summit 2016") && summary.contains("Presentations viewed: 0"));

		host.tap("Email My Summary Link");
		// The first PersonalSummary upload the test server received.
		Map<String, String> upload = server.data().uploads("PersonalSummary").get(0);
		assertEquals("50001", upload.get("accountID"));
		// The address of the account logged in with ANA.
		assertEquals("ana.rivera@mail.example", upload.get("email"));
	}
}
