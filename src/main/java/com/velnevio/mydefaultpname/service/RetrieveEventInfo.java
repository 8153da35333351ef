package com.velnevio.mydefaultpname.service;

import android.app.IntentService;
import android.content.Intent;

import com.j256.ormlite.stmt.UpdateBuilder;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.booths.ExhibitorDockingSync;
import com.velnevio.mydefaultpname.booths.hub.ExpoScheduleData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.config.RetrieveConfigInfoData;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.TableReplacer;
import com.velnevio.mydefaultpname.dataset.CourseData;
import com.velnevio.mydefaultpname.dataset.PageData;
import com.velnevio.mydefaultpname.dataset.ScheduleData;
import com.velnevio.mydefaultpname.dataset.TrackData;
import com.velnevio.mydefaultpname.maps.MapData;
import com.velnevio.mydefaultpname.network.HttpFetcher;
import com.velnevio.mydefaultpname.news.NewsData;
import com.velnevio.mydefaultpname.parsers.RowXmlHandler;
import com.velnevio.mydefaultpname.photos.PhotoData;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.sessions.SessionData;
import com.velnevio.mydefaultpname.sponsors.SponsorData;
import com.velnevio.mydefaultpname.surveys.SurveyData;
import com.velnevio.mydefaultpname.surveys.questions.QuestionData;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementData;
import com.velnevio.mydefaultpname.whoswho.WhoData;

import org.xml.sax.SAXException;

import java.io.IOException;
import java.sql.SQLException;

import javax.xml.parsers.ParserConfigurationException;

/**
 * Downloads the tables of the event in extra "conferenceIdExtra", one download per part: the schedule (sessions,
 * presentations, schedule rows, presenters, tracks, courses, maps, pages, sponsors, surveys, who's who), the
 * posters, the exhibitors (ExhibitorDockingSync), the scavenger hunt tasks, the attendees and the app users, each
 * as the event's config enables it. Each stored part sets its downloaded flag on the event's account.
 */
public class RetrieveEventInfo extends IntentService {

	/**
	 * Four placeholders, filled in download() in this order: event id, client id, account id,
	 * account access level. A new placeholder needs a matching argument there.
	 */
	private static final String QUERY = "?EventID=%s&ClientID=%s&AccountID=%s&aal=%s";
	private static final String EVENT_URL = "https://www.conference-app.example/app/schedules/docking2016-01.asp" + QUERY;
	private static final String POSTERS_URL = "https://www.conference-app.example/app/schedules/dockingPosters2016-01.asp" + QUERY;
	private static final String TASKS_URL = "https://www.conference-app.example/app/tasks/dockingTasks2016-01.asp" + QUERY;
	private static final String ATTENDEES_URL = "https://www.conference-app.example/app/attendees/dockingAttendees2016-01.asp" + QUERY;
	private static final String APP_USERS_URL = "https://www.conference-app.example/app/appusers/dockingAppUsers2016-01.asp" + QUERY;

	public RetrieveEventInfo() {
		super("RetrieveEventInfo");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String eventId = intent.getStringExtra("conferenceIdExtra");
		Conference conference = Conference.getConference(eventId);
		if (conference.getConfig() == null) {
			// an event opened after another: its splash downloads the configuration only until the calendar choice is made
			RetrieveConfigInfoData.retrieve(this, eventId);
			// Read again so the configuration just retrieved is seen; the conference read before
			// has none.
			conference = Conference.getConference(eventId);
		}
		ConfigInfo config = conference.getConfig();
		if (config == null) {
			// the configuration could not be retrieved: the parts stay as they were and no flag is set
			return;
		}
		// The schedule part is always fetched. Each download swallows its own failure, so a failed
		// part never stops the parts after it.
		download(conference, EVENT_URL, "eventInfoDownloaded", SessionData.class, PresentationData.class, ScheduleData.class,
				NewsData.class, PhotoData.class, ExpoScheduleData.class,
				PresenterData.class, TrackData.class, CourseData.class, MapData.class, PageData.class, SponsorData.class,
				SurveyData.class, QuestionData.class, WhoData.class);
		// Posters, attendees and app users are fetched only when the config enables them; tasks
		// are always fetched.
		if (config.hasPosters()) {
			download(conference, POSTERS_URL, "postersDownloaded", PosterData.class);
		}
		// Exhibitors use their own sync and set their flag only when sync() reports success.
		ExhibitorDockingSync exhibitors = new ExhibitorDockingSync(conference);
		if (exhibitors.sync()) {
			markDownloaded(eventId, "exhibitorsDownloaded");
		}
		download(conference, TASKS_URL, "tasksDownloaded", TaskData.class, AchievementData.class);
		if (config.hasAttendees()) {
			download(conference, ATTENDEES_URL, "attendeesDownloaded", AttendeeData.class);
		}
		if (config.hasAppUsers()) {
			download(conference, APP_USERS_URL, "appUserDownloaded", AppUser.class);
		}
		// The cached account is refreshed only when it belongs to this event, so it picks up the
		// flags just set. Another event's cached account is left alone.
		AccountDetails current = EventScribeApplication.getAccountDetails();
		if (current != null && eventId.equals(current.getAppEventID())) {
			EventScribeApplication.setAccountDetails(Conference.getConference(eventId).getAccount());
		}
	}

	/** Fetches one part, stores its tables in place of the event's old rows and sets the part's flag. */
	private void download(Conference conference, String url, String flag, Class<?>... tables) {
		AccountDetails account = conference.getAccount();
		// The handler collects the parsed rows for each listed table class.
		RowXmlHandler handler = new RowXmlHandler(tables);
		try {
			HttpFetcher.fetch(String.format(url, conference.getEventId(), conference.getClientId(), account.getAccountID(),
					account.getAccountAccessLevel()), handler);
			EventDatabaseHelper db = EventDatabaseHelper.getInstance(this);
			for (Class<?> table : tables) {
				// tasks carry their achievements; who's who and app users are known by their person ids
				if (table != AchievementData.class) {
					// Every other table is replaced without a key column.
					String key = table == WhoData.class ? "whoID" : table == AppUser.class ? "accountID" : null;
					TableReplacer.replace(db, table, handler.getRows(table), key, conference.getEventId(), conference.getClientId(), true);
				}
			}
			// The flag is set only after every table is stored. If a table fails, the flag stays
			// unset, even though the tables before it were already replaced.
			markDownloaded(conference.getEventId(), flag);
		} catch (IOException | SAXException | ParserConfigurationException | SQLException e) {
			// the part stays as it was; its flag is not set
		}
	}

	/**
	 * The flag must name a boolean column of AccountDetails. Every account row of the event gets
	 * it.
	 */
	private void markDownloaded(String eventId, String flag) {
		try {
			UpdateBuilder<AccountDetails, ?> update = EventDatabaseHelper.getInstance(this).daoFor(AccountDetails.class).updateBuilder();
			update.updateColumnValue(flag, true).where().eq("appEventID", eventId);
			update.update();
		} catch (SQLException e) {
			// the flag stays unset: the screens keep saying the download is under way
		}
	}
}
