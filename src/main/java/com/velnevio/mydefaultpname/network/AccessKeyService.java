package com.velnevio.mydefaultpname.network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

/** Asks the server to e-mail an account's access key. */
public final class AccessKeyService {

	private AccessKeyService() {
	}

	/** GETs the query url; true when the server answers with the expected reply (e.g. "1" = key sent). */
	public static boolean requestAccessKey(String url, String expected) {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(new URL(ServerUrls.resolve(url)).openStream(), "UTF-8"));
			try {
				String reply = in.readLine();
				return reply != null && expected.equals(reply.trim());
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return false;
		}
	}
}
