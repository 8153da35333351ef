/*
 * Holds the settings of the universal poster search for one event: the text columns a search
 * matches and the order its result rows come in, over PosterData rows loaded through
 * PosterManager.
 */
package com.velnevio.mydefaultpname.posters.search;

import com.velnevio.mydefaultpname.database.queries.SearchBuilder;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterManager;

/**
 * The universal search of the event's posters (title, number, presenter, organization, topic).
 */
public final class PosterDataManagerBuilder extends SearchBuilder<PosterData, PosterManager, PosterDataManagerBuilder> {

	@Override
	protected String[] getSearchColumns() {
		// Five columns: title, number, presenter name, presenter organization and topic.
		return new String[] { "posterTitle", "posterNumber", "posterPresenterName", "posterPresenterOrganization", "topic" };
	}

	@Override
	protected String getOrder() {
		// The sorting form of the title is used rather than the title itself, and case is ignored.
		return "posterTitleSorting COLLATE NOCASE";
	}
}
