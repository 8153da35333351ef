// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

/** GET /stub/uploads?kind=KIND (not an app exchange; for tests and people): the uploads kept under that kind, as JSON. */
final class UploadsRoute implements Route {

	@Override
	public Reply answer(Request request, ServerData data) throws Exception {
		return Reply.json(data.uploads(request.param("kind")));
	}
}
