// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.util.Map;

/**
 * What the download exchanges share. Their replies are XML whose row elements are named after the app's tables
 * (presentationData, posterData, appUser ...) with one child per column, as the data files under events/EVENTID/
 * hold them. Per-account state that uploads change lives in ServerData.accountValues under key(field, row, id),
 * e.g. "bookmarked:presentationData:2001" = "1", and is written into the rows of that account's downloads.
 */
final class Feeds {

	private Feeds() {
	}

	/** The account-value key of one column of one row. */
	static String key(String field, String rowTag, String id) {
		return field + ":" + rowTag + ":" + id;
	}

	/** The event named by EventID when it belongs to ClientID (or ClientID is not sent), else null. */
	static Element event(Request request, ServerData data) throws Exception {
		String clientId = request.param("ClientID");
		return clientId.length() == 0 ? data.event(request.param("EventID")) : data.event(request.param("EventID"), clientId);
	}

	/** A copy of the event's data file (root element as in the file), or an empty root of that name when absent. */
	static Document file(ServerData data, String eventId, String name, String root) throws Exception {
		Document source = data.xml("events/" + eventId + "/" + name);
		if (source == null) {
			Document doc = Xml.newDocument();
			doc.appendChild(doc.createElement(root));
			return doc;
		}
		return Xml.copy(source.getDocumentElement());
	}

	/** Writes the account's values of these columns into every rowTag row (by its idTag); "0"/"" when unset. */
	static void merge(Element root, String rowTag, String idTag, Map<String, String> values, String... fields) {
		for (Element row : Xml.children(root, rowTag)) {
			String id = Xml.text(row, idTag);
			for (String field : fields) {
				String value = values.get(key(field, rowTag, id));
				Xml.set(row, field, value != null ? value : "bookmarked".equals(field) ? "0" : "");
			}
		}
	}
}
