package com.velnevio.mydefaultpname.messages;

import android.app.Instrumentation;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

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
	 * list down, newest first; a row opens the message, which then no longer shows under Unread. A message delivered
	 * to the open message screen (a single-top start) takes the old one's place, also once the screen resumes.
	 */
	@Test
	public void readsAMessage() throws Exception {
		AppHost host = new AppHost(null);
		host.openHome("1001", ANA);
		MessageSearchActivity messages = (MessageSearchActivity) host.tap("Messages");
		messages.onRefresh(); // the pull-down of the list
		host.settle();
		String list = host.visibleText();
		assertTrue(list, list.indexOf("Room change") >= 0 && list.indexOf("Room change") < list.indexOf("Welcome to the Summit"));

		assertTrue(host.tap("Welcome to the Summit") instanceof MessageView);
		assertTrue(host.visibleText().contains("Registration opens at 8:00 AM in the Grand Ballroom foyer."));
		host.top().finish();
		assertEquals(messages, host.settle());
		host.tap("Unread");
		list = host.visibleText();
		assertTrue(list, list.contains("Room change") && !list.contains("Welcome to the Summit"));

		MessageView view = (MessageView) host.tap("Room change");
		Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
		instrumentation.callActivityOnPause(view);
		instrumentation.callActivityOnNewIntent(view, new Intent(view, MessageView.class).putExtra(MessageView.MESSAGE_ID_EXTRA, "nvc-1001-a1"));
		instrumentation.callActivityOnResume(view);
		assertTrue(host.visibleText().contains("Registration opens at 8:00 AM"));
	}
}
