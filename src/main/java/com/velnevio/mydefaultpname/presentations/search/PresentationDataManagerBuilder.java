/*
 * Configures the shared SearchBuilder for presentation rows: the search text is matched in the
 * columns that PresentationManager.searchFields lists, and matches come back ordered by their
 * sorting title, ignoring case.
 */
package com.velnevio.mydefaultpname.presentations.search;

import com.velnevio.mydefaultpname.database.queries.SearchBuilder;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationManager;

/**
 * The universal search of the event's presentations (title, number, authors, presenters).
 */
public final class PresentationDataManagerBuilder
		extends SearchBuilder<PresentationData, PresentationManager, PresentationDataManagerBuilder> {

	@Override
	protected String[] getSearchColumns() {
		return PresentationManager.searchFields;
	}

	@Override
	protected String getOrder() {
		return "presentationTitleSorting COLLATE NOCASE";
	}
}
