// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import org.w3c.dom.Element;

import java.util.Map;

/**
 * POST /app/sync/PosterNotesData (accountKey, eventID, accountID, posterID, notes): the notes on a poster;
 * account value "notes:posterData:ID" (Feeds.key), shown in the account's poster download.
 */
final class PosterNotesDataRoute extends SyncRoute {

	PosterNotesDataRoute() {
		super("PosterNotesData");
	}

	@Override
	void apply(Request request, ServerData data, Element account, Map<String, String> values) {
		values.put(Feeds.key("notes", "posterData", request.param("posterID")), request.param("notes"));
	}
}
