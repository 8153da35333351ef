package com.velnevio.mydefaultpname.glance;

import com.velnevio.mydefaultpname.PresentationDisplayActivity;
import com.velnevio.mydefaultpname.run.AppHost;
import com.velnevio.mydefaultpname.run.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.velnevio.mydefaultpname.service.Services.BEN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The schedule at a glance, from the home screen's secondary menu. */
@RunWith(RobolectricTestRunner.class)
public class GlanceTest {

	@Rule
	public final ServerRule server = new ServerRule();

	/** Job: at a glance (menu code 21) shows the first day's grid of at-a-glance rows by room; a cell opens its presentation. */
	@Test
	public void cellOpensItsPresentation() throws Exception {
		AppHost host = new AppHost(null);
		host.openHome("1002", BEN);
		assertTrue(host.tap("At a Glance") instanceof GlanceActivity);
		GlanceActivity glance = (GlanceActivity) host.top();
		assertTrue(host.visibleText().contains("Thursday, November 3"));
		// One row for the first day of event 1002. The adapter and recycler are read as fields, so
		// this test needs them visible in its package.
		assertEquals(1, glance.glanceAdapter.getItemCount());
		glance.glanceRecycler.getChildAt(0).performClick();
		// The cell's click starts the page outside a tap of the host, so settle() runs it and
		// returns the activity then on top.
		assertTrue(host.settle() instanceof PresentationDisplayActivity);
		assertTrue(host.visibleText().contains("Clouds That Do Not Leak"));
	}
}
