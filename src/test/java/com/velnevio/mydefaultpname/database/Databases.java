package com.velnevio.mydefaultpname.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;

/** Test support: fresh database singletons for each test, and raw rows. */
public final class Databases {

	private Databases() {
	}

	/** Drops the shared helpers, which outlive the application of an earlier test. */
	public static void reset() throws Exception {
		for (Class<?> helper : new Class<?>[] {EventDatabaseHelper.class, ContainerDatabaseHelper.class}) {
			Field instance = helper.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
	}

	/** Inserts one row given as column, value pairs. */
	public static void insert(SQLiteDatabase db, String table, String... pairs) {
		ContentValues values = new ContentValues();
		for (int i = 0; i < pairs.length; i += 2) {
			values.put(pairs[i], pairs[i + 1]);
		}
		db.insertOrThrow(table, null, values);
	}
}
