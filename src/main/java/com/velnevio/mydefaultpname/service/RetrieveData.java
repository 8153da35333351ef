/*
 * Downloads one kind of event data and stores it in the event database. For grids, the JSON is
 * fetched first, then the event's old grids and their child rows are deleted by reflection, and
 * the new ones are saved recursively. Messages and the personal schedule are parsed from server
 * XML by RowXmlHandler and stored through TableReplacer, except bookmarks, which are updated
 * column by column. Any network, parse or database failure ends the work quietly, yet the message
 * and schedule types still post their event.
 */
package com.velnevio.mydefaultpname.service;

import android.app.IntentService;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.TableReplacer;
import com.velnevio.mydefaultpname.events.EventMessage;
import com.velnevio.mydefaultpname.grabbag.events.GrabBagEvent;
import com.velnevio.mydefaultpname.home.HomeEvent;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.meeting.MeetingData;
import com.velnevio.mydefaultpname.messages.MessageData;
import com.velnevio.mydefaultpname.network.HttpFetcher;
import com.velnevio.mydefaultpname.network.ServerUrls;
import com.velnevio.mydefaultpname.parsers.RowXmlHandler;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.sync.SyncData;

import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;

import de.greenrobot.event.EventBus;

/**
 * Downloads one part of the event in extra "eventId", by extra "downloadTypeExtra": 23 the home screen grids
 * (the brick wall of the config's homeScreenUrl and the grab bags its tiles open; posts HomeEvent and GrabBagEvent),
 * 14 the account's messages, 26 the account's "My Schedule" (presentation bookmarks and meetings). 14 and 26 post
 * EventMessage(type) when they end, so the screens reload and end their refresh.
 */
public class RetrieveData extends IntentService {

	/**
	 * fetch fills the three placeholders in order with the event id, client id and account id.
	 */
	private static final String QUERY = "?EventID=%s&ClientID=%s&AccountID=%s";
	private static final String MESSAGES_URL = "https://www.conference-app.example/app/messages/messagesData2016-01.asp" + QUERY;
	private static final String MY_SCHEDULE_URL = "https://www.conference-app.example/app/schedules/mySchedule2016-01.asp" + QUERY;

	/**
	 * One instance both parses downloaded JSON and turns JSON objects into rows in save.
	 */
	private final Gson gson = new Gson();

	public RetrieveData() {
		super("RetrieveData");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		int type = intent.getIntExtra("downloadTypeExtra", 0);
		Conference conference = Conference.getConference(intent.getStringExtra("eventId"));
		EventDatabaseHelper db = EventDatabaseHelper.getInstance(this);
		try {
			if (type == 23) {
				downloadGrids(db, conference);
				// Both events are posted only when downloadGrids returns; any exception skips
				// them.
				EventBus.getDefault().post(new HomeEvent());
				EventBus.getDefault().post(new GrabBagEvent());
			} else if (type == 14) {
				RowXmlHandler handler = fetch(MESSAGES_URL, conference, MessageData.class);
				TableReplacer.replace(db, MessageData.class, handler.getRows(MessageData.class), "guid", conference.getEventId(),
						conference.getClientId(), false);
			} else if (type == 26) {
				storeMySchedule(db, conference, fetch(MY_SCHEDULE_URL, conference, PresentationData.class, MeetingData.class));
			}
		} catch (IOException | SAXException | ParserConfigurationException | SQLException | JsonParseException e) {
			// nothing new is stored
		}
		// Posted after the try, so screens waiting on 14 or 26 end their refresh even when the
		// download failed.
		if (type == 14 || type == 26) {
			EventBus.getDefault().post(new EventMessage(type));
		}
	}

	private static RowXmlHandler fetch(String url, Conference conference, Class<?>... tables)
			throws IOException, SAXException, ParserConfigurationException {
		RowXmlHandler handler = new RowXmlHandler(tables);
		HttpFetcher.fetch(String.format(url, conference.getEventId(), conference.getClientId(), conference.getAccount().getAccountID()), handler);
		return handler;
	}

	/**
	 * Sets each presentation's bookmark as the server has it, but for those whose change still waits in the upload
	 * queue (the server does not know it yet), and stores the meetings (known ones by their id).
	 */
	private static void storeMySchedule(EventDatabaseHelper db, Conference conference, RowXmlHandler handler) throws SQLException {
		Dao<PresentationData, String> presentations = db.getDao(PresentationData.class);
		Set<String> queued = new HashSet<String>();
		// Ids of presentations whose bookmark change still waits in the upload queue; for example,
		// with a queued row whose dataId is "P7", the server's value for P7 is skipped and the
		// local choice survives.
		for (SyncData change : db.getDao(SyncData.class).queryForEq("dataType", "PresentationData")) {
			queued.add(change.getDataId());
		}
		for (PresentationData bookmark : handler.getRows(PresentationData.class)) {
			if (queued.contains(bookmark.getId())) {
				continue;
			}
			UpdateBuilder<PresentationData, String> update = presentations.updateBuilder();
			// Only the bookmarked column changes; a presentation not stored locally matches no row
			// and nothing happens.
			update.updateColumnValue("bookmarked", bookmark.getBookmarked()).where().eq("presentationID", bookmark.getId());
			update.update();
		}
		TableReplacer.replace(db, MeetingData.class, handler.getRows(MeetingData.class), "id", conference.getEventId(),
				conference.getClientId(), false);
	}

	// HOME SCREEN GRIDS

	/** Replaces the event's grids: the brick wall, then the grab bag of each tile that names one. */
	private void downloadGrids(EventDatabaseHelper db, Conference conference) throws IOException, SQLException {
		String eventId = conference.getEventId();
		// Every JSON document is fetched before any row is deleted, so a failed download leaves
		// the old grids in place.
		JsonObject home = fetchJson(conference.getConfig().getHomeScreenUrl());
		List<JsonObject> grabBags = new ArrayList<JsonObject>();
		List<String> grabBagIds = new ArrayList<String>();
		for (JsonElement widget : home.getAsJsonArray("widgets")) {
			JsonElement url = widget.getAsJsonObject().get("grabBagJsonProd");
			// Only tiles with a non-empty grabBagJsonProd get a grab bag; the two lists grow
			// together, so index i pairs each grab bag with its tile's id.
			if (url != null && url.getAsString().length() > 0) {
				grabBags.add(fetchJson(url.getAsString()));
				grabBagIds.add(widget.getAsJsonObject().get("id").getAsString());
			}
		}
		Dao<HomeScreenGrid, Integer> grids = db.getDao(HomeScreenGrid.class);
		for (HomeScreenGrid old : grids.queryForEq("appEventID", eventId)) {
			// A null parentType means the top-level grid follows every foreign field it holds.
			delete(db, old, null);
		}
		saveGrid(db, home, eventId, "Brickwall", null);
		for (int i = 0; i < grabBags.size(); i++) {
			saveGrid(db, grabBags.get(i), eventId, "GrabBag", grabBagIds.get(i));
		}
	}

	private JsonObject fetchJson(String url) throws IOException {
		// The reader is closed in finally even when Gson throws on bad JSON.
		Reader in = new InputStreamReader(new URL(ServerUrls.resolve(url)).openStream(), "UTF-8");
		try {
			return gson.fromJson(in, JsonObject.class);
		} finally {
			in.close();
		}
	}

	private void saveGrid(EventDatabaseHelper db, JsonObject json, String eventId, String gridType, String grabBagWidgetId)
			throws SQLException {
		json.addProperty("appEventID", eventId);
		json.addProperty("gridType", gridType);
		// For the brick wall this is null, which Gson stores as JsonNull and save skips, so the
		// field is left unset.
		json.addProperty("grabBagWidgetId", grabBagWidgetId);
		save(db, json, HomeScreenGrid.class, null);
	}

	/**
	 * Stores a row from its JSON (keys = field names): first the rows it refers to (foreign fields), then the row
	 * with its reference to the parent row, then the rows of its lists and foreign collections.
	 */
	private Object save(EventDatabaseHelper db, JsonObject json, Class<?> type, Object parent) throws SQLException {
		JsonObject columns = new JsonObject();
		List<Field> lists = new ArrayList<Field>();
		List<Field> references = new ArrayList<Field>();
		for (Map.Entry<String, JsonElement> member : json.entrySet()) {
			// JSON keys that match no field of the type are dropped, as are JSON nulls.
			Field field = RowXmlHandler.findField(type, member.getKey());
			if (field == null || member.getValue().isJsonNull()) {
				continue;
			}
			// Collection fields become child rows saved after this row, foreign fields become rows
			// saved before it, and everything else maps straight onto a column.
			if (Collection.class.isAssignableFrom(field.getType())) {
				lists.add(field);
			} else if (field.getAnnotation(DatabaseField.class) != null && field.getAnnotation(DatabaseField.class).foreign()) {
				references.add(field);
			} else {
				columns.add(member.getKey(), member.getValue());
			}
		}
		// Gson builds the row from the plain columns only; references and lists are filled in
		// below.
		Object row = gson.fromJson(columns, type);
		try {
			for (Field field : references) {
				// The referenced row is saved first, so it exists before this row points to it; it
				// gets no parent because it is not a list item.
				field.set(row, save(db, json.getAsJsonObject(field.getName()), field.getType(), null));
			}
			if (parent != null) {
				// Each declared field whose type is exactly the parent's class receives the
				// parent; for example, an item saved from a grid's list gets that grid in its
				// HomeScreenGrid-typed field.
				for (Field field : type.getDeclaredFields()) {
					if (field.getType() == parent.getClass()) {
						field.setAccessible(true);
						field.set(row, parent);
					}
				}
			}
			// Stored before its lists, so the children saved next can refer to a row that already
			// exists.
			db.getDao((Class<Object>) type).createOrUpdate(row);
			for (Field field : lists) {
				// The item class comes from the field's type argument, so a List<X> field yields
				// X; collection fields must be declared with one.
				Class<?> itemType = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
				for (JsonElement item : json.getAsJsonArray(field.getName())) {
					save(db, item.getAsJsonObject(), itemType, row);
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return row;
	}

	/** Deletes a stored row with the rows of its foreign collections and the rows it owns (not its parent). */
	private static void delete(EventDatabaseHelper db, Object row, Class<?> parentType) throws SQLException {
		try {
			for (Field field : row.getClass().getDeclaredFields()) {
				field.setAccessible(true);
				Object value = field.get(row);
				DatabaseField column = field.getAnnotation(DatabaseField.class);
				if (value != null && field.getAnnotation(ForeignCollectionField.class) != null) {
					// A snapshot is walked, so deleting children does not disturb iteration over
					// the collection itself.
					for (Object child : new ArrayList<Object>((Collection<?>) value)) {
						// Passing this row's class stops the child from following its back
						// reference here and looping.
						delete(db, child, row.getClass());
					}
				} else if (value != null && column != null && column.foreign() && field.getType() != parentType) {
					delete(db, value, row.getClass());
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		// The row itself is deleted last, after every row it holds.
		db.getDao((Class<Object>) row.getClass()).delete(row);
	}
}
