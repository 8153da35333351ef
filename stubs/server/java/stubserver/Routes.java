// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import java.util.Map;
import java.util.TreeMap;

/**
 * The route table: the path of each exchange as the app's URL names it (its host is dropped by ServerUrls) and the
 * class that answers it. To add an exchange, write one Route class and add one line here.
 */
final class Routes {

	private Routes() {
	}

	static Map<String, Route> table() {
		Map<String, Route> t = new TreeMap<String, Route>(String.CASE_INSENSITIVE_ORDER);
		t.put("/app/accounts/AccountCreate2015-02.asp", new AccountCreateRoute());
		t.put("/app/accounts/AccountLogin.asp", new AccountLoginRoute());
		t.put("/app/accounts/AccountQuery.asp", new AccessKeyRoute());
		t.put("/app/accounts/AccountUpdate.asp", new AccountUpdateRoute());
		t.put("/app/schedules/dockingEx2014-05.asp", new ExhibitorFeedRoute());
		t.put("/app/exhibitors/ExhibitorsSendMessage.asp", new ExhibitorMessageRoute());
		t.put("/app/stats/StatsPush.asp", new StatsRoute());
		t.put("/app/metrics/getMertrics2016-01.asp", new MetricsRoute());
		t.put("/app/container/containerData2016-01.asp", new ContainerRoute());
		t.put("/app/config/configData2016-01.asp", new ConfigRoute());
		t.put("/app/schedules/docking2016-01.asp", new EventFeedRoute("event.xml", "eventData",
				new String[] {"presentationData", "presentationID", "bookmarked"}, new String[] {"presenterData", "presenterID", "bookmarked"},
				new String[] {"whoData", "whoID", "bookmarked"}));
		t.put("/app/schedules/dockingPosters2016-01.asp", new EventFeedRoute("posters.xml", "posterList",
				new String[] {"posterData", "posterID", "bookmarked", "speakerBookmarked", "notes"}));
		t.put("/app/attendees/dockingAttendees2016-01.asp", new EventFeedRoute("attendees.xml", "attendeeList"));
		t.put("/app/appusers/dockingAppUsers2016-01.asp", new AppUsersRoute());
		t.put("/app/tasks/dockingTasks2016-01.asp", new TasksRoute());
		t.put("/app/tasks/leaderboard2016-01.asp", new LeaderboardRoute());
		t.put("/app/messages/messagesData2016-01.asp", new MessagesRoute());
		t.put("/app/schedules/mySchedule2016-01.asp", new MyScheduleRoute());
		t.put("/app/homescreen/homeScreen2016-01.asp", new HomeGridRoute());
		t.put("/app/sync/QuestionData", new QuestionDataRoute());
		t.put("/app/sync/BoothData", new BoothDataRoute());
		t.put("/app/sync/PosterData", new PosterDataRoute());
		t.put("/app/sync/PosterNotesData", new PosterNotesDataRoute());
		t.put("/app/sync/ExhibitorNotesData", new ExhibitorNotesDataRoute());
		t.put("/app/sync/PresentationData", new PresentationDataRoute());
		t.put("/app/sync/AccountDetails", new AccountDetailsRoute());
		t.put("/app/sync/AccountPhoto", new AccountPhotoRoute());
		t.put("/app/sync/MessageData", new MessageDataRoute());
		t.put("/app/sync/SlideNotesData", new SlideNotesDataRoute());
		t.put("/app/sync/TaskData", new TaskDataRoute());
		t.put("/app/sync/PresenterData", new PresenterDataRoute());
		t.put("/app/sync/PosterSpeakerData", new PosterSpeakerDataRoute());
		t.put("/app/sync/ReportingData", new ReportingDataRoute());
		t.put("/app/sync/ExhibitorImpressionsData", new ExhibitorImpressionsRoute());
		t.put("/app/sync/WhoData", new WhoDataRoute());
		t.put("/app/sync/PhotoData", new PhotoDataRoute());
		t.put("/app/sync/PersonalSummary", new PersonalSummaryRoute());
		t.put("/app/sync/AppUser", new AppUserRoute());
		t.put("/app/sync/MeetingData", new MeetingDataRoute());
		t.put("/app/share/ShortUrl.asp", new ShortUrlRoute());
		t.put("/app/notifications/RegisterDevice.asp", new DeviceRegisterRoute());
		return t;
	}
}
