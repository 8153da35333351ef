// Stands in for the conference maker's server (not reachable here): the app's requests reach it when the Java
// system property alaac.server holds its address (network.ServerUrls). JDK only (com.sun.net.httpserver).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;

/**
 * An HTTP server on 127.0.0.1 answering the app's exchanges (Routes) from the data folder.
 * In tests: {@code StubServer s = StubServer.start(0); System.setProperty("alaac.server", s.url()); ... s.stop();}
 * Command line: {@code java -cp CLASSES stubserver.StubServer [port (8765)] [data folder (stubs/server/data)]}.
 */
public final class StubServer {

	private final HttpServer http;
	private final ServerData data;
	private final Map<String, Route> routes = Routes.table();
	/** Any other path: a file under the data folder's files/ (images, slides, PDFs), else 404. */
	private static final Route FILES = new FileRoute();
	private boolean verbose;

	private StubServer(int port, File dataDir) throws IOException {
		data = new ServerData(dataDir);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange);
			}
		});
	}

	/** Starts a server on this port (0 = any free port) with the data in stubs/server/data (or -Dstub.data). */
	public static StubServer start(int port) throws IOException {
		return start(port, new File(System.getProperty("stub.data", "stubs/server/data")));
	}

	public static StubServer start(int port, File dataDir) throws IOException {
		StubServer server = new StubServer(port, dataDir);
		server.http.start();
		return server;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** The base URL to put in the system property alaac.server. */
	public String url() {
		return "http://127.0.0.1:" + port();
	}

	public ServerData data() {
		return data;
	}

	public void stop() {
		http.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		Reply reply;
		try {
			Request request = new Request(exchange);
			Route route = routes.get(request.path);
			reply = (route == null ? FILES : route).answer(request, data);
		} catch (Exception e) {
			reply = Reply.error(500, String.valueOf(e));
		}
		if (verbose) {
			System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + reply.status);
		}
		exchange.getResponseHeaders().set("Content-Type", reply.type);
		exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(reply.body);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		StubServer server = args.length > 1 ? start(port, new File(args[1])) : start(port);
		server.verbose = true;
		System.out.println("Stand-in server at " + server.url() + " (data: " + server.data.dir() + "); run the app with -Dalaac.server=" + server.url());
	}
}
