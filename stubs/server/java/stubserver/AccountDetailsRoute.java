// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import org.w3c.dom.Element;

import java.util.Map;

/**
 * POST /app/sync/AccountDetails (accountKey, eventID, accountID, accountShareFlag, accountShareFirstName ...
 * accountShareTelephoneOffice, the profile answers custom1..custom10, and photo (Base64) or deletePhoto "1"):
 * the shared profile, written into the account (events/EVENTID/accounts.xml, so login replies show it). A photo
 * is kept as account value "photo" and the account's accountSharePhoto points at AccountPhotoRoute.
 */
final class AccountDetailsRoute extends SyncRoute {

	AccountDetailsRoute() {
		super("AccountDetails");
	}

	@Override
	void apply(Request request, ServerData data, Element account, Map<String, String> values) {
		for (Map.Entry<String, String> field : request.params().entrySet()) {
			if (field.getKey().startsWith("accountShare") || field.getKey().matches("custom\\d+")) {
				Xml.set(account, field.getKey(), field.getValue());
			}
		}
		if ("1".equals(request.param("deletePhoto"))) {
			values.remove("photo");
			Xml.set(account, "accountSharePhoto", "");
		} else if (request.param("photo").length() > 0) {
			values.put("photo", request.param("photo"));
			Xml.set(account, "accountSharePhoto", "https://www.conference-app.example/app/sync/AccountPhoto?eventID="
					+ request.param("eventID") + "&accountID=" + Xml.text(account, "accountID"));
		}
	}
}
