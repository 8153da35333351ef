// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import org.w3c.dom.Element;

/**
 * GET AccountLogin.asp?Username&password&EventID&ClientID (e-mail + access key), or ?aid&EventID&ClientID (the account
 * ID from the account's QR code, no secret): the account XML of AccountXml.
 */
final class AccountLoginRoute implements Route {

	@Override
	public Reply answer(Request request, ServerData data) throws Exception {
		String eventId = request.param("EventID");
		if (data.event(eventId, request.param("ClientID")) == null) {
			return AccountXml.error("event", "This event is not available.");
		}
		String aid = request.param("aid");
		Element account = aid.length() > 0 ? data.account(eventId, "accountID", aid)
				: data.account(eventId, "accountEmail", request.param("Username").trim());
		if (account == null || (aid.length() == 0 && !Xml.text(account, "accountKey").equalsIgnoreCase(request.param("password").trim()))) {
			return AccountXml.error("login", "The e-mail address or access key is not correct.");
		}
		return AccountXml.reply(account);
	}
}
