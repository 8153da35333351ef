package com.velnevio.mydefaultpname.grabbag;

import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.run.AppHost;
import com.velnevio.mydefaultpname.run.ServerRule;
import com.velnevio.mydefaultpname.tasks.TaskSearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.velnevio.mydefaultpname.service.Services.ANA;
import static org.junit.Assert.assertTrue;

/** The home screen's grab bag ("More"). */
@RunWith(RobolectricTestRunner.class)
public class GrabBagTest {

	@Rule
	public final ServerRule server = new ServerRule();

	/**
	 * Job: the grab bag shows its tiles also when its grid is not on the device yet: More downloads the grids from the
	 * server, then lays its tiles out, and they open what they name.
	 */
	@Test
	public void grabBagDownloadsItsMissingGridAndShowsItsTiles() throws Exception {
		AppHost host = new AppHost(null);
		host.openHome("1001", ANA);
		// The grab bag grid is removed after home has opened, so More finds none on the device and
		// must download it.
		EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).daoFor(HomeScreenGrid.class)
				.updateRaw("DELETE FROM HomeScreenGrid WHERE gridType = 'GrabBag'");
		assertTrue(host.tap("More") instanceof GrabBagActivity);
		String tiles = host.visibleText();
		// These tiles can only come from the downloaded grid.
		assertTrue(tiles, tiles.contains("Scavenger Hunt") && tiles.contains("Leaderboard") && tiles.contains("About"));
		// A tile opens what it names, here the task list.
		assertTrue(host.tap("Scavenger Hunt") instanceof TaskSearchActivity);
	}
}
