// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import org.w3c.dom.Element;

import java.util.Map;

/**
 * POST /app/sync/ExhibitorNotesData (accountKey, eventID, accountID, notesID, boothID, companyID, notesText):
 * account values "notesText:exhibitorNotesData:BOOTHID" = the text, "notesID:exhibitorNotesData:BOOTHID" = its id.
 */
final class ExhibitorNotesDataRoute extends SyncRoute {

	ExhibitorNotesDataRoute() {
		super("ExhibitorNotesData");
	}

	@Override
	void apply(Request request, ServerData data, Element account, Map<String, String> values) {
		values.put(Feeds.key("notesText", "exhibitorNotesData", request.param("boothID")), request.param("notesText"));
		values.put(Feeds.key("notesID", "exhibitorNotesData", request.param("boothID")), request.param("notesID"));
	}
}
