package com.velnevio.mydefaultpname.service;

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

/** The usage report of an event (service/Analytics), sent when the user leaves the event. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	@Rule
	public final ServerRule server = new ServerRule();

	/**
	 * Job: leaving an event (the drawer's My Events) reports its use: the stats push counts the seconds spent on its
	 * screens (the time each screen records when it is left), the metrics report the device type and the views of the
	 * home screen's tiles and of its sticky banner.
	 */
	@Test
	public void leavingAnEventReportsItsUse() throws Exception {
		AppHost host = new AppHost(null);
		host.openHome("1001", ANA);
		host.menu(R.id.nav_menu);
		host.tap("My Events");

		Map<String, String> stats = server.data().uploads("stats").get(0);
		assertEquals("1001", stats.get("eventID"));
		// the event's splash alone shows for 3 seconds
		assertTrue(stats.toString(), Long.parseLong(stats.get("numActiveSeconds")) >= 3);
		String metrics = server.data().uploads("metrics").get(0).get("data");
		assertTrue(metrics, metrics.contains("{\"id\":100102,") && metrics.contains("{\"id\":100109,"));
		assertTrue(metrics, metrics.contains("\"deviceType\":\"Phone\"")); // a device with a phone radio
	}
}
