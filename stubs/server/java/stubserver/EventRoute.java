// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import org.w3c.dom.Element;

/** An exchange of one event (EventID, of ClientID when sent): 404 when there is no such event. */
abstract class EventRoute implements Route {

	@Override
	public Reply answer(Request request, ServerData data) throws Exception {
		Element event = Feeds.event(request, data);
		if (event == null) {
			return Reply.error(404, "Unknown event " + request.param("EventID"));
		}
		return answer(request, data, event.getAttribute("eventID"));
	}

	abstract Reply answer(Request request, ServerData data, String eventId) throws Exception;
}
