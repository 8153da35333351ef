/*
 * Counts the unread messages of one event for the messages badge, with a single COUNT query on the
 * MessageData table.
 */
package com.velnevio.mydefaultpname.database.loaders;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.messages.MessageData;

import java.sql.SQLException;

/**
 * The count shown on the messages icon: the event's messages not viewed yet.
 */
public final class BadgeCountLoader {

	private BadgeCountLoader() {
	}

	public static int getBadgeCount(EventDatabaseHelper helper, ConfigInfo config) {
		try {
			Dao<MessageData, Integer> dao = helper.daoFor(MessageData.class);
			QueryBuilder<MessageData, Integer> builder = dao.queryBuilder();
			// setCountOf makes the prepared statement return a row count instead of rows.
			builder.setCountOf(true);
			// A null viewed is tested on its own because SQL not-equals never matches NULL, so
			// messages never marked would otherwise be left out of the count.
			Where<MessageData, Integer> where = builder.where();
			where.and(where.eq("appEventID", new SelectArg(config.getAppEventID())),
					where.or(where.isNull("viewed"), where.ne("viewed", "1")));
			return (int) dao.countOf(builder.prepare());
		} catch (SQLException e) {
			// Any database error shows as an empty badge.
			return 0;
		}
	}
}
