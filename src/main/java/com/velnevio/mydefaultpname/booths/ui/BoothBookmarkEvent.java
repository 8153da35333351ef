package com.velnevio.mydefaultpname.booths.ui;

import com.velnevio.mydefaultpname.booths.BoothData;

/** The booth page's favorite icon was toggled. */
public final class BoothBookmarkEvent {

	private final BoothData booth;

	public BoothBookmarkEvent(BoothData booth) {
		this.booth = booth;
	}

	public BoothData getBooth() {
		return booth;
	}
}
