// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import java.util.Base64;

/** GET /app/sync/AccountPhoto?eventID&accountID: the profile photo the account uploaded (AccountDetailsRoute), or 404. */
final class AccountPhotoRoute implements Route {

	@Override
	public Reply answer(Request request, ServerData data) throws Exception {
		String photo = data.accountValues(request.param("eventID"), request.param("accountID")).get("photo");
		if (photo == null) {
			return Reply.error(404, "No photo");
		}
		return new Reply(200, "image/jpeg", Base64.getDecoder().decode(photo));
	}
}
