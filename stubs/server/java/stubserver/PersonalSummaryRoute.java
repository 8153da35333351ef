// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

/**
 * POST /app/sync/PersonalSummary (accountKey, eventID, accountID, email): the account asks for its personal
 * summary by e-mail; the mail the server would send is kept as upload kind "PersonalSummary".
 */
final class PersonalSummaryRoute extends SyncRoute {

	PersonalSummaryRoute() {
		super("PersonalSummary");
	}
}
