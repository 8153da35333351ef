// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * POST ExhibitorsSendMessage.asp (form AccountKey, eventID, companyID, exhibitorMessage): sends the account's
 * details and message (URL-encoded by the app within the field) to the exhibitor, kept as upload kind
 * "exhibitorMessage". 200 "1", or 4xx when unknown.
 */
final class ExhibitorMessageRoute implements Route {

	@Override
	public Reply answer(Request request, ServerData data) throws Exception {
		String eventId = request.param("eventID");
		Element account = data.event(eventId) == null ? null : data.account(eventId, "accountKey", request.param("AccountKey"));
		if (account == null) {
			return Reply.error(403, "Unknown account key for event " + eventId);
		}
		Element booth = null;
		Document feed = data.xml("events/" + eventId + "/exhibitors.xml");
		if (feed != null) {
			for (Element b : Xml.children(feed.getDocumentElement(), "boothData")) {
				if (Xml.text(b, "cID").equals(request.param("companyID"))) {
					booth = b;
				}
			}
		}
		if (booth == null) {
			return Reply.error(404, "Unknown company " + request.param("companyID"));
		}
		Map<String, String> message = new LinkedHashMap<String, String>();
		message.put("eventID", eventId);
		message.put("companyID", request.param("companyID"));
		message.put("to", Xml.text(booth, "cEmail"));
		message.put("accountID", Xml.text(account, "accountID"));
		message.put("from", Xml.text(account, "accountFirstName") + " " + Xml.text(account, "accountLastName") + " <" + Xml.text(account, "accountEmail") + ">");
		message.put("message", URLDecoder.decode(request.param("exhibitorMessage"), "UTF-8"));
		data.store("exhibitorMessage", message);
		return Reply.text("1");
	}
}
