// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import org.w3c.dom.Element;

import java.util.Map;

/**
 * POST /app/sync/PosterSpeakerData (accountKey, eventID, accountID, posterID, bookmarked): the bookmark of a
 * poster's speaker; account value "speakerBookmarked:posterData:ID" = "1" or "0" (Feeds.key), shown in the account's downloads.
 */
final class PosterSpeakerDataRoute extends SyncRoute {

	PosterSpeakerDataRoute() {
		super("PosterSpeakerData");
	}

	@Override
	void apply(Request request, ServerData data, Element account, Map<String, String> values) {
		values.put(Feeds.key("speakerBookmarked", "posterData", request.param("posterID")), request.param("bookmarked"));
	}
}
