package com.velnevio.mydefaultpname.tasks;

import java.util.Comparator;

/**
 * Orders the tasks as the event lists them: by their numeric id, then by title.
 */
final class TaskOrderComparator implements Comparator<TaskData> {

	@Override
	public int compare(TaskData a, TaskData b) {
		int order = Double.compare(PlayerRankComparator.number(a.getId()), PlayerRankComparator.number(b.getId()));
		if (order != 0) {
			return order;
		}
		String titleA = a.getTitle() == null ? "" : a.getTitle();
		String titleB = b.getTitle() == null ? "" : b.getTitle();
		return titleA.compareToIgnoreCase(titleB);
	}
}
