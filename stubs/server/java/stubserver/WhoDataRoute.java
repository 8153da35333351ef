// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import org.w3c.dom.Element;

import java.util.Map;

/**
 * POST /app/sync/WhoData (accountKey, eventID, accountID, whoID, bookmarked): a who's who bookmark;
 * account value "bookmarked:whoData:ID" = "1" or "0" (Feeds.key), shown in the account's downloads.
 */
final class WhoDataRoute extends SyncRoute {

	WhoDataRoute() {
		super("WhoData");
	}

	@Override
	void apply(Request request, ServerData data, Element account, Map<String, String> values) {
		values.put(Feeds.key("bookmarked", "whoData", request.param("whoID")), request.param("bookmarked"));
	}
}
