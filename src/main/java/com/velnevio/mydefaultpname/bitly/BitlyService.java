/*
 * Runs each share request on the IntentService worker thread. It looks up a stored short link by
 * the item's data id, data type and event, and stops if one is already stored. Otherwise it asks
 * the shortener for a link and saves it on the stored row, or on the passed item when no row
 * exists.
 */
package com.velnevio.mydefaultpname.bitly;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.velnevio.mydefaultpname.network.ServerUrls;

import java.io.IOException;
import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Gets the short link of a shared item once (extras "bitlyData": the item, "bitlyUrl": its long share URL) from
 * the server's shortener and keeps it in the BitlyData table, where the share screen looks it up.
 */
public class BitlyService extends IntentService {

	private static final String SHORTEN_URL = "https://www.conference-app.example/app/share/ShortUrl.asp?longUrl=";

	public BitlyService() {
		super("BitlyService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		BitlyData data = (BitlyData) intent.getSerializableExtra("bitlyData");
		BitlyLookup lookup = new BitlyLookup(this);
		try {
			HashMap<String, String> columns = new HashMap<String, String>();
			columns.put("dataId", data.getDataId());
			columns.put("dataType", data.getDataType());
			columns.put("appEventID", data.getAppEventID());
			BitlyData stored = lookup.lookup(columns);
			if (stored != null && stored.getBitlyUrl() != null) {
				return;
			}
			// A stored row that has no link yet becomes the object that gets the link and is
			// saved.
			if (stored != null) {
				data = stored;
			}
			// The long URL is encoded as UTF-8 because it is appended as the value of the longUrl
			// query parameter.
			String longUrl = URLEncoder.encode(intent.getStringExtra("bitlyUrl"), "UTF-8");
			Request request = new Request.Builder().url(ServerUrls.resolve(SHORTEN_URL + longUrl)).build();
			Response response = new OkHttpClient().newCall(request).execute();
			// A failed call or a blank body saves nothing, so a later intent for the same item
			// tries again.
			String shortUrl = response.body().string().trim();
			if (response.isSuccessful() && shortUrl.length() > 0) {
				data.setBitlyUrl(shortUrl);
				lookup.save(data);
			}
		} catch (IOException e) {
			Log.w("BitlyService", "No short link: " + e);
		} catch (SQLException e) {
			Log.w("BitlyService", "No short link: " + e);
		} finally {
			// The lookup is closed on every path, including the early return and the caught
			// failures.
			lookup.close();
		}
	}
}
