package com.velnevio.mydefaultpname;

import android.app.Activity;
import android.webkit.WebView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.run.AppHost;
import com.velnevio.mydefaultpname.run.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.velnevio.mydefaultpname.service.Services.ANA;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The app's web view (WebviewActivity). */
@RunWith(RobolectricTestRunner.class)
public class WebviewTest {

	@Rule
	public final ServerRule server = new ServerRule();

	/**
	 * Job: the event's pages open in the app: the home screen's sticky banner its link, the drawer's FAQ row the
	 * event's FAQ page (config faq).
	 */
	@Test
	public void stickyBannerAndFaqOpenInTheWebView() throws Exception {
		AppHost host = new AppHost(null);
		host.openHome("1001", ANA).findViewById(R.id.sticky_banner_iv).performClick();
		assertEquals("https://www.conference-app.example/events/1001", loadedUrl(host.settle()));
		host.top().finish();
		host.settle();
		host.menu(R.id.nav_menu);
		assertEquals("https://www.conference-app.example/events/1001/faq.html", loadedUrl(host.tap("FAQ")));
	}

	private static String loadedUrl(Activity webview) {
		return shadowOf((WebView) webview.findViewById(R.id.social_webview)).getLastLoadedUrl();
	}
}
