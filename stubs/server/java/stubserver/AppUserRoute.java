// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import org.w3c.dom.Element;

import java.util.Map;

/**
 * POST /app/sync/AppUser (accountKey, eventID, accountID, appUserID, bookmarked): an app-user (attendee) bookmark;
 * account value "bookmarked:appUser:ID" = "1" or "0" (Feeds.key), shown in the account's downloads.
 */
final class AppUserRoute extends SyncRoute {

	AppUserRoute() {
		super("AppUser");
	}

	@Override
	void apply(Request request, ServerData data, Element account, Map<String, String> values) {
		values.put(Feeds.key("bookmarked", "appUser", request.param("appUserID")), request.param("bookmarked"));
	}
}
