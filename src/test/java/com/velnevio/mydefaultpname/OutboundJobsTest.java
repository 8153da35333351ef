package com.velnevio.mydefaultpname;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.CalendarContract;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.run.AppHost;
import com.velnevio.mydefaultpname.run.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.velnevio.mydefaultpname.service.Services.ANA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the app hands to the device and the server outside its screens: usage reports, notifications, calendar events. */
@RunWith(RobolectricTestRunner.class)
public class OutboundJobsTest {

	private static final String DIGITIZING = "Digitizing Local Newspapers on a Budget";

	private final Application app = RuntimeEnvironment.getApplication();
	@Rule
	public final ServerRule server = new ServerRule();

	/**
	 * Job: usage reporting. Viewing a presentation records a PresentationViewsData record (ReportingSaveService);
	 * the settings' Send App Usage uploads the account's usage report with that record to the server.
	 */
	@Test
	public void sendAppUsageUploadsThePresentationView() throws Exception {
		AppHost host = new AppHost(null);
		host.openHome("1001", ANA);
		openPresentation(host);
		host.tap("Home");
		host.menu(R.id.settings);
		host.tap("Send App Usage");

		List<Map<String, String>> uploads = server.data().uploads("ReportingData");
		assertEquals(1, uploads.size());
		assertEquals("50001", uploads.get(0).get("accountID"));
		String records = uploads.get(0).get("records");
		assertTrue(records, records.contains("PresentationViewsData 2002 "));
	}

	/**
	 * Job: a push message. The message the system hands GcmIntentService shows as a notification with the
	 * app's name and the message's title and text, which opens the app (ContainerLoadActivity).
	 */
	@Test
	public void pushMessageShowsNotification() {
		app.startService(new Intent(app, GcmIntentService.class).putExtra("from", "318870321042")
				.putExtra("title", "Keynote moved").putExtra("message", "The keynote starts at 9:30 in Hall B."));
		new AppHost(null).settle();

		List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getAllNotifications();
		assertEquals(1, shown.size());
		Notification notification = shown.get(0);
		assertEquals("ALAAC 2016", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Keynote moved", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals("The keynote starts at 9:30 in Hall B.", notification.extras.getString(Notification.EXTRA_SUB_TEXT));
		assertEquals(ContainerLoadActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	/**
	 * Job: favorites in the device calendar. With Save chosen in the settings' Save Favorites to Calendar (and the
	 * calendar permissions granted), adding a presentation to the favorites inserts its event in the device's calendar.
	 */
	@Test
	public void bookmarkInsertsCalendarEvent() throws Exception {
		RoboCursor calendars = new RoboCursor();
		calendars.setColumnNames(Collections.singletonList(CalendarContract.Calendars._ID));
		calendars.setResults(new Object[][] { { 7L } });
		ShadowContentResolver resolver = shadowOf(app.getContentResolver());
		resolver.setCursor(CalendarContract.Calendars.CONTENT_URI, calendars);

		AppHost host = new AppHost(null);
		host.openHome("1001", ANA);
		host.menu(R.id.settings);
		host.tap("Save Favorites to Calendar");
		host.tap("Save");
		host.top().onBackPressed();
		host.settle();
		openPresentation(host);
		host.tap("Add to Favorites");

		List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
		assertEquals(1, inserts.size());
		assertEquals(CalendarContract.Events.CONTENT_URI, inserts.get(0).getUri());
		assertEquals(7L, inserts.get(0).getContentValues().getAsLong(CalendarContract.Events.CALENDAR_ID).longValue());
		assertEquals(DIGITIZING, inserts.get(0).getContentValues().getAsString(CalendarContract.Events.TITLE));
		assertEquals(1476293400000L, inserts.get(0).getContentValues().getAsLong(CalendarContract.Events.DTSTART).longValue());
		assertEquals("Cedar Room", inserts.get(0).getContentValues().getAsString(CalendarContract.Events.EVENT_LOCATION));
	}

	private static void openPresentation(AppHost host) {
		host.tap("Schedule");
		host.tap("Presentations");
		host.tap("By Title");
		host.tap(DIGITIZING);
	}
}
