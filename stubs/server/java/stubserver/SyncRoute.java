// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import org.w3c.dom.Element;

import java.util.Map;

/**
 * Base of the uploads the app's sync queue sends (POST /app/sync/TYPE, the form fields of the app's
 * PostDataRequest for TYPE, always with eventID and accountKey and/or accountID): checks the account, keeps the
 * form as upload kind TYPE (ServerData.uploads) and applies it to the account's values, which later downloads
 * show. Replies 200 "1", or 403 for an unknown account.
 */
abstract class SyncRoute implements Route {

	private final String kind;

	SyncRoute(String kind) {
		this.kind = kind;
	}

	@Override
	public Reply answer(Request request, ServerData data) throws Exception {
		String eventId = request.param("eventID");
		Element account = account(request, data, eventId);
		if (account == null) {
			return Reply.error(403, "Unknown account for event " + eventId);
		}
		synchronized (data) {
			data.store(kind, request.params());
			apply(request, data, account, data.accountValues(eventId, Xml.text(account, "accountID")));
		}
		return Reply.text("1");
	}

	/** The event's account named by accountKey (and accountID, when both are sent), else by accountID alone. */
	static Element account(Request request, ServerData data, String eventId) throws Exception {
		if (data.event(eventId) == null) {
			return null;
		}
		String key = request.param("accountKey");
		String id = request.param("accountID");
		Element account = key.length() > 0 ? data.account(eventId, "accountKey", key) : data.account(eventId, "accountID", id);
		return account != null && id.length() > 0 && !Xml.text(account, "accountID").equals(id) ? null : account;
	}

	/** Records the upload in the account's values (e.g. Feeds.key("bookmarked", "presentationData", ID) = "1"). */
	void apply(Request request, ServerData data, Element account, Map<String, String> values) throws Exception {
	}
}
