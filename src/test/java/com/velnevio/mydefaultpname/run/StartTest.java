package com.velnevio.mydefaultpname.run;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.BucketListActivity;
import com.velnevio.mydefaultpname.CalendarFavsSelectionActivity;
import com.velnevio.mydefaultpname.ContainerLoadActivity;
import com.velnevio.mydefaultpname.ContentViewerActivity;
import com.velnevio.mydefaultpname.ShareInfoActivity;
import com.velnevio.mydefaultpname.SlideQualityActivity;
import com.velnevio.mydefaultpname.WifiRequiredActivity;
import com.velnevio.mydefaultpname.activities.base.LoginActivity;
import com.velnevio.mydefaultpname.home.BrickWallActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job: the app starts. From a fresh install it loads the container and lists its events; picking an
 * event, logging in and making the onboarding choices (terms, front matter, sharing, download and slide
 * quality, calendar), each kept, leads to the event's home screen and its tiles.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Rule
	public final ServerRule server = new ServerRule();

	@Test
	public void reachesTheHomeScreenOfAnEvent() {
		AppHost host = new AppHost(null);
		assertTrue(host.start(ContainerLoadActivity.class) instanceof BucketListActivity);
		// Neither result is checked. Only the second tap, on the event, must reach the login.
		host.tap("Northvale");
		assertTrue(host.tap("Northvale Library Summit 2016") instanceof LoginActivity);
		// "Log In" is tapped twice: once here, and again after the fields are typed.
		host.tap("Log In");
		// These are the credentials in Services.ANA, with %40 decoded to @.
		host.type(R.id.usernameET, "ana.rivera@mail.example");
		host.type(R.id.passwordET, "K4TR7P");
		assertTrue(host.tap("Log In") instanceof ContentViewerActivity);
		host.tap("I Agree");
		assertTrue(host.tap("Continue") instanceof ShareInfoActivity);
		assertTrue(host.tap("Share") instanceof WifiRequiredActivity);
		assertTrue(host.tap("Standard Quality") instanceof SlideQualityActivity);
		assertTrue(host.tap("High") instanceof CalendarFavsSelectionActivity);
		assertTrue(host.visibleText().contains("Your favorites go to the calendar of this device")); // the event's calenderInstructions
		// Each onboarding tap asserts the next screen, so a changed order of the screens fails at
		// the step that changed.
		assertTrue(host.tap("Add favorites to my calendar") instanceof BrickWallActivity);
		// the event's tiles, from its downloaded home grid
		assertTrue(host.visibleText().contains("Schedule\nSpeakers\nMaps\nMessages\n"));
		// and the choices are kept: sharing the profile, high quality slides
		BrickWallActivity home = (BrickWallActivity) host.top();
		// "1" is the share flag kept from the "Share" tap.
		assertEquals("1", home.getAccount().getAccountShareFlag());
		assertTrue(home.getSettings().isRetinaSlidesWhenAvailable());
	}
}
