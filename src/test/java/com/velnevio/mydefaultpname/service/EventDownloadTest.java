/*
 * Logs in to event 1001, runs the configuration download and then the event download on the test
 * thread, and checks the rows they leave in the event database and the account's download flags.
 * The services run in the same order as in Services.openEvent. Most counts go through rows(),
 * which filters each table on its appEventID column.
 */
package com.velnevio.mydefaultpname.service;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.config.RetrieveConfigInfoData;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.dataset.ScheduleData;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.run.ServerRule;
import com.velnevio.mydefaultpname.sessions.SessionData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.velnevio.mydefaultpname.service.Services.ANA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: an event download fills the event's tables (configuration, schedule, posters, exhibitors) and marks them. */
@RunWith(RobolectricTestRunner.class)
public class EventDownloadTest {

	@Rule
	public final ServerRule server = new ServerRule();

	@Test
	public void fillsTheEventTables() throws Exception {
		// Services.login downloads the container, opens the event's app and stores the account, so
		// Conference.getConference("1001") has an event to return before the services run.
		Services.login("1001", ANA);

		// Services.run calls onHandleIntent directly, so each download has finished by the time
		// the next line runs.
		Services.run(RetrieveConfigInfoData.class, Services.intent(RetrieveConfigInfoData.class, "eventId", "1001"));
		Services.run(RetrieveEventInfo.class, Services.intent(RetrieveEventInfo.class, "conferenceIdExtra", "1001"));

		Conference conference = Conference.getConference("1001");
		ConfigInfo config = conference.getConfig();
		// Only the start of the labels string is checked, so later labels can change without
		// failing here.
		assertTrue(config.getLabels().startsWith("People@@@"));
		// The counts are exact, so any row added for event 1001 in the served data changes them.
		assertEquals(3, rows(SessionData.class).size());
		List<PresentationData> presentations = rows(PresentationData.class);
		assertEquals(4, presentations.size());
		// get(0) relies on the row order that queryForEq returns, because no ordering is
		// requested.
		assertEquals("Welcome and Keynote: Libraries as Civic Hubs", presentations.get(0).getTitle());
		assertEquals(3, rows(PresenterData.class).size());
		assertEquals(5, rows(ScheduleData.class).size());
		assertEquals("Reading Circles in Rural Branches", rows(PosterData.class).get(0).getPosterTitle());
		List<BoothData> booths = rows(BoothData.class);
		assertEquals(3, booths.size());
		assertEquals("Quillstone Books", booths.get(0).getCompanyName());
		assertEquals(3, rows(BoothSpeakerData.class).size());
		// This query filters on boothID rather than appEventID, so it counts booth 301's speaker
		// rows from every event in the table.
		assertEquals(2, EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).daoFor(BoothSpeakerData.class)
				.queryForEq("boothID", "301").size());
		AccountDetails account = conference.getAccount();
		// All six flags share one assertTrue, so a failure does not say which flag was false.
		assertTrue(account.isEventInfoDownloaded() && account.isPostersDownloaded() && account.isExhibitorsDownloaded()
				&& account.isTasksDownloaded() && account.isAttendeesDownloaded() && account.isAppUserDownloaded());
	}

	/**
	 * Gets the DAO for the table class from the database helper singleton and returns every row
	 * whose appEventID equals "1001"; any exception from the query fails the test.
	 */
	private static <T> List<T> rows(Class<T> table) throws Exception {
		return EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).daoFor(table).queryForEq("appEventID", "1001");
	}
}
