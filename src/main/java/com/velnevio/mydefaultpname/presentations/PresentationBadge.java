package com.velnevio.mydefaultpname.presentations;

import java.io.Serializable;

/**
 * A badge icon of a presentation (from its "badges" JSON); a tap opens the link or runs the
 * action code. Badges are shown in their "order".
 */
public class PresentationBadge implements Comparable<PresentationBadge>, Serializable {

	private String imageUrl;
	private String url;
	private String action;
	private int order;

	public String getImageUrl() {
		return imageUrl;
	}

	public String getUrl() {
		return url;
	}

	public String getAction() {
		return action;
	}

	@Override
	public int compareTo(PresentationBadge other) {
		return order < other.order ? -1 : (order == other.order ? 0 : 1);
	}
}
