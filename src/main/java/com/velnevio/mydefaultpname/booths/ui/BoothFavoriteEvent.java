package com.velnevio.mydefaultpname.booths.ui;

import com.velnevio.mydefaultpname.booths.BoothData;

/** A booth row's bookmark was toggled in the exhibitor list. */
public final class BoothFavoriteEvent {

	private final BoothData booth;

	public BoothFavoriteEvent(BoothData booth) {
		this.booth = booth;
	}

	public BoothData getBooth() {
		return booth;
	}
}
