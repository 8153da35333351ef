// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Random;

/**
 * The account XML of create-account and login: {@code <accountData>} with one child per AccountDetails field
 * (accountID, accountKey, accountEventID, ...). On failure: {@code <accountData><error>CODE</error>
 * <accountID>MESSAGE</accountID></accountData>} (the app shows the account ID of a failed reply as the message).
 */
final class AccountXml {

	private static final String KEY_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
	private static final Random RANDOM = new Random();

	private AccountXml() {
	}

	static Reply reply(Element account) {
		return Reply.xml(Xml.copy(account));
	}

	static Reply error(String code, String message) {
		Document doc = Xml.newDocument();
		Element root = (Element) doc.appendChild(doc.createElement("accountData"));
		Xml.set(root, "error", code);
		Xml.set(root, "accountID", message);
		return Reply.xml(doc);
	}

	/** Adds a new account to the event: the next free account ID, a new access key, the event's access level. */
	static Element create(ServerData data, Element event, String first, String last, String email) throws Exception {
		long id = 50000;
		for (Element e : Xml.children(data.xml("container.xml").getDocumentElement(), "event")) {
			for (Element account : Xml.children(data.accounts(e.getAttribute("eventID")), "accountData")) {
				id = Math.max(id, Long.parseLong(Xml.text(account, "accountID")));
			}
		}
		StringBuilder key = new StringBuilder();
		while (key.length() < 6) {
			key.append(KEY_CHARS.charAt(RANDOM.nextInt(KEY_CHARS.length())));
		}
		String eventId = event.getAttribute("eventID");
		String clientId = event.getAttribute("clientID");
		Element accounts = data.accounts(eventId);
		Element account = (Element) accounts.appendChild(accounts.getOwnerDocument().createElement("accountData"));
		String[][] fields = {{"accountID", String.valueOf(id + 1)}, {"accountKey", key.toString()},
				{"accountEventID", eventId}, {"accountClientID", clientId}, {"accountFirstName", first},
				{"accountLastName", last}, {"accountEmail", email}, {"accountAccessLevel", event.getAttribute("accessLevel")},
				{"accountShareFlag", "0"}, {"accountShareFirstName", first}, {"accountShareLastName", last},
				{"accountShareEmail", email}, {"accountQrCodeBlob", qrBlob(String.valueOf(id + 1), eventId, clientId, first, last)}};
		for (String[] field : fields) {
			Xml.set(account, field[0], field[1]);
		}
		return account;
	}

	/** The payload of the account's QR code: Base64 of accountID|eventID|clientID|first|last|1 (1 = may log in). */
	static String qrBlob(String accountId, String eventId, String clientId, String first, String last) {
		String plain = accountId + "|" + eventId + "|" + clientId + "|" + first + "|" + last + "|1";
		return Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
	}
}
