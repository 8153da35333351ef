package com.velnevio.mydefaultpname.posters.speakers;

import com.velnevio.mydefaultpname.bitly.BitlyShareable;
import com.velnevio.mydefaultpname.utils.IntentFactory;

/**
 * A poster speaker for the share popup: the event's name and the speaker's short link.
 */
public class PosterSpeakerShareable extends BitlyShareable {

	public PosterSpeakerShareable(String id, String eventName) {
		super("PosterSpeakerData", id, IntentFactory.getEventId(), false);
		this.text = "A speaker at " + eventName;
		this.subject = text;
	}
}
