// Stand-in for Google Play services' InstanceID (com.google.android.gms.iid), which no registry serves here:
// hands out a made-up registration token, made once per installation and kept in the app's preferences.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {

	private final SharedPreferences prefs;

	private InstanceID(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("stand-in-instance-id", Context.MODE_PRIVATE);
	}

	public static InstanceID getInstance(Context context) {
		return new InstanceID(context);
	}

	/** The token for this sender (authorizedEntity) and scope; the real one asks Google's servers. */
	public synchronized String getToken(String authorizedEntity, String scope) throws IOException {
		String key = authorizedEntity + "/" + scope;
		String token = prefs.getString(key, null);
		if (token == null) {
			token = "stand-in-" + UUID.randomUUID();
			prefs.edit().putString(key, token).apply();
		}
		return token;
	}
}
