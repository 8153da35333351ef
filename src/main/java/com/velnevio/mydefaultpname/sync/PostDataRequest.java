package com.velnevio.mydefaultpname.sync;

import com.velnevio.mydefaultpname.utils.HttpPoster;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A SyncRequest that POSTs a row's "@@@"-joined postData as form fields, named in their order.
 */
public class PostDataRequest implements SyncRequest {

	/** The server's upload exchanges: this base + the row's type, e.g. .../app/sync/PresentationData. */
	protected static final String SYNC_URL = "https://www.conference-app.example/app/sync/";

	private final String url;
	private final String[] names;

	protected PostDataRequest(String url, String... names) {
		this.url = url;
		this.names = names;
	}

	@Override
	public boolean send(SyncData data) {
		return HttpPoster.post(url, fields(data));
	}

	/** The values by name (missing ones empty). */
	protected Map<String, String> fields(SyncData data) {
		String[] values = data.getPostData().split("@@@", -1);
		Map<String, String> fields = new LinkedHashMap<String, String>();
		for (int i = 0; i < names.length; i++) {
			fields.put(names[i], i < values.length ? values[i] : "");
		}
		return fields;
	}
}
