// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

/** One exchange of the server: computes the reply to a request from its parameters and the data. */
public interface Route {

	Reply answer(Request request, ServerData data) throws Exception;
}
