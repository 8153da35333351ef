/*
 * Gives the leaderboard table the shared DataSource operations, keyed by PlayerData's generated
 * int id. Unlike TaskDao, no event id is kept here; the conference argument is only accepted.
 */
package com.velnevio.mydefaultpname.tasks.players;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;

/**
 * The scavenger hunt leaderboard rows of the event database.
 */
public class PlayerDao extends DataSource<PlayerData, Integer> {

	public PlayerDao(Context context, Conference conference) {
		super(EventDatabaseHelper.getInstance(context), PlayerData.class);
	}
}
