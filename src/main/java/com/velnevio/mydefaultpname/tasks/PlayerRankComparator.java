package com.velnevio.mydefaultpname.tasks;

import com.velnevio.mydefaultpname.tasks.players.PlayerData;

import java.util.Comparator;

/**
 * Orders the leaderboard by rank (1 first); players without a number rank last.
 */
final class PlayerRankComparator implements Comparator<PlayerData> {

	@Override
	public int compare(PlayerData a, PlayerData b) {
		return Double.compare(number(a.getRank()), number(b.getRank()));
	}

	static double number(String value) {
		try {
			return Double.parseDouble(value.trim());
		} catch (RuntimeException e) {
			return Double.MAX_VALUE;
		}
	}
}
