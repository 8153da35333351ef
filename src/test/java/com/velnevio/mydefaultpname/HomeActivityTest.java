package com.velnevio.mydefaultpname;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.container.ContainerTileWallActivity;
import com.velnevio.mydefaultpname.run.AppHost;
import com.velnevio.mydefaultpname.run.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An event on the first home screen (HomeActivity, homeScreenVersion 1), in a second container. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Rule
	public final ServerRule server = new ServerRule();

	/**
	 * Job: a second container, opened by its id (containerEventIdExtra, as ContainerSelectActivity opens one), shows
	 * its tile wall (jsonMenu), whose tile opens its event 1004. Logging in registers the device for push messages
	 * (config notifications 1) with the server; the event's sponsor splash shows, and moves on when its timer ends even
	 * after the device turned; after the onboarding the first home screen plays the intro audio (audioIntro) and asks
	 * to rate the app (rateAppProps: a visit of a screen is recorded); its sponsor image opens the sponsor's site, a
	 * hotspot of its menu image the menu under it, a footer icon its screen.
	 */
	@Test
	public void secondContainerOpensAnEventOnTheFirstHomeScreen() throws Exception {
		AppHost host = new AppHost(null);
		Intent container = new Intent(RuntimeEnvironment.getApplication(), ContainerLoadActivity.class);
		assertTrue(host.start(container.putExtra("containerEventIdExtra", "8")) instanceof ContainerTileWallActivity);
		host.tap("Riverside Health Expo 2017");
		host.tap("Log In");
		host.type(R.id.usernameET, "maya.lindqvist@mail.example");
		host.type(R.id.passwordET, "R4HX9E");
		Activity splash = host.tap("Log In");
		assertEquals("50041", server.data().uploads("Device").get(0).get("accountID"));
		assertTrue(splash instanceof SplashActivity);
		assertNotNull(((ImageView) splash.findViewById(R.id.splash)).getDrawable());
		splash.recreate(); // the device turned: the splash is made anew
		Activity turned = host.settle();

		final MediaPlayer[] intro = new MediaPlayer[1];
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("alaac.server") + "/upload/app/1004/intro.mp3"),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> intro[0] = player);
		Thread.sleep(4000); // the splash's own timer
		host.settle();
		assertTrue(turned.isDestroyed()); // the timer moved on from the new splash, which is gone
		host.tap("Share");
		host.tap("Standard Quality");
		host.tap("Standard");
		host.tap("Add favorites to my calendar");
		assertTrue(intro[0].isPlaying());
		assertTrue(host.visibleText().startsWith("Rate Our App\n"));

		Activity home = host.tap("No");
		View sponsor = home.findViewById(R.id.sponsor);
		assertEquals(View.VISIBLE, sponsor.getVisibility());
		sponsor.performClick();
		String site = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
		assertTrue(site, site.matches("https://www\\.(quillstone|beacon)\\.example"));
		// the presentations pad, top left of the menu image
		View menu = home.findViewById(R.id.lillypads);
		menu.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, menu.getWidth() / 4f, menu.getHeight() / 8f, 0));
		assertTrue(host.settle() instanceof MenuActivity);
		assertTrue(host.visibleText(), host.visibleText().startsWith("Presentations\nMy Schedule\n"));
		host.top().finish();
		host.settle();
		((ViewGroup) home.findViewById(R.id.home_icons)).getChildAt(0).performClick();
		assertTrue(host.settle() instanceof SettingsActivity);
	}
}
