package com.velnevio.mydefaultpname.booths;

import android.view.View;
import android.view.ViewGroup;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorMapActivity;
import com.velnevio.mydefaultpname.run.AppHost;
import com.velnevio.mydefaultpname.run.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.velnevio.mydefaultpname.service.Services.ANA;
import static com.velnevio.mydefaultpname.service.Services.BEN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The booth screens outside the exhibitor hub: a booth's page and the exhibitor list of an event without a hub. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class BoothJobsTest {

	@Rule
	public final ServerRule server = new ServerRule();

	/**
	 * Job: a booth's page (BoothDisplayActivity), from the booth icon of a scavenger hunt task, shows the company; its
	 * Locate Booth (booth menu 61) opens the exhibitor map.
	 */
	@Test
	public void taskBoothPageLocatesTheBoothOnTheMap() throws Exception {
		AppHost host = new AppHost(null);
		host.openHome("1001", ANA);
		host.tap("More");
		host.tap("Scavenger Hunt");
		host.tap("Meet an exhibitor");
		((ViewGroup) host.top().findViewById(R.id.task_icons)).getChildAt(0).performClick();
		// The icon's click starts the booth page outside a tap of the host, so settle() runs the
		// start and returns the activity then on top.
		assertTrue(host.settle() instanceof BoothDisplayActivity);
		// Company and booth number are consecutive lines of the visible text; a layout that splits
		// or reorders them fails here.
		assertTrue(host.visibleText(), host.visibleText().contains("Quillstone Books\nBooth 101"));

		assertTrue(host.tap("Locate Booth") instanceof ExhibitorMapActivity);
		// Reaching the map activity is not enough: its map frame must be shown, not left hidden
		// behind a list.
		assertEquals(View.VISIBLE, host.top().findViewById(R.id.exhibitor_map_frame).getVisibility());
	}

	/**
	 * Job: the exhibitor list of an event without an exhibitor hub (noExHub 1: the side menu's Exhibitors opens
	 * BoothSearchActivity) lists the exhibitors that came in the event's exhibitor zip (config exZip).
	 */
	@Test
	public void eventWithoutHubListsTheZippedExhibitors() throws Exception {
		AppHost host = new AppHost(null);
		// Event 1002 has no exhibitor hub, so the side menu's Exhibitors leads straight to the
		// search list instead of ExhibitorMapActivity.
		host.openHome("1002", BEN);
		host.menu(R.id.nav_menu);
		assertTrue(host.tap("Exhibitors") instanceof BoothSearchActivity);
		// Both names come only from the exhibitor zip, so a list built without it fails here.
		assertTrue(host.visibleText(), host.visibleText().contains("Tidewater Robotics") && host.visibleText().contains("Beacon Cloud Labs"));
	}
}
