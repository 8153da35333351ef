package com.velnevio.mydefaultpname.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Database wrapper and creator for the container database
 * 
 */
public class ContainerDatabaseHelper extends OrmLiteSqliteOpenHelper {
	/**
	 * Counts getInstance calls; the shared instance is created only once.
	 */
	private static final AtomicInteger instanceCount = new AtomicInteger(0);
	
	/** Single static instance of the database */
	private static ContainerDatabaseHelper instance = null;
	
	/** Version number of the database. Must be updated if the database structure change. */
	private static final int DATABASE_VERSION = 23;
	
	/**
	 * Create a new ContainerDatabaseHelper. Call {@link #getInstance} instead of using this constructor directly. 
	 * 
	 * @param context A Context to use for opening the database.
	 */
	private ContainerDatabaseHelper(Context context) {
		super(context, "es_container.db", null, DATABASE_VERSION, R.raw.ormlite_config);
	}

	/**
	 * Returns the shared instance of this ContainerDatabaseHelper, creating it
	 * if necessary.
	 * 
	 * @return The shared ContainerDatabaseHelper
	 */
	public static ContainerDatabaseHelper getInstance(Context context) {
		if(instance == null){
			synchronized(ContainerDatabaseHelper.class) {
				if(instance == null){
					// The application context is used so the process-wide instance does not keep
					// the calling Activity alive.
					instance = new ContainerDatabaseHelper(context.getApplicationContext());
				}
			}
		}
		instanceCount.incrementAndGet();

		return instance;
	}
	
	/**
	 * Does nothing; the shared instance stays open
	 */
	@Override
	public void close(){
	}
	
    /**
     * Creates all tables of the database
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        // A fresh install gets every table with its current columns, so none of the onUpgrade
        // column additions apply here. A failure is only logged, and the tables it could not
        // create stay missing.
        try {
            TableUtils.createTable(connectionSource, AppInfo.class);
            TableUtils.createTable(connectionSource, ContainerInfo.class);
            TableUtils.createTable(connectionSource, SettingsInfo.class);
            TableUtils.createTable(connectionSource, BannerData.class);
        }
        catch (SQLException e) {
            Log.e(ContainerDatabaseHelper.class.getName(), "Unable to create databases", e);
        }
    }

    /**
     * Runs database migrations by adding every missing column and the banner table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {

        // oldVersion and newVersion are ignored, and every step runs on each upgrade. This works
        // because each step first checks whether its column or table already exists, so a jump
        // from any older version ends at the same schema. New steps go at the end.
        addTextColumn(getDaoFor(ContainerInfo.class), "isContainerOverridden", "ContainerInfo");
        addBooleanColumn(getDaoFor(SettingsInfo.class), "wifiDownloadSet", "SettingsInfo");
        addBooleanColumn(getDaoFor(SettingsInfo.class), "wifiOnly", "SettingsInfo");
        addTextColumn(getDaoFor(AppInfo.class), "loginLabels", "AppInfo");
        addTextColumn(getDaoFor(AppInfo.class), "eventCode", "AppInfo");

        // createTable throws when BannerData already exists. Ignoring that keeps the later column
        // steps running.
        try {
            TableUtils.createTable(connectionSource, BannerData.class);
        } catch (Exception ignored) {}
        addTextColumn(getDaoFor(AppInfo.class), "ordering", "AppInfo");
        addTextColumn(getDaoFor(AppInfo.class), "eventCreateAccStyle", "AppInfo");
        addTextColumn(getDaoFor(AppInfo.class), "loginPWcase", "AppInfo");
        addTextColumn(getDaoFor(AppInfo.class), "loginPWhide", "AppInfo");
        addTextColumn(getDaoFor(AppInfo.class), "eventBucket", "AppInfo");
        addTextColumn(getDaoFor(ContainerInfo.class), "containers", "ContainerInfo");
        addTextColumn(getDaoFor(AppInfo.class), "loginButtonColor", "AppInfo");
        addTextColumn(getDaoFor(AppInfo.class), "navBackgroundColor", "AppInfo");
        addTextColumn(getDaoFor(AppInfo.class), "navForegroundColor", "AppInfo");
        addTextColumn(getDaoFor(AppInfo.class), "loginQr", "AppInfo");

        addTextColumn(getDaoFor(ContainerInfo.class), "jsonMenu", "ContainerInfo");
        addTextColumn(getDaoFor(ContainerInfo.class), "jsonMenuTesting", "ContainerInfo");
        addTextColumn(getDaoFor(ContainerInfo.class), "refreshTime", "ContainerInfo");

        addTextColumn(getDaoFor(SettingsInfo.class), "containerJsonTesting", "SettingsInfo");

        addTextColumn(getDaoFor(AppInfo.class), "bannerJson", "AppInfo");

    }

    /**
     * Adds a text column to a table
     * @param dao The table to alter
     * @param name Name of the new column
     * @param table Name of the table to alter
     */
    private static void addTextColumn(Dao dao, String name, String table) {
        // The probe select throws only when the column (or the table) is missing, and only then is
        // ALTER TABLE tried. An ALTER failure is swallowed, so the column silently stays absent.
        try {
            dao.executeRaw("select " + name + " from " + table + ";");
        }
        catch (Exception x) {
            try {
                dao.executeRaw("ALTER TABLE `" + table + "` ADD COLUMN " + name + " TEXT;");
            }
            catch (Exception y) {
            }
        }
    }

    /**
     * Adds a boolean column, defaulting to false, to a table
     * @param dao The table to alter
     * @param name Name of the new column
     * @param table Name of the table to alter
     */
    private static void addBooleanColumn(Dao dao, String name, String table) {
        try {
            dao.executeRaw("select " + name + " from " + table + ";");
        }
        catch (Exception x) {
            try {
                // The default gives existing rows false instead of NULL.
                dao.executeRaw("ALTER TABLE `" + table + "` ADD COLUMN " + name + " BOOLEAN DEFAULT FALSE;");
            }
            catch (Exception y) {
            }
        }
    }

    /**
     * Util-wrap the ORMLite variant of {@code getDao()}, which throws
     * a checked exception, rethrowing it unchecked.
     * @param clazz The class of the row type you want to query.
     * @param <D> The dao type you expect to get back.
     * @param <T> The row type you want to query.
     * @return A dao of the type you want for the row type you passed in.
     */
    public final <D extends Dao<T, ?>, T> D getDaoFor(Class<T> clazz) {
        try {
            return getDao(clazz);
        }
        catch (SQLException x) {
            // Rethrown unchecked so that onUpgrade can call getDaoFor inline without try blocks.
            throw new RuntimeException(x);
        }
    }
}
