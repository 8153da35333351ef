package com.velnevio.mydefaultpname.schedules;

import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.UrlUtils;

/**
 * A presenter's handout PDF: where to fetch it and the file name it is saved under.
 */
public class PdfDownloadRequest {

	private final String token;
	private final String url;

	public PdfDownloadRequest(String token, String url) {
		this.token = token;
		this.url = url;
	}

	/** The download token as a file name, e.g. "a1b2c3.pdf"; the URL's file name when there is no token */
	public String getFileName() {
		if (StringUtils.isEmpty(token)) {
			return UrlUtils.getFileName(url);
		}
		return token.replaceAll("[^A-Za-z0-9._-]", "_") + ".pdf";
	}

	public String getUrl() {
		return url;
	}
}
