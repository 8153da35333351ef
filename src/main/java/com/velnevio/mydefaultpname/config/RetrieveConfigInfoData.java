package com.velnevio.mydefaultpname.config;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.TableReplacer;
import com.velnevio.mydefaultpname.events.ConfigEvent;
import com.velnevio.mydefaultpname.network.HttpFetcher;
import com.velnevio.mydefaultpname.parsers.RowXmlHandler;

import org.xml.sax.SAXException;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import de.greenrobot.event.EventBus;

/**
 * Downloads the configuration of the event in extra "eventId", stores it in place of the old one and makes it the
 * current configuration (the splash screen waits for that); posts a ConfigEvent. When the download fails the stored
 * configuration becomes the current one.
 */
public class RetrieveConfigInfoData extends IntentService {

	/** The configuration XML: one {@code <configInfo>} row. */
	private static final String CONFIG_URL = "https://www.conference-app.example/app/config/configData2016-01.asp?EventID=%s&ClientID=%s";

	public RetrieveConfigInfoData() {
		super("RetrieveConfigInfoData");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// IntentService runs this on a worker thread. The result becomes the current config even
		// when it is the stored fallback.
		EventScribeApplication.setConfigInfo(retrieve(this, intent.getStringExtra("eventId")));
	}

	/** Downloads and stores the event's configuration (posting a ConfigEvent); gives it, or the stored one when the download fails. */
	public static ConfigInfo retrieve(Context context, String eventId) {
		// The conference supplies the client id for the URL and the stored config used if the
		// download fails.
		Conference conference = Conference.getConference(eventId);
		ConfigInfo config;
		try {
			RowXmlHandler handler = new RowXmlHandler(ConfigInfo.class);
			HttpFetcher.fetch(String.format(CONFIG_URL, eventId, conference.getClientId()), handler);
			List<ConfigInfo> rows = handler.getRows(ConfigInfo.class);
			// An empty response counts as a failure, so the stored configuration is kept instead
			// of being wiped.
			if (rows.isEmpty()) {
				throw new IOException("No configInfo row for event " + eventId);
			}
			// The event's old rows are replaced before the event is posted, so subscribers that
			// read the database see the new config.
			TableReplacer.replace(EventDatabaseHelper.getInstance(context), ConfigInfo.class, rows,
					"appEventID", eventId, conference.getClientId(), true);
			config = rows.get(0);
			EventBus.getDefault().post(new ConfigEvent(config));
		} catch (IOException | SAXException | ParserConfigurationException | SQLException e) {
			// No ConfigEvent is posted here. This is null when nothing was stored before.
			config = conference.getConfig();
		}
		return config;
	}
}
