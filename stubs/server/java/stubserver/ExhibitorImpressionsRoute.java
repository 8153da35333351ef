// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

/**
 * POST /app/sync/ExhibitorImpressionsData (eventID, clientID, companyID, accountKey, accountID): a view of an
 * exhibitor's page, kept as upload kind "ExhibitorImpressionsData" (the exhibitor's lead list).
 */
final class ExhibitorImpressionsRoute extends SyncRoute {

	ExhibitorImpressionsRoute() {
		super("ExhibitorImpressionsData");
	}
}
