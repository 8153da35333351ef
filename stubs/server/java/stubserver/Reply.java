// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import org.w3c.dom.Node;

import java.nio.charset.StandardCharsets;

/** A reply: status, content type and body. */
public final class Reply {

	final int status;
	final String type;
	final byte[] body;

	public Reply(int status, String type, byte[] body) {
		this.status = status;
		this.type = type;
		this.body = body;
	}

	private static Reply of(int status, String type, String body) {
		return new Reply(status, type, body.getBytes(StandardCharsets.UTF_8));
	}

	public static Reply xml(Node node) {
		return of(200, "text/xml; charset=utf-8", Xml.write(node));
	}

	public static Reply json(Object value) {
		return of(200, "application/json; charset=utf-8", Json.write(value));
	}

	public static Reply text(String text) {
		return of(200, "text/plain; charset=utf-8", text);
	}

	/** A failure: the status code and a line saying why. */
	public static Reply error(int status, String message) {
		return of(status, "text/plain; charset=utf-8", message);
	}
}
