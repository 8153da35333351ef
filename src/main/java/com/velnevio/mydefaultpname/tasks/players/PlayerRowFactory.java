/*
 * Turns each leaderboard PlayerData into a ListableItem for the shared list views. The name is the
 * title, the rank is both the sort key and the pre-title, the points are the subhead, and the
 * photo is the icon when one is set.
 */
package com.velnevio.mydefaultpname.tasks.players;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.ItemKeyExtractor;
import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.tasks.TaskStrings;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * A leaderboard row: rank, player name, points and photo.
 */
public final class PlayerRowFactory implements ItemKeyExtractor<PlayerData> {

	private final Conference conference;
	private final String pointsLabel;

	public PlayerRowFactory(Conference conference) {
		this.conference = conference;
		// Index 13 of the event's task texts is the points label; get returns null when the event
		// has fewer texts.
		pointsLabel = new TaskStrings(conference.getConfig().getTasksText()).get(13);
	}

	@Override
	public ListableItem extract(final PlayerData player) {
		return new ListableItem(conference, 0) {
			@Override
			public String getTitle() {
				return player.getName();
			}

			@Override
			public String getSortKey() {
				return player.getRank();
			}

			@Override
			public String getPreTitle() {
				return player.getRank();
			}

			@Override
			public CharSequence getSubhead() {
				// With points "40" and label "pts" this gives "40 pts"; with no label it gives
				// just "40".
				return pointsLabel != null ? player.getPoints() + " " + pointsLabel : player.getPoints();
			}

			@Override
			public boolean hasIcon() {
				return StringUtils.isNotEmpty(player.getPhoto());
			}

			@Override
			public String getIconUrl() {
				return player.getPhoto();
			}
		};
	}
}
