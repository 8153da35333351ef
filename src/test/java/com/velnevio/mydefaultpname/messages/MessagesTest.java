package com.velnevio.mydefaultpname.messages;

import com.velnevio.mydefaultpname.run.AppHost;
import com.velnevio.mydefaultpname.run.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.velnevio.mydefaultpname.service.Services.ANA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The account's messages, reached from the home screen's Messages tile. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

	@Rule
	public final ServerRule server = new ServerRule();

	/**
	 * Job: the Messages tile (action 8) lists the messages the server holds for the account once the user pulls the
	 * list down, newest first; a row opens the message, which then no longer shows under Unread.
	 */
	@Test
	public void readsAMessage() throws Exception {
		AppHost host = new AppHost(null);
		host.openHome("1001", ANA);
		MessageSearchActivity messages = (MessageSearchActivity) host.tap("Messages");
		messages.onRefresh(); // the pull-down of the list
		// Lets the download started by the refresh finish before the list is read.
		host.settle();
		String list = host.visibleText();
		// The first indexOf check proves "Room change" is listed at all; the second proves it
		// comes before the older message.
		assertTrue(list, list.indexOf("Room change") >= 0 && list.indexOf("Room change") < list.indexOf("Welcome to the Summit"));

		assertTrue(host.tap("Welcome to the Summit") instanceof MessageView);
		assertTrue(host.visibleText().contains("Registration opens at 8:00 AM in the Grand Ballroom foyer."));
		host.top().finish();
		// Finishing the message view returns to the same list instance.
		assertEquals(messages, host.settle());
		host.tap("Unread");
		list = host.visibleText();
		// Under the Unread filter the read message is gone while the other stays.
		assertTrue(list, list.contains("Room change") && !list.contains("Welcome to the Summit"));
	}
}
