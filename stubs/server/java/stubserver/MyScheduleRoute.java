// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GET mySchedule2016-01.asp?EventID&ClientID&AccountID: the account's "My Schedule" as {@code <mySchedule>} with
 * one {@code <presentationData><presentationID/><bookmarked/></presentationData>} per presentation of the event
 * (account values "bookmarked:presentationData:ID") and one {@code <meetingData>} per meeting the account uploaded
 * (uploads of kind "MeetingData": accountID, eventID, meetingID, title, date, startTime, endTime, location, notes,
 * startUnix, endUnix, delete; the last upload of a meetingID counts, deleted ones are left out). 404 when unknown.
 */
final class MyScheduleRoute extends EventRoute {

	private static final String[] MEETING_FIELDS = {"title", "date", "startTime", "endTime", "location", "notes", "startUnix", "endUnix"};

	@Override
	Reply answer(Request request, ServerData data, String eventId) throws Exception {
		String accountId = request.param("AccountID");
		Document reply = Xml.newDocument();
		Element root = (Element) reply.appendChild(reply.createElement("mySchedule"));
		Document eventData = data.xml("events/" + eventId + "/event.xml");
		if (eventData != null) {
			for (Element presentation : Xml.children(eventData.getDocumentElement(), "presentationData")) {
				Element row = (Element) root.appendChild(reply.createElement("presentationData"));
				Xml.set(row, "presentationID", Xml.text(presentation, "presentationID"));
			}
		}
		Feeds.merge(root, "presentationData", "presentationID", data.accountValues(eventId, accountId), "bookmarked");
		Map<String, Map<String, String>> meetings = new LinkedHashMap<String, Map<String, String>>();
		for (Map<String, String> upload : data.uploads("MeetingData")) {
			if (eventId.equals(upload.get("eventID")) && accountId.equals(upload.get("accountID"))) {
				meetings.remove(upload.get("meetingID"));
				if (!"1".equals(upload.get("delete"))) {
					meetings.put(upload.get("meetingID"), upload);
				}
			}
		}
		for (Map.Entry<String, Map<String, String>> meeting : meetings.entrySet()) {
			Element row = (Element) root.appendChild(reply.createElement("meetingData"));
			Xml.set(row, "id", meeting.getKey());
			for (String field : MEETING_FIELDS) {
				String value = meeting.getValue().get(field);
				Xml.set(row, field, value == null ? "" : value);
			}
		}
		return Reply.xml(reply);
	}
}
