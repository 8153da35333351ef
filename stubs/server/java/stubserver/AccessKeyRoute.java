// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import org.w3c.dom.Element;

import java.util.LinkedHashMap;
import java.util.Map;

/** GET AccountQuery.asp?Email&EventID: "1" and the access key mailed (kept as upload kind "mail") for a known e-mail, else "0". */
final class AccessKeyRoute implements Route {

	@Override
	public Reply answer(Request request, ServerData data) throws Exception {
		String eventId = request.param("EventID");
		Element account = data.event(eventId) == null ? null : data.account(eventId, "accountEmail", request.param("Email").trim());
		if (account == null) {
			return Reply.text("0");
		}
		Map<String, String> mail = new LinkedHashMap<String, String>();
		mail.put("to", Xml.text(account, "accountEmail"));
		mail.put("eventID", eventId);
		mail.put("subject", "Your access key for " + data.event(eventId).getAttribute("name"));
		mail.put("accessKey", Xml.text(account, "accountKey"));
		data.store("mail", mail);
		return Reply.text("1");
	}
}
