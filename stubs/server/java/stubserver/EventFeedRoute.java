// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import org.w3c.dom.Document;

import java.util.Arrays;
import java.util.Map;

/**
 * GET of one of the event's table downloads (docking2016-01.asp, dockingPosters2016-01.asp,
 * dockingAttendees2016-01.asp) ?EventID&ClientID&AccountID&aal: the rows of events/EVENTID/FILE, with the
 * requesting account's values (bookmarks, notes) written into the rows named by the merges. 404 when unknown.
 */
final class EventFeedRoute extends EventRoute {

	private final String file;
	private final String root;
	private final String[][] merges;

	/** @param merges each {rowTag, idTag, column...}: the per-account columns of that row kind */
	EventFeedRoute(String file, String root, String[]... merges) {
		this.file = file;
		this.root = root;
		this.merges = merges;
	}

	@Override
	Reply answer(Request request, ServerData data, String eventId) throws Exception {
		Document reply = Feeds.file(data, eventId, file, root);
		Map<String, String> values = data.accountValues(eventId, request.param("AccountID"));
		for (String[] merge : merges) {
			Feeds.merge(reply.getDocumentElement(), merge[0], merge[1], values, Arrays.copyOfRange(merge, 2, merge.length));
		}
		return Reply.xml(reply);
	}
}
