package com.velnevio.mydefaultpname.tasks;

import com.velnevio.mydefaultpname.run.AppHost;
import com.velnevio.mydefaultpname.run.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.velnevio.mydefaultpname.service.Services.ANA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The scavenger hunt and its leaderboard, from the home screen's "More" tiles (a phone's height: the task logo is tall). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class TasksTest {

	@Rule
	public final ServerRule server = new ServerRule();

	/**
	 * Job: the scavenger hunt (action 14). The tasks are listed; the right answer earns the task's points, is uploaded
	 * (TaskData) and the task is listed under "Completed".
	 */
	@Test
	public void rightAnswerEarnsThePoints() throws Exception {
		AppHost host = new AppHost(null);
		host.openHome("1001", ANA);
		host.tap("More");
		host.tap("Scavenger Hunt");
		assertTrue(host.visibleText().contains("Meet an exhibitor"));
		host.tap("Keynote quiz");
		host.tap("Nine");
		// A correct answer returns to the task list.
		assertTrue(host.tap("Submit") instanceof TaskSearchActivity);
		assertEquals("Correct! You now have 20 points.", ShadowToast.getTextOfLatestToast());
		// One of the event's two tasks is now done.
		assertTrue(host.visibleText().contains("1 / 2 Tasks Completed"));
		Map<String, String> upload = server.data().uploads("TaskData").get(0);
		// The Keynote quiz is task 5002. "correct" is "1" for a right answer.
		assertEquals("5002", upload.get("taskID"));
		assertEquals("1", upload.get("correct"));

		host.tap("Completed");
		// The trailing newline means the title must end a line of the visible text.
		assertTrue(host.visibleText().contains("Keynote quiz\n"));
		assertTrue(host.visibleText().contains("20 Points Earned"));
		// The Completed view hides tasks that are still open.
		assertFalse(host.visibleText().contains("Meet an exhibitor"));
	}

	/**
	 * Job: a wrong answer shows the event's wrong-answer text, is uploaded as not correct and earns nothing; the task
	 * stays open but cannot be tried again before its timer has run out.
	 */
	@Test
	public void wrongAnswerShowsTheWrongAnswerText() throws Exception {
		AppHost host = new AppHost(null);
		host.openHome("1001", ANA);
		host.tap("More");
		host.tap("Scavenger Hunt");
		host.tap("Meet an exhibitor");
		host.tap("Shelf");
		host.tap("Submit");
		// This text comes from the event's wrong-answer setting.
		String wrong = "Sorry, that is not right. Please wait before you try this task again.";
		assertEquals(wrong, ShadowToast.getTextOfLatestToast());
		assertTrue(host.visibleText().contains("0 / 2 Tasks Completed"));
		// The wrong answer is still uploaded, marked "0".
		assertEquals("0", server.data().uploads("TaskData").get(0).get("correct"));

		// Clearing the toasts means the assertion below can only pass on a toast shown by the
		// retry.
		ShadowToast.reset();
		// A task tapped during its wait does not open. The list stays, and the wrong-answer text
		// is shown again.
		assertTrue(host.tap("Meet an exhibitor") instanceof TaskSearchActivity);
		assertEquals(wrong, ShadowToast.getTextOfLatestToast());
	}

	/** Job: the leaderboard (action 15) lists the stand-in's players by rank with their points. */
	@Test
	public void leaderboardListsThePlayers() throws Exception {
		AppHost host = new AppHost(null);
		host.openHome("1001", ANA);
		host.tap("More");
		host.tap("Leaderboard");
		// Each player appears as rank, name and points on separate lines, in rank order: 30 points
		// ranks above 10.
		assertTrue(host.visibleText(), host.visibleText().contains("1\nMaple Readers\n30 Points\n2\nBooklover42\n10 Points\n"));
	}
}
