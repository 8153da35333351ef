package com.velnevio.mydefaultpname.tasks;

/**
 * The scavenger hunt texts of the event (the config's tasksText, joined by "@@@"): 0 title, 1 directions,
 * 2 scanner title, 6 cancel, 7 submit, 10 points toast ("XXX" = points), 11 wrong answer / wait, 12 completed,
 * 13 points, 14 points completed, 16 no answer chosen, 17 already completed, 18 invalid scan.
 */
public final class TaskStrings {

	private final String[] texts;

	public TaskStrings(String tasksText) {
		texts = tasksText == null ? new String[0] : tasksText.split("@@@");
	}

	/** The text at this index, or null if the event has none. */
	public String get(int index) {
		return index < texts.length ? texts[index] : null;
	}
}
