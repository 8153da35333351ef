package com.velnevio.mydefaultpname.booths.ui;

import com.velnevio.mydefaultpname.booths.BoothData;

/** The booth page's visited icon was toggled. */
public final class BoothVisitedChangedEvent {

	private final BoothData booth;

	public BoothVisitedChangedEvent(BoothData booth) {
		this.booth = booth;
	}

	public BoothData getBooth() {
		return booth;
	}
}
