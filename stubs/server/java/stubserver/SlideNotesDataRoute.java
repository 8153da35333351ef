// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import org.w3c.dom.Element;

import java.util.Map;

/**
 * POST /app/sync/SlideNotesData (accountKey, eventID, presentationID, slideNumber, notesText, bookmark, accountID,
 * firstName, lastName, email, notesU): account values "notesText:notesData:PRESID-SLIDE" = the text and
 * "notesBookmark:notesData:PRESID-SLIDE" = "1" or "0" (Feeds.key; the id ends in "-U" for the updated slides,
 * notesU "1").
 */
final class SlideNotesDataRoute extends SyncRoute {

	SlideNotesDataRoute() {
		super("SlideNotesData");
	}

	@Override
	void apply(Request request, ServerData data, Element account, Map<String, String> values) {
		String slide = request.param("presentationID") + "-" + request.param("slideNumber")
				+ ("1".equals(request.param("notesU")) ? "-U" : "");
		values.put(Feeds.key("notesText", "notesData", slide), request.param("notesText"));
		values.put(Feeds.key("notesBookmark", "notesData", slide), request.param("bookmark"));
	}
}
