// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * GET homeScreen2016-01.asp?EventID&grid=NAME (the config's homeScreenUrl, and the grabBagJsonProd URL of a grab bag
 * tile): the tile grid events/EVENTID/grid-NAME.json as JSON, in the shape of the app's HomeScreenGrid (gridType,
 * imageBaseUrl, bgRGBA, cellSpacing, widgets [HomeScreenWidget fields, icons, tileRowCollection, screen ...],
 * stickyBanners). 404 for an unknown event or grid.
 */
final class HomeGridRoute implements Route {

	@Override
	public Reply answer(Request request, ServerData data) throws Exception {
		String eventId = request.param("EventID");
		String grid = request.param("grid");
		File file = new File(data.dir(), "events/" + eventId + "/grid-" + grid + ".json");
		if (data.event(eventId) == null || !grid.matches("[A-Za-z0-9]+") || !file.isFile()) {
			return Reply.error(404, "Unknown grid " + grid + " of event " + eventId);
		}
		return Reply.json(Json.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
	}
}
