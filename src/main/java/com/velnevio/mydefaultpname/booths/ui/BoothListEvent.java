package com.velnevio.mydefaultpname.booths.ui;

import com.velnevio.mydefaultpname.booths.BoothData;

import java.util.List;

/** The exhibitor list loaded its booths: the map draws them. */
public final class BoothListEvent {

	private final List<BoothData> booths;

	public BoothListEvent(List<BoothData> booths) {
		this.booths = booths;
	}

	public List<BoothData> getBooths() {
		return booths;
	}
}
