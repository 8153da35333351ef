// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * GET configData2016-01.asp?EventID&ClientID: the event's configuration (events/EVENTID/config.xml), as
 * {@code <configInfo>} with one child per ConfigInfo column, appEventID and appClientID filled in. 404 when unknown.
 */
final class ConfigRoute implements Route {

	@Override
	public Reply answer(Request request, ServerData data) throws Exception {
		Element event = Feeds.event(request, data);
		if (event == null || data.xml("events/" + request.param("EventID") + "/config.xml") == null) {
			return Reply.error(404, "Unknown event " + request.param("EventID"));
		}
		Document reply = Feeds.file(data, event.getAttribute("eventID"), "config.xml", "configInfo");
		Xml.set(reply.getDocumentElement(), "appEventID", event.getAttribute("eventID"));
		Xml.set(reply.getDocumentElement(), "appClientID", event.getAttribute("clientID"));
		return Reply.xml(reply);
	}
}
