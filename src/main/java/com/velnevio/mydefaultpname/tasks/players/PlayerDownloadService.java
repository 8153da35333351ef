package com.velnevio.mydefaultpname.tasks.players;

import android.app.IntentService;
import android.content.Intent;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.TableReplacer;
import com.velnevio.mydefaultpname.events.EventMessage;
import com.velnevio.mydefaultpname.network.HttpFetcher;
import com.velnevio.mydefaultpname.parsers.RowXmlHandler;

import org.xml.sax.SAXException;

import java.io.IOException;
import java.sql.SQLException;

import javax.xml.parsers.ParserConfigurationException;

import de.greenrobot.event.EventBus;

/**
 * Downloads the scavenger hunt leaderboard of the event in extra "eventId" (the config's leaderboardURL: XML of
 * playerData rows) in place of the stored one, then posts EventMessage(21) so the leaderboard reloads.
 */
public class PlayerDownloadService extends IntentService {

	/** Type of the EventMessage that ends a leaderboard download. */
	private static final int LEADERBOARD = 21;

	public PlayerDownloadService() {
		super("PlayerDownloadService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Conference conference = Conference.getConference(intent.getStringExtra("eventId"));
		try {
			RowXmlHandler handler = new RowXmlHandler(PlayerData.class);
			HttpFetcher.fetch(conference.getConfig().getLeaderboardURL(), handler);
			TableReplacer.replace(EventDatabaseHelper.getInstance(this), PlayerData.class, handler.getRows(PlayerData.class), null,
					conference.getEventId(), null, true);
		} catch (IOException | SAXException | ParserConfigurationException | SQLException e) {
			// the stored leaderboard stays
		}
		EventBus.getDefault().post(new EventMessage(LEADERBOARD));
	}
}
