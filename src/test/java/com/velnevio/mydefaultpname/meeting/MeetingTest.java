package com.velnevio.mydefaultpname.meeting;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.run.AppHost;
import com.velnevio.mydefaultpname.run.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static com.velnevio.mydefaultpname.service.Services.ANA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The user's own meetings (appointments) in My Schedule. */
@RunWith(RobolectricTestRunner.class)
public class MeetingTest {

	@Rule
	public final ServerRule server = new ServerRule();

	/**
	 * Job: Schedule, My Schedule, "+ Add Appointment": the meeting the user fills in and saves is listed in My Schedule
	 * and uploaded (MeetingData).
	 */
	@Test
	public void addedMeetingIsListedAndUploaded() throws Exception {
		AppHost host = new AppHost(null);
		host.openHome("1001", ANA);
		host.tap("Schedule");
		host.tap("My Schedule");
		MeetingActivity form = (MeetingActivity) host.tap("+ Add Appointment");
		host.type(R.id.meeting_title_et, "Coffee with the Cedar County team");
		host.type(R.id.location_details_et, "Lobby");
		// The month is zero-based as in the platform's date picker: 9 here is October, uploaded as
		// "10/12/2016".
		form.onDateSet(null, 2016, 9, 12); // the date and time pickers
		// Hours are 24-hour values: 10:00 and 10:30 are uploaded as "10:00 AM" and "10:30 AM".
		new TimeStartPickerListener(form).onTimeSet(null, 10, 0, 0);
		new TimeEndPickerListener(form).onTimeSet(null, 10, 30, 0);

		// Saving returns to My Schedule.
		assertTrue(host.tap("Save") instanceof MyScheduleSearchActivity);
		assertTrue(host.visibleText(), host.visibleText().contains("Coffee with the Cedar County team"));
		// The first MeetingData upload the test server received.
		Map<String, String> upload = server.data().uploads("MeetingData").get(0);
		assertEquals("Coffee with the Cedar County team", upload.get("title"));
		assertEquals("10/12/2016", upload.get("date"));
		assertEquals("10:00 AM", upload.get("startTime"));
		assertEquals("10:30 AM", upload.get("endTime"));
		// The account id of the user logged in with ANA.
		assertEquals("50001", upload.get("accountID"));
	}
}
