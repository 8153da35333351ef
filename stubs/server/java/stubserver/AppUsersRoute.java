// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.util.Map;

/**
 * GET dockingAppUsers2016-01.asp?EventID&ClientID&AccountID&aal: the event's app users, i.e. its accounts that
 * share their profile (accountShareFlag 1), as {@code <appUserData><appUser>...</appUser></appUserData>} with the
 * shared fields (the account's own where no shared one is set) and the requester's bookmark
 * ("bookmarked:appUser:ACCOUNTID"). Profile uploads that change an account show here. 404 when unknown.
 */
final class AppUsersRoute extends EventRoute {

	/** AppUser column, shared account field, account field. */
	private static final String[][] FIELDS = {{"firstName", "accountShareFirstName", "accountFirstName"},
			{"lastName", "accountShareLastName", "accountLastName"}, {"position", "accountSharePosition", "accountPosition"},
			{"organization", "accountShareOrganization", "accountOrganization"}, {"city", "accountShareCity", "accountCity"},
			{"state", "accountShareState", "accountState"}, {"country", "accountShareCountry", "accountCountry"},
			{"cellPhone", "accountShareTelephoneCell", "accountTelephoneCell"},
			{"officePhone", "accountShareTelephoneOffice", "accountTelephoneOffice"}, {"email", "accountShareEmail", "accountEmail"},
			{"photo", "accountSharePhoto", "accountSharePhoto"}};

	@Override
	Reply answer(Request request, ServerData data, String eventId) throws Exception {
		Document reply = Xml.newDocument();
		Element root = (Element) reply.appendChild(reply.createElement("appUserData"));
		for (Element account : Xml.children(data.accounts(eventId), "accountData")) {
			if ("1".equals(Xml.text(account, "accountShareFlag"))) {
				Element user = (Element) root.appendChild(reply.createElement("appUser"));
				Xml.set(user, "accountID", Xml.text(account, "accountID"));
				for (String[] field : FIELDS) {
					String shared = Xml.text(account, field[1]);
					Xml.set(user, field[0], shared.length() > 0 ? shared : Xml.text(account, field[2]));
				}
				Xml.set(user, "sharedByPermission", "1");
			}
		}
		Map<String, String> values = data.accountValues(eventId, request.param("AccountID"));
		Feeds.merge(root, "appUser", "accountID", values, "bookmarked");
		return Reply.xml(reply);
	}
}
