// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * POST /app/sync/MessageData (fromAccountID, eventID, clientID, toAccountID, title, message, image, guid): a message
 * from one account of the event to another (403/404 when either is unknown), kept as upload kind "MessageData"
 * with "received" = Unix seconds; the recipient's messages download (MessagesRoute) shows it.
 */
final class MessageDataRoute implements Route {

	@Override
	public Reply answer(Request request, ServerData data) throws Exception {
		String eventId = request.param("eventID");
		if (data.event(eventId) == null || data.account(eventId, "accountID", request.param("fromAccountID")) == null) {
			return Reply.error(403, "Unknown sender for event " + eventId);
		} else if (data.account(eventId, "accountID", request.param("toAccountID")) == null) {
			return Reply.error(404, "Unknown recipient " + request.param("toAccountID"));
		}
		Map<String, String> message = new LinkedHashMap<String, String>(request.params());
		message.put("received", String.valueOf(System.currentTimeMillis() / 1000));
		data.store("MessageData", message);
		return Reply.text("1");
	}
}
