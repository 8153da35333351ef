// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

/**
 * POST /app/sync/ReportingData (eventID, clientID, accountID, firstName, lastName, email, records, appVersion, ...
 * extraDeviceID: the app's usage report): kept as upload kind "ReportingData".
 */
final class ReportingDataRoute extends SyncRoute {

	ReportingDataRoute() {
		super("ReportingData");
	}
}
