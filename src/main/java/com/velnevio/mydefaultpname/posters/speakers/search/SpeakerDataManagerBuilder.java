/*
 * Runs the universal search over poster speakers, matching presenter name and organization.
 * Instead of returning poster rows, search hands the built parameters to
 * SpeakerDataManager.getSpeakers, which groups rows by presenter name so each speaker appears
 * once.
 */
package com.velnevio.mydefaultpname.posters.speakers.search;

import com.velnevio.mydefaultpname.database.queries.SearchBuilder;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeaker;
import com.velnevio.mydefaultpname.posters.speakers.SpeakerDataManager;

import java.util.List;

/**
 * The universal search of the event's poster speakers (name, organization): one row per speaker.
 */
public final class SpeakerDataManagerBuilder
		extends SearchBuilder<PosterSpeaker, SpeakerDataManager, SpeakerDataManagerBuilder> {

	@Override
	protected String[] getSearchColumns() {
		return new String[] { "posterPresenterName", "posterPresenterOrganization" };
	}

	@Override
	protected String getOrder() {
		// Ignoring case, e.g. "adams" comes before "Baker".
		return "posterPresenterLastname COLLATE NOCASE";
	}

	@Override
	public List<PosterSpeaker> search() {
		// getParams carries the search text and filters built by the base class.
		return loader.getSpeakers(getParams());
	}
}
