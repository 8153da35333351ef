package com.velnevio.mydefaultpname.news;

import com.velnevio.mydefaultpname.run.AppHost;
import com.velnevio.mydefaultpname.run.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.velnevio.mydefaultpname.service.Services.BEN;
import static org.junit.Assert.assertTrue;

/** The event's news, from the home screen's secondary menu. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	@Rule
	public final ServerRule server = new ServerRule();

	/** Job: the news (menu code 7) lists the event's downloaded news, newest first; an item read shows its text and is no longer new. */
	@Test
	public void readingANewsItem() throws Exception {
		AppHost host = new AppHost(null);
		host.openHome("1002", BEN);
		host.tap("News");
		// Each unread item has a "New" line above its title; the newest item comes first.
		assertTrue(host.visibleText().startsWith("New\nRobot demo moves to Hall B\nNovember 4, 2016\nNew\nBadges at the lobby desk\n"));
		host.tap("Robot demo moves to Hall B");
		assertTrue(host.visibleText().contains("The Tidewater robot demo is in Hall B this afternoon."));
		// Closes the item's dialog; the news list is then left and opened again from home.
		host.tap("OK");
		host.top().finish();
		host.settle();
		host.tap("News");
		// The read item lost its "New" line while the unread one below keeps it.
		assertTrue(host.visibleText().startsWith("Robot demo moves to Hall B\nNovember 4, 2016\nNew\nBadges at the lobby desk\n"));
	}
}
