// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import org.w3c.dom.Element;

import java.util.Map;

/**
 * POST /app/sync/PhotoData (accountKey, eventID, accountID, photoID, bookmarked): a photo-roll bookmark;
 * account value "bookmarked:photoData:ID" = "1" or "0" (Feeds.key), shown in the account's downloads.
 */
final class PhotoDataRoute extends SyncRoute {

	PhotoDataRoute() {
		super("PhotoData");
	}

	@Override
	void apply(Request request, ServerData data, Element account, Map<String, String> values) {
		values.put(Feeds.key("bookmarked", "photoData", request.param("photoID")), request.param("bookmarked"));
	}
}
