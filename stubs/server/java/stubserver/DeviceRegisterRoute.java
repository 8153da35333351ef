// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import org.w3c.dom.Element;

import java.util.Map;

/**
 * POST /app/notifications/RegisterDevice.asp (eventID, clientID, accountID, platform, deviceToken): registers the
 * account's device for push messages; kept as upload kind "Device", account value "deviceToken".
 */
final class DeviceRegisterRoute extends SyncRoute {

	DeviceRegisterRoute() {
		super("Device");
	}

	@Override
	void apply(Request request, ServerData data, Element account, Map<String, String> values) {
		values.put("deviceToken", request.param("deviceToken"));
	}
}
