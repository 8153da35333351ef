/*
 * Checks the two database helpers on an empty store and on files left by an older schema.
 * Databases.reset runs before each test, then the helpers are taken from getInstance. For the
 * upgrade case, OldSchema first creates the file at an older version number with a few bare tables
 * and closes it. The app helper then opens the same file name and must add what is missing. The
 * tables and columns helpers read the schema back through sqlite_master and an empty SELECT.
 */
package com.velnevio.mydefaultpname.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: the app's two databases are created on a fresh install and upgraded from an older one. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelpersTest {

	@Before
	public void setUp() throws Exception {
		Databases.reset();
	}

	@Test
	public void freshInstallCreatesEveryTable() {
		Set<String> event = tables(EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase());
		// An exact count, so an added or dropped table fails here even if the named tables below
		// are present.
		assertEquals(47, event.size());
		assertTrue(event.containsAll(Arrays.asList("ConfigInfo", "AccountDetails", "PresentationData", "HomeScreenGrid",
				"SyncData", "MeetingData", "SponsorScreenWidget")));
		Set<String> container = tables(ContainerDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase());
		assertEquals(new HashSet<String>(Arrays.asList("AppInfo", "ContainerInfo", "SettingsInfo", "BannerData")), container);
	}

	@Test
	public void upgradeAddsMissingColumnsAndTables() {
		// PresenterData and ConfigInfo start with one or two columns each, so the assertions below
		// pass only if the helper adds the rest on opening.
		SQLiteDatabase old = new OldSchema("eventscribe.db", 126,
				"CREATE TABLE PresenterData (presenterID VARCHAR PRIMARY KEY, presenterFirstName VARCHAR)",
				"CREATE TABLE ConfigInfo (id INTEGER PRIMARY KEY, appEventID VARCHAR)").getWritableDatabase();
		// Closed so the app's helper opens the file itself and sees the version 126 recorded in
		// it.
		old.close();
		SQLiteDatabase db = EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
		assertTrue(columns(db, "PresenterData").containsAll(Arrays.asList("presenterFirstName", "socialEmail", "twitter", "blog")));
		assertTrue(columns(db, "ConfigInfo").containsAll(Arrays.asList("navBackgroundColor", "menusJson", "eventUrl", "whoJson")));
		assertTrue(tables(db).containsAll(Arrays.asList("HomeScreenGrid", "HomeScreenWidget", "HomeScreenIcon", "TileRow", "MeetingData")));

		// The same steps for the container file at version 22: AppInfo and SettingsInfo are left
		// short, and BannerData is absent until the helper creates it.
		old = new OldSchema("es_container.db", 22,
				"CREATE TABLE AppInfo (id INTEGER PRIMARY KEY, clientID VARCHAR, eventID VARCHAR)",
				"CREATE TABLE SettingsInfo (id INTEGER PRIMARY KEY)").getWritableDatabase();
		old.close();
		db = ContainerDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
		assertTrue(columns(db, "AppInfo").containsAll(Arrays.asList("loginLabels", "eventBucket", "loginQr", "bannerJson")));
		assertTrue(columns(db, "SettingsInfo").containsAll(Arrays.asList("wifiOnly", "wifiDownloadSet", "containerJsonTesting")));
		assertTrue(tables(db).contains("BannerData"));
	}

	private static Set<String> tables(SQLiteDatabase db) {
		Set<String> names = new HashSet<String>();
		// Leaves out SQLite's internal tables and android_metadata, which would otherwise raise
		// the count of 47 and break the exact set check for the container.
		Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'", null);
		while (c.moveToNext()) {
			names.add(c.getString(0));
		}
		c.close();
		return names;
	}

	private static List<String> columns(SQLiteDatabase db, String table) {
		// LIMIT 0 returns no rows, but the cursor still reports every column name of the table.
		Cursor c = db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null);
		List<String> names = Arrays.asList(c.getColumnNames());
		c.close();
		return names;
	}

	/** A database as an older version of the app left it. */
	private static final class OldSchema extends SQLiteOpenHelper {

		private final String[] statements;

		/**
		 * The version given here is the one stored in the file, which the app's helper later
		 * compares against its own.
		 */
		OldSchema(String name, int version, String... statements) {
			super(RuntimeEnvironment.getApplication(), name, null, version);
			this.statements = statements;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			for (String sql : statements) {
				db.execSQL(sql);
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
