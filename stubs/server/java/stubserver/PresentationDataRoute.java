// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import org.w3c.dom.Element;

import java.util.Map;

/**
 * POST /app/sync/PresentationData (accountKey, eventID, accountID, presentationID, bookmarked): a presentation bookmark;
 * account value "bookmarked:presentationData:ID" = "1" or "0" (Feeds.key), shown in the account's downloads.
 */
final class PresentationDataRoute extends SyncRoute {

	PresentationDataRoute() {
		super("PresentationData");
	}

	@Override
	void apply(Request request, ServerData data, Element account, Map<String, String> values) {
		values.put(Feeds.key("bookmarked", "presentationData", request.param("presentationID")), request.param("bookmarked"));
	}
}
