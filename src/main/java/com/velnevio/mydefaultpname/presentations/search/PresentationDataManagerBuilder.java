package com.velnevio.mydefaultpname.presentations.search;

import com.velnevio.mydefaultpname.database.queries.SearchBuilder;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationManager;

import java.util.List;

/**
 * The universal search of the event's presentations (title, number, authors, presenters), at most limit rows.
 */
public final class PresentationDataManagerBuilder
		extends SearchBuilder<PresentationData, PresentationManager, PresentationDataManagerBuilder> {

	private int limit = 0;

	/** The most rows returned; 0 for all. */
	public PresentationDataManagerBuilder setLimit(int limit) {
		this.limit = limit;
		return this;
	}

	@Override
	protected String[] getSearchColumns() {
		return PresentationManager.searchFields;
	}

	@Override
	protected String getOrder() {
		return "presentationTitleSorting COLLATE NOCASE";
	}

	@Override
	public List<PresentationData> search() {
		List<PresentationData> rows = loader.query(getParams());
		return limit > 0 && rows.size() > limit ? rows.subList(0, limit) : rows;
	}
}
