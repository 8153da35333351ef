// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.util.Map;

/**
 * GET dockingEx2014-05.asp?EventID&ClientID&AccountID&aal: the event's exhibitors (events/EVENTID/exhibitors.xml,
 * {@code <exhibitorData><boothData>...<sData>...</sData></boothData></exhibitorData>}) with this account's
 * bookmarked/visited flags (account values "bookmarked:BOOTHID", "visited:BOOTHID").
 */
final class ExhibitorFeedRoute implements Route {

	@Override
	public Reply answer(Request request, ServerData data) throws Exception {
		String eventId = request.param("EventID");
		if (data.event(eventId, request.param("ClientID")) == null) {
			return Reply.error(404, "Unknown event " + eventId);
		}
		Document source = data.xml("events/" + eventId + "/exhibitors.xml");
		Document reply;
		if (source == null) {
			reply = Xml.newDocument();
			reply.appendChild(reply.createElement("exhibitorData"));
		} else {
			reply = Xml.copy(source.getDocumentElement());
		}
		Map<String, String> values = data.accountValues(eventId, request.param("AccountID"));
		for (Element booth : Xml.children(reply.getDocumentElement(), "boothData")) {
			String id = Xml.text(booth, "boothID");
			Xml.set(booth, "bookmarked", "1".equals(values.get("bookmarked:" + id)) ? "1" : "0");
			Xml.set(booth, "visited", "1".equals(values.get("visited:" + id)) ? "1" : "0");
		}
		return Reply.xml(reply);
	}
}
