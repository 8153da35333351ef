package com.velnevio.mydefaultpname.booths.sponsors;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.run.AppHost;
import com.velnevio.mydefaultpname.run.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.velnevio.mydefaultpname.service.Services.ANA;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The sponsor list, from the exhibitor hub's icon menu; a tall screen shows the side menu whole. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SponsorJobsTest {

	@Rule
	public final ServerRule server = new ServerRule();

	/** Job: the sponsors (action 10, openBoothSponsorSearch) lists the event's sponsors and no other exhibitor. */
	@Test
	public void listsTheSponsors() throws Exception {
		AppHost host = new AppHost(null);
		host.openHome("1001", ANA);
		host.menu(R.id.nav_menu);
		// This opens the exhibitor hub; Sponsors is an entry of the hub's icon menu.
		host.tap("Exhibitors");

		assertTrue(host.tap("Sponsors") instanceof BoothSponsorSearchActivity);
		// A sponsor row shows its level on the line above the company and booth.
		assertTrue(host.visibleText().contains("GOLD\nQuillstone Books\nBooth 101"));
		// An exhibitor that is not a sponsor must be left out, so the full exhibitor list fails
		// here.
		assertFalse(host.visibleText().contains("Lumen Archive Systems"));
	}
}
