package com.velnevio.mydefaultpname.database;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.TransactionManager;
import com.velnevio.mydefaultpname.parsers.RowXmlHandler;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Stores downloaded rows in place of the stored ones of a table (or of one event in it). A downloaded row that is
 * already stored (same key: the id column, or the given key column) keeps the user's own state from this device
 * (bookmarks, notes, viewed, login ...) and its local row id; stored rows that the download no longer has are deleted
 * unless told otherwise. Rows inside a row (e.g. a task's achievement) are stored with it.
 */
public final class TableReplacer {

	/** Columns that hold this device's own state: a row that is already stored keeps their values. */
	private static final String[] LOCAL_COLUMNS = {"bookmarked", "speakerBookmarked", "notes", "addedToContacts", "viewed",
			"eventCalendarID", "filesize", "scanned", "failedTime", "achievement", "loggedIn"};

	private TableReplacer() {
	}

	/**
	 * @param keyColumn the column that identifies a row across downloads; null = the id column
	 * @param eventId the event whose rows are replaced (set on the new rows with clientId); null = the whole table
	 * @param deleteMissing whether stored rows missing from the download are deleted
	 */
	public static void replace(final OrmLiteSqliteOpenHelper helper, Class<?> type, final List<?> rows, String keyColumn,
			final String eventId, final String clientId, final boolean deleteMissing) throws SQLException {
		final Dao<Object, Object> dao = helper.getDao((Class<Object>) type);
		final Field idField = idField(type);
		final Field keyField = keyColumn == null ? (idField != null && !idField.getAnnotation(DatabaseField.class).generatedId() ? idField : null)
				: RowXmlHandler.findField(type, keyColumn);
		List<Object> stored = eventId == null ? dao.queryForAll() : dao.queryForEq("appEventID", eventId);
		final Map<Object, Object> storedByKey = new HashMap<Object, Object>();
		for (Object row : stored) {
			storedByKey.put(keyField == null ? row : get(keyField, row), row);
		}
		TransactionManager.callInTransaction(helper.getConnectionSource(), new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				for (Object row : rows) {
					Object old = keyField == null ? null : storedByKey.remove(get(keyField, row));
					if (eventId != null) {
						setEvent(row, eventId, clientId);
					}
					if (old != null) {
						for (String column : LOCAL_COLUMNS) {
							Field field = RowXmlHandler.findField(row.getClass(), column);
							if (field != null && get(field, old) != null) {
								field.set(row, get(field, old));
							}
						}
						idField.set(row, get(idField, old));
					}
					saveNested(helper, row, eventId, clientId);
					if (old != null || !idField.getAnnotation(DatabaseField.class).generatedId()) {
						dao.createOrUpdate(row);
					} else {
						dao.create(row);
					}
				}
				if (deleteMissing && !storedByKey.isEmpty()) {
					dao.delete(storedByKey.values());
				}
				return null;
			}
		});
	}

	/** Sets the row's appEventID and appClientID columns, where it has them. */
	public static void setEvent(Object row, String eventId, String clientId) {
		RowXmlHandler.setColumn(row, "appEventID", eventId);
		if (clientId != null) {
			RowXmlHandler.setColumn(row, "appClientID", clientId);
		}
	}

	/** Stores the rows the row refers to (foreign columns) first. */
	private static void saveNested(OrmLiteSqliteOpenHelper helper, Object row, String eventId, String clientId) throws Exception {
		for (Field field : row.getClass().getDeclaredFields()) {
			DatabaseField column = field.getAnnotation(DatabaseField.class);
			if (column != null && column.foreign() && get(field, row) != null) {
				Object child = get(field, row);
				if (eventId != null) {
					setEvent(child, eventId, clientId);
				}
				helper.getDao((Class<Object>) child.getClass()).createOrUpdate(child);
			}
		}
	}

	private static Field idField(Class<?> type) {
		for (Field field : type.getDeclaredFields()) {
			DatabaseField column = field.getAnnotation(DatabaseField.class);
			if (column != null && (column.id() || column.generatedId())) {
				field.setAccessible(true);
				return field;
			}
		}
		return null;
	}

	private static Object get(Field field, Object row) {
		try {
			field.setAccessible(true);
			return field.get(row);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
