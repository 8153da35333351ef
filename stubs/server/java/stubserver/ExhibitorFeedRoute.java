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
final class ExhibitorFeedRoute extends EventRoute {

	@Override
	Reply answer(Request request, ServerData data, String eventId) throws Exception {
		Document reply = Feeds.file(data, eventId, "exhibitors.xml", "exhibitorData");
		Map<String, String> values = data.accountValues(eventId, request.param("AccountID"));
		for (Element booth : Xml.children(reply.getDocumentElement(), "boothData")) {
			String id = Xml.text(booth, "boothID");
			Xml.set(booth, "bookmarked", "1".equals(values.get("bookmarked:" + id)) ? "1" : "0");
			Xml.set(booth, "visited", "1".equals(values.get("visited:" + id)) ? "1" : "0");
		}
		return Reply.xml(reply);
	}
}
