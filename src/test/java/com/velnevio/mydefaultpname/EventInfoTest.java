package com.velnevio.mydefaultpname;

import android.view.View;
import android.webkit.WebView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.run.AppHost;
import com.velnevio.mydefaultpname.run.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static com.velnevio.mydefaultpname.service.Services.BEN;
import static com.velnevio.mydefaultpname.service.Services.ANA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The event's and the app's information pages, from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class EventInfoTest {

	@Rule
	public final ServerRule server = new ServerRule();

	/** Job: the hero image (action 7) lists the event's info pages; a page shows the event's text. */
	@Test
	public void heroImageShowsTheEventInfo() throws Exception {
		AppHost host = new AppHost(null);
		host.openHome("1001", ANA);
		ArrayList<View> hero = new ArrayList<View>();
		// The hero image has no text, so it is found by its content description.
		host.top().getWindow().getDecorView().findViewsWithText(hero, "About the event", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		hero.get(0).performClick();
		assertTrue(host.settle() instanceof EventInfoActivity);
		assertTrue(host.visibleText().contains("Getting Here"));
		assertTrue(host.tap("About the Event") instanceof AboutEventActivity);
		WebView page = (WebView) host.top().findViewById(R.id.webview);
		// The page is loaded as data with a base URL, so its HTML is checked instead of a loaded
		// URL.
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<h2>Northvale Library Summit 2016</h2>"));
	}

	/** Job: the "About" tile (action 22) shows the text about the app. */
	@Test
	public void aboutTileShowsTheApp() throws Exception {
		AppHost host = new AppHost(null);
		host.openHome("1001", ANA);
		host.tap("More");
		assertTrue(host.tap("About") instanceof AboutAppActivity);
		assertTrue(host.visibleText().contains(host.top().getString(R.string.about_app_text)));
	}

	/** Job: the social page (menu code 22) shows the event's Facebook page. */
	@Test
	public void socialShowsTheFacebookPage() throws Exception {
		AppHost host = new AppHost(null);
		// Event 1002 with account BEN is used because its home screen has the Social entry.
		host.openHome("1002", BEN);
		assertTrue(host.tap("Social") instanceof SocialActivity);
		WebView page = (WebView) host.top().findViewById(R.id.social_webview);
		assertEquals("https://www.facebook.example/nvc", shadowOf(page).getLastLoadedUrl());
	}
}
