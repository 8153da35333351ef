// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.util.Map;

/**
 * GET messagesData2016-01.asp?EventID&ClientID&AccountID: the account's messages as
 * {@code <messageList><messageData>...</messageData></messageList>}: the event's alerts (events/EVENTID/messages.xml,
 * type 0; those with a {@code <to>} only for that account) and the messages other attendees sent it (uploads of
 * kind "MessageData": fromAccountID, eventID, toAccountID, title, message, image, guid, received = unix seconds,
 * else now), type 1. 404 when unknown.
 */
final class MessagesRoute extends EventRoute {

	@Override
	Reply answer(Request request, ServerData data, String eventId) throws Exception {
		String accountId = request.param("AccountID");
		Document reply = Feeds.file(data, eventId, "messages.xml", "messageList");
		Element root = reply.getDocumentElement();
		for (Element message : Xml.children(root, "messageData")) {
			String to = Xml.text(message, "to");
			if (to.length() > 0 && !to.equals(accountId)) {
				root.removeChild(message);
			}
		}
		for (Map<String, String> sent : data.uploads("MessageData")) {
			if (eventId.equals(sent.get("eventID")) && accountId.equals(sent.get("toAccountID"))) {
				Element message = (Element) root.appendChild(reply.createElement("messageData"));
				String[][] fields = {{"guid", sent.get("guid")}, {"type", "1"}, {"title", sent.get("title")},
						{"msg", sent.get("message")}, {"from", sent.get("fromAccountID")}, {"to", accountId},
						{"sentUnixTimeStamp", sent.containsKey("received") ? sent.get("received") : String.valueOf(System.currentTimeMillis() / 1000)},
						{"image", sent.get("image")}, {"link", ""}};
				for (String[] field : fields) {
					Xml.set(message, field[0], field[1] == null ? "" : field[1]);
				}
			}
		}
		return Reply.xml(reply);
	}
}
