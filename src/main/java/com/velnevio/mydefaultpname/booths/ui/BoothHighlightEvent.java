package com.velnevio.mydefaultpname.booths.ui;

import com.velnevio.mydefaultpname.booths.BoothData;

/** The booth should be highlighted on the map. */
public final class BoothHighlightEvent {

	private final BoothData booth;

	public BoothHighlightEvent(BoothData booth) {
		this.booth = booth;
	}

	public BoothData getBooth() {
		return booth;
	}
}
