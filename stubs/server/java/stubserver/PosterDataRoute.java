// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import org.w3c.dom.Element;

import java.util.Map;

/**
 * POST /app/sync/PosterData (accountKey, eventID, accountID, posterID, bookmarked): a poster bookmark;
 * account value "bookmarked:posterData:ID" = "1" or "0" (Feeds.key), shown in the account's downloads.
 */
final class PosterDataRoute extends SyncRoute {

	PosterDataRoute() {
		super("PosterData");
	}

	@Override
	void apply(Request request, ServerData data, Element account, Map<String, String> values) {
		values.put(Feeds.key("bookmarked", "posterData", request.param("posterID")), request.param("bookmarked"));
	}
}
