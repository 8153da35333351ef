// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import org.w3c.dom.Element;

/**
 * POST AccountUpdate.asp (form AccountID, AccessKey, EventID, ClientID, FirstName, LastName, Email): the account's
 * registration as the profile screen changed it, written into the account (events/EVENTID/accounts.xml, so login
 * replies show it) and kept as upload kind "AccountUpdate". 200 "1", or 403 for an unknown account.
 */
final class AccountUpdateRoute implements Route {

	@Override
	public Reply answer(Request request, ServerData data) throws Exception {
		String eventId = request.param("EventID");
		Element account = data.event(eventId) == null ? null : data.account(eventId, "accountKey", request.param("AccessKey"));
		if (account == null || !Xml.text(account, "accountID").equals(request.param("AccountID"))) {
			return Reply.error(403, "Unknown account for event " + eventId);
		}
		synchronized (data) {
			data.store("AccountUpdate", request.params());
			Xml.set(account, "accountFirstName", request.param("FirstName"));
			Xml.set(account, "accountLastName", request.param("LastName"));
			Xml.set(account, "accountEmail", request.param("Email"));
		}
		return Reply.text("1");
	}
}
