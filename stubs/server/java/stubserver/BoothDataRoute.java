// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import org.w3c.dom.Element;

import java.util.Map;

/**
 * POST /app/sync/BoothData (accountKey, eventID, accountID, boothID, bookmarked, visited): a booth's flags;
 * account values "bookmarked:BOOTHID" and "visited:BOOTHID" = "1" or "0" (shown by the exhibitor feed).
 */
final class BoothDataRoute extends SyncRoute {

	BoothDataRoute() {
		super("BoothData");
	}

	@Override
	void apply(Request request, ServerData data, Element account, Map<String, String> values) {
		String booth = request.param("boothID");
		for (String flag : new String[] {"bookmarked", "visited"}) {
			if (request.param(flag).length() > 0) {
				values.put(flag + ":" + booth, request.param(flag));
			}
		}
	}
}
