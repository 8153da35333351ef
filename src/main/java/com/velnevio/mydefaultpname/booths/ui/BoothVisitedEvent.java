package com.velnevio.mydefaultpname.booths.ui;

import com.velnevio.mydefaultpname.booths.BoothData;

/** A booth row's visited mark was toggled in the exhibitor list. */
public final class BoothVisitedEvent {

	private final BoothData booth;

	public BoothVisitedEvent(BoothData booth) {
		this.booth = booth;
	}

	public BoothData getBooth() {
		return booth;
	}
}
