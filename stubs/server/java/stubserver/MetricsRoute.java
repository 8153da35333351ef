// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import java.util.Collections;
import java.util.Map;

/**
 * POST getMertrics2016-01.asp, body "data=" + JSON {accountId, clientId, deviceType, platform, eventId, eventName,
 * items: [{id, extra, actionType}]} (sent as is, not form-encoded): kept as upload kind "metrics" (key "data").
 */
final class MetricsRoute implements Route {

	@Override
	public Reply answer(Request request, ServerData data) throws Exception {
		String body = request.body.startsWith("data=") ? request.body.substring(5) : request.body;
		Object report;
		try {
			report = Json.parse(body);
		} catch (RuntimeException e) {
			return Reply.error(400, "data is not JSON: " + e.getMessage());
		}
		if (!(report instanceof Map)) {
			return Reply.error(400, "data is not a JSON object");
		}
		data.store("metrics", Collections.singletonMap("data", body));
		return Reply.text("1");
	}
}
