/*
 * Posts a queued exhibitor message to the server, unpacking the sync record's post data into named
 * form fields and returning the post's result as the send outcome.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.utils.HttpPoster;

import java.util.HashMap;

public final class ExhibitorMessageSync implements com.velnevio.mydefaultpname.sync.SyncRequest {
	private static String url = "https://www.conference-app.example/app/exhibitors/ExhibitorsSendMessage.asp";

	@Override
	public final boolean send(SyncData data) {
		// Post data must hold at least four @@@-separated parts in this order; fewer throws
		// ArrayIndexOutOfBoundsException and extra parts are ignored.
		String s[] = data.getPostData().split("@@@");
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("AccountKey", s[0]);
		map.put("eventID", s[1]);
		map.put("companyID", s[2]);
		map.put("exhibitorMessage", s[3]);

		return HttpPoster.post(url, map);
	}
}
