package com.velnevio.mydefaultpname.tiles.sponsors;

import android.app.Activity;
import android.os.Build;
import android.webkit.WebView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.WebviewActivity;
import com.velnevio.mydefaultpname.run.AppHost;
import com.velnevio.mydefaultpname.run.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import static com.velnevio.mydefaultpname.service.Services.BEN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tile's full-screen sponsor ads (SponsorScreenActivity), timed with RxJava. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SponsorScreenTest.ShadowPlatformDependent.class, instrumentedPackages = "rx.internal.util")
public class SponsorScreenTest {

	/**
	 * Under Robolectric, RxJava's look for the Android version through the system class loader finds android-all's
	 * raw classes, which can't start there: it gets the device's version instead.
	 */
	@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
	public static class ShadowPlatformDependent {
		/**
		 * This shadow only takes effect because the class's Config lists rx.internal.util under
		 * instrumentedPackages.
		 */
		@Implementation
		protected static int resolveAndroidApiVersion() {
			// This is the API level Robolectric runs the test at.
			return Build.VERSION.SDK_INT;
		}
	}

	@Rule
	public final ServerRule server = new ServerRule();

	/**
	 * Job: a tile with a sponsor screen (its "screen" object) shows the sponsor's ad for its time, then opens the
	 * tile's own target (here its web link).
	 */
	@Test
	public void sponsorScreenShowsTheAdThenTheTilesTarget() throws Exception {
		AppHost host = new AppHost(null);
		host.openHome("1002", BEN);
		host.tap("More");
		Activity ad = host.tap("Our Sponsors");
		assertTrue(ad instanceof SponsorScreenActivity);
		assertEquals("Beacon Analytics", ad.findViewById(R.id.ad_iv).getContentDescription());
		// This is a real wait, at least as long as the ad's display time, so settle finds the
		// activity started after the ad.
		Thread.sleep(3000); // the ad's time
		Activity target = host.settle();
		assertTrue(target instanceof WebviewActivity);
		// The tile's own web link is what gets loaded once the ad is done.
		assertEquals("https://www.beacon.example", shadowOf((WebView) target.findViewById(R.id.social_webview)).getLastLoadedUrl());
	}
}
