package com.velnevio.mydefaultpname.posters;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.run.AppHost;
import com.velnevio.mydefaultpname.run.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import static com.velnevio.mydefaultpname.service.Services.ANA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The poster jobs, from the home screen's "More" tile; a tall screen shows each list whole. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class PosterJobsTest {

	@Rule
	public final ServerRule server = new ServerRule();

	private AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost(null);
		host.openHome("1001", ANA);
	}

	/**
	 * Job: the posters. More, Posters (action 2, menu 3), By Title lists the posters; a poster's page shows its
	 * title and presenter; its bookmark is stored and reaches the server.
	 */
	@Test
	public void bookmarkOnThePosterPageReachesTheServer() {
		host.tap("More");
		host.tap("Posters");
		host.tap("By Title");
		assertTrue(host.visibleText().contains("Mapping Local History with Volunteers"));
		assertTrue(host.tap("Reading Circles in Rural Branches") instanceof PosterDisplayActivity);
		assertTrue(host.visibleText().contains("Iris Novak"));

		host.top().findViewById(R.id.poster_bookmark).performClick();
		host.settle();

		Map<String, String> upload = server.data().uploads("PosterData").get(0);
		assertEquals("4001", upload.get("posterID"));
		assertEquals("1", upload.get("bookmarked"));
	}

	/** Job: the posters' bookmark filter. By Bookmarked Posters lists the bookmarked poster only. */
	@Test
	public void bookmarkedPostersListsOnlyTheBookmarked() {
		host.tap("More");
		host.tap("Posters");
		host.tap("By Title");
		host.tap("Reading Circles in Rural Branches");
		host.top().findViewById(R.id.poster_bookmark).performClick();
		host.top().onBackPressed();
		host.settle();
		host.top().onBackPressed();
		host.settle();

		host.tap("Bookmarked Posters");
		assertTrue(host.top() instanceof PosterSearchActivity);
		assertTrue(host.visibleText().contains("Reading Circles in Rural Branches"));
		assertFalse(host.visibleText().contains("Mapping Local History with Volunteers"));
	}
}
