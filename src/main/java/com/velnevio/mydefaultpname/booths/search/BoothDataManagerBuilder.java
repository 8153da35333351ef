/*
 * Plugs booth search into SearchBuilder. It supplies BoothDataManager's search columns and orders
 * results by nameSort without regard to case.
 */
package com.velnevio.mydefaultpname.booths.search;

import com.velnevio.mydefaultpname.database.queries.SearchBuilder;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDataManager;

/**
 * The universal search of the event's exhibitors (name, booth number, co-exhibitors).
 */
public final class BoothDataManagerBuilder extends SearchBuilder<BoothData, BoothDataManager, BoothDataManagerBuilder> {

	@Override
	protected String[] getSearchColumns() {
		return BoothDataManager.SEARCH_COLUMNS;
	}

	@Override
	protected String getOrder() {
		// COLLATE NOCASE makes SQLite sort "apex" and "Apex" together, ahead of "Beta".
		return "nameSort COLLATE NOCASE";
	}
}
