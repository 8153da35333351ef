// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import org.w3c.dom.Element;

import java.util.Map;

/**
 * POST /app/sync/PresenterData (accountKey, eventID, accountID, presenterID, bookmarked): a presenter bookmark;
 * account value "bookmarked:presenterData:ID" = "1" or "0" (Feeds.key), shown in the account's downloads.
 */
final class PresenterDataRoute extends SyncRoute {

	PresenterDataRoute() {
		super("PresenterData");
	}

	@Override
	void apply(Request request, ServerData data, Element account, Map<String, String> values) {
		values.put(Feeds.key("bookmarked", "presenterData", request.param("presenterID")), request.param("bookmarked"));
	}
}
