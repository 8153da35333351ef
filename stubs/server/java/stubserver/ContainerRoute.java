// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * GET containerData2016-01.asp?ContainerID: the container and its events from container.xml (or container-ID.xml), as
 * {@code <containerData><containerInfo>..</containerInfo><appInfo>..</appInfo>...<bannerData>..</bannerData></containerData>}.
 * Each {@code <event>} gives one appInfo: its eventID/clientID/name attributes (eventID, clientID, eventName) and
 * its child elements (the other AppInfo columns). 404 for another container.
 */
final class ContainerRoute implements Route {

	@Override
	public Reply answer(Request request, ServerData data) throws Exception {
		Element container = data.container(request.param("ContainerID"));
		if (container == null) {
			return Reply.error(404, "Unknown container " + request.param("ContainerID"));
		}
		Document reply = Xml.newDocument();
		Element root = (Element) reply.appendChild(reply.createElement("containerData"));
		for (Element info : Xml.children(container, "containerInfo")) {
			root.appendChild(reply.importNode(info, true));
		}
		for (Element event : Xml.children(container, "event")) {
			Element app = (Element) root.appendChild(reply.createElement("appInfo"));
			Xml.set(app, "eventID", event.getAttribute("eventID"));
			Xml.set(app, "clientID", event.getAttribute("clientID"));
			Xml.set(app, "eventName", event.getAttribute("name"));
			for (Element field : Xml.children(event, null)) {
				app.appendChild(reply.importNode(field, true));
			}
		}
		for (Element banner : Xml.children(container, "bannerData")) {
			root.appendChild(reply.importNode(banner, true));
		}
		return Reply.xml(reply);
	}
}
