// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's data: the sample files under the data folder (read once, then changed in memory by the uploads),
 * the uploads kept by kind, and per-account values (e.g. bookmarks) that later downloads show.
 * Layout: container.xml (the container and its events), container-ID.xml (another container, opened by its id),
 * events/EVENTID/ (one folder per event).
 */
public final class ServerData {

	private final File dir;
	private final Map<String, Document> docs = new HashMap<String, Document>();
	private final Map<String, List<Map<String, String>>> uploads = new LinkedHashMap<String, List<Map<String, String>>>();
	private final Map<String, Map<String, String>> accountValues = new HashMap<String, Map<String, String>>();

	ServerData(File dir) {
		this.dir = dir;
	}

	public File dir() {
		return dir;
	}

	/** The XML file at this path under the data folder, parsed once and kept (changes last until stop); null when absent. */
	public synchronized Document xml(String path) throws Exception {
		Document doc = docs.get(path);
		File file = new File(dir, path);
		if (doc == null && file.isFile()) {
			doc = Xml.parse(file);
			docs.put(path, doc);
		}
		return doc;
	}

	/** The {@code <container>} with this containerID (container.xml or container-ID.xml), null when unknown. */
	public Element container(String containerId) throws Exception {
		Document doc = containerId.matches("[0-9]+") ? xml("container-" + containerId + ".xml") : null;
		Element container = (doc != null ? doc : xml("container.xml")).getDocumentElement();
		return container.getAttribute("containerID").equals(containerId) ? container : null;
	}

	/** The {@code <event>} with this eventID in a container, null when unknown. */
	public Element event(String eventId) throws Exception {
		for (String file : dir.list()) {
			if (file.startsWith("container")) {
				for (Element event : Xml.children(xml(file).getDocumentElement(), "event")) {
					if (event.getAttribute("eventID").equals(eventId)) {
						return event;
					}
				}
			}
		}
		return null;
	}

	/** The event when it exists and belongs to this client, else null. */
	public Element event(String eventId, String clientId) throws Exception {
		Element event = event(eventId);
		return event != null && event.getAttribute("clientID").equalsIgnoreCase(clientId) ? event : null;
	}

	/** The root {@code <accounts>} of the event's accounts.xml. */
	public Element accounts(String eventId) throws Exception {
		Document doc = xml("events/" + eventId + "/accounts.xml");
		if (doc == null) {
			doc = Xml.newDocument();
			doc.appendChild(doc.createElement("accounts"));
			synchronized (this) {
				docs.put("events/" + eventId + "/accounts.xml", doc);
			}
		}
		return doc.getDocumentElement();
	}

	/** The event's account whose child {@code tag} has this value (no regard to case), null when none. */
	public Element account(String eventId, String tag, String value) throws Exception {
		for (Element account : Xml.children(accounts(eventId), "accountData")) {
			if (value.length() > 0 && Xml.text(account, tag).equalsIgnoreCase(value)) {
				return account;
			}
		}
		return null;
	}

	/** Keeps an upload (or a mail the server would send) under its kind. */
	public synchronized void store(String kind, Map<String, String> record) {
		List<Map<String, String>> list = uploads.get(kind);
		if (list == null) {
			list = new ArrayList<Map<String, String>>();
			uploads.put(kind, list);
		}
		list.add(new LinkedHashMap<String, String>(record));
	}

	/** The uploads kept under this kind, oldest first. */
	public synchronized List<Map<String, String>> uploads(String kind) {
		List<Map<String, String>> list = uploads.get(kind);
		return list == null ? new ArrayList<Map<String, String>>() : new ArrayList<Map<String, String>>(list);
	}

	/** The values one account has set in one event (e.g. "bookmarked:BOOTHID" = "1"); change it to store. */
	public synchronized Map<String, String> accountValues(String eventId, String accountId) {
		String key = eventId + "/" + accountId;
		Map<String, String> values = accountValues.get(key);
		if (values == null) {
			values = new HashMap<String, String>();
			accountValues.put(key, values);
		}
		return values;
	}
}
