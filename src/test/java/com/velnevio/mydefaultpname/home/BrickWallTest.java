package com.velnevio.mydefaultpname.home;

import com.velnevio.mydefaultpname.messages.MessageSearchActivity;
import com.velnevio.mydefaultpname.run.AppHost;
import com.velnevio.mydefaultpname.run.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** The home screen (version 2, BrickWallActivity) of an event. */
@RunWith(RobolectricTestRunner.class)
public class BrickWallTest {

	@Rule
	public final ServerRule server = new ServerRule();

	/**
	 * Job: the home screen's Messages menu icon (action 25) shows the count of unread messages: one once the list has
	 * downloaded the event's message, none once it is read.
	 */
	@Test
	public void messagesIconShowsTheUnreadCount() throws Exception {
		// A new host starts the app afresh for this test. Event 1003 logs in with the credentials
		// query string, not one of the shared Services logins.
		AppHost host = new AppHost(null);
		host.openHome("1003", "Username=chloe.martin%40mail.example&password=M7CV4B");
		MessageSearchActivity messages = (MessageSearchActivity) host.tap("Messages");
		messages.onRefresh(); // the pull-down of the list
		host.settle();
		// Finishing the message list goes back to the home screen, so the assertion below reads
		// the home's icons after the download.
		messages.finish();
		host.settle();
		// The "1" between "Happening Now" and "Messages" is the unread count drawn with the
		// Messages icon.
		assertTrue(host.visibleText(), host.visibleText().startsWith("News\nHappening Now\n1\nMessages\n"));

		host.tap("Messages");
		host.tap("Welcome to Science Days");
		host.top().finish();
		// settle() returns the activity now on top, the message list, which is finished too to get
		// back home.
		host.settle().finish();
		host.settle();
		// With the message read, no count line is left between the two labels.
		assertTrue(host.visibleText(), host.visibleText().startsWith("News\nHappening Now\nMessages\n"));
	}
}
