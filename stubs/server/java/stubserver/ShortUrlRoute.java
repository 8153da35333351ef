// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GET /app/share/ShortUrl.asp?longUrl: the short link of a share URL (BitlyService), the same one for the same
 * URL; kept as upload kind "ShortUrl" {longUrl, shortUrl}.
 */
final class ShortUrlRoute implements Route {

	@Override
	public Reply answer(Request request, ServerData data) throws Exception {
		String longUrl = request.param("longUrl");
		if (longUrl.length() == 0) {
			return Reply.error(400, "longUrl is required");
		}
		String shortUrl = "https://www.conference-app.example/s/" + Integer.toString(longUrl.hashCode() & 0x7fffffff, 36);
		Map<String, String> link = new LinkedHashMap<String, String>();
		link.put("longUrl", longUrl);
		link.put("shortUrl", shortUrl);
		data.store("ShortUrl", link);
		return Reply.text(shortUrl);
	}
}
