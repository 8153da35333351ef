// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

/** GET StatsPush.asp?clientID&eventID&accountKey&numActiveSeconds&...: the usage counts, kept as upload kind "stats". */
final class StatsRoute implements Route {

	@Override
	public Reply answer(Request request, ServerData data) throws Exception {
		if (request.param("eventID").length() == 0 || request.param("accountKey").length() == 0) {
			return Reply.error(400, "eventID and accountKey are required");
		}
		data.store("stats", request.params());
		return Reply.text("1");
	}
}
