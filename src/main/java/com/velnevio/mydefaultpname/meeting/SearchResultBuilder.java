/*
 * Assembles one SearchResult by writing each field onto a single held instance. Every setter
 * returns the builder so calls can be chained, and build hands back that same instance.
 */
package com.velnevio.mydefaultpname.meeting;

import com.velnevio.mydefaultpname.presentations.Presentation;

/**
 * Builds a My Schedule row (SearchResult).
 */
final class SearchResultBuilder {

	/**
	 * There is one instance per builder and build returns it as is, so a setter called after build
	 * still changes the row already returned.
	 */
	private final SearchResult result = new SearchResult();

	SearchResultBuilder setId(String id) {
		result.id = id;
		return this;
	}

	/** The row is a presentation (otherwise a meeting) */
	SearchResultBuilder asPresentation() {
		// This only ever sets the flag to true and nothing here clears it, so once a builder is
		// marked, its row stays a presentation row.
		result.presentation = true;
		return this;
	}

	SearchResultBuilder setStartUnix(String startUnix) {
		result.startUnix = startUnix;
		return this;
	}

	SearchResultBuilder setSubtitle(String subtitle) {
		result.subtitle = subtitle;
		return this;
	}

	SearchResultBuilder setIcon(int icon) {
		result.icon = icon;
		return this;
	}

	SearchResultBuilder setTitle(String title) {
		result.title = title;
		return this;
	}

	SearchResultBuilder setPresentation(Presentation presentation) {
		result.presentationItem = presentation;
		return this;
	}

	SearchResultBuilder setDetails(String details) {
		result.details = details;
		return this;
	}

	SearchResultBuilder setThumbnail(String thumbnail) {
		result.thumbnail = thumbnail;
		return this;
	}

	SearchResultBuilder setMeetingData(MeetingData meeting) {
		result.meeting = meeting;
		return this;
	}

	/**
	 * Any field whose setter was never called keeps the value SearchResult gives it by default.
	 */
	SearchResult build() {
		return result;
	}
}
