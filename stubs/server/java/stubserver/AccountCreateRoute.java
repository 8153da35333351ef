// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import org.w3c.dom.Element;

/** GET AccountCreate2015-02.asp?FirstName&LastName&Email&ClientID&EventID: registers a new account (AccountXml). */
final class AccountCreateRoute implements Route {

	@Override
	public Reply answer(Request request, ServerData data) throws Exception {
		String eventId = request.param("EventID");
		Element event = data.event(eventId, request.param("ClientID"));
		String first = request.param("FirstName").trim();
		String last = request.param("LastName").trim();
		String email = request.param("Email").trim();
		if (event == null) {
			return AccountXml.error("event", "This event is not available.");
		} else if (first.length() == 0 || last.length() == 0 || email.indexOf('@') < 1) {
			return AccountXml.error("missing", "Please enter your first name, last name and e-mail address.");
		} else if (data.account(eventId, "accountEmail", email) != null) {
			return AccountXml.error("exists", "An account already exists for " + email + ". Use Forgot Access Key to receive its access key.");
		}
		return AccountXml.reply(AccountXml.create(data, event, first, last, email));
	}
}
