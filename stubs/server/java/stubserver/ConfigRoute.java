// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import org.w3c.dom.Document;

/**
 * GET configData2016-01.asp?EventID&ClientID: the event's configuration (events/EVENTID/config.xml), as
 * {@code <configInfo>} with one child per ConfigInfo column, appEventID and appClientID filled in. 404 when unknown.
 */
final class ConfigRoute extends EventRoute {

	@Override
	Reply answer(Request request, ServerData data, String eventId) throws Exception {
		if (data.xml("events/" + eventId + "/config.xml") == null) {
			return Reply.error(404, "Unknown event " + eventId);
		}
		Document reply = Feeds.file(data, eventId, "config.xml", "configInfo");
		Xml.set(reply.getDocumentElement(), "appEventID", eventId);
		Xml.set(reply.getDocumentElement(), "appClientID", data.event(eventId).getAttribute("clientID"));
		return Reply.xml(reply);
	}
}
