// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

/**
 * POST /app/sync/MeetingData (accountID, eventID, clientID, meetingID, title, date, startTime, endTime, location,
 * notes, startUnix, endUnix, delete "1" or "0"): a personal meeting, kept as upload kind "MeetingData"; the
 * account's My Schedule download (MyScheduleRoute) shows the last upload of each meeting not deleted.
 */
final class MeetingDataRoute extends SyncRoute {

	MeetingDataRoute() {
		super("MeetingData");
	}
}
