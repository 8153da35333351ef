/*
 * Runs as one batch over the booth table. It writes each booth parsed by the handler, then deletes
 * stored booths of the same client and event whose IDs were missing from the feed. Bookmarked and
 * visited flags are copied from the stored row, so local choices survive a refresh.
 */
package com.velnevio.mydefaultpname.booths;

import com.j256.ormlite.stmt.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

final class BoothSyncTask implements Callable {
	private final BoothXmlHandler owner;
	
	BoothSyncTask(final BoothXmlHandler o) {
		this.owner = o;
	}
	public Object call() throws Exception {
		List<String> ids = new ArrayList<String>();
		for (BoothData newBooth : owner.booths) {
			ids.add(newBooth.getBoothID());
			BoothData existing = owner.boothDao.queryForSameId(newBooth);
			if (existing != null) {
				newBooth.setBookmarked(existing.getBookmarked());
				newBooth.setVisited(existing.getVisited());
			}
			// Stamping client and event IDs on each booth lets the delete query below limit itself
			// to this conference.
			newBooth.setAppClientID(owner.conference.getClientId());
			newBooth.setAppEventID(owner.conference.getEventId());
			owner.boothDao.createOrUpdate(newBooth);
		}
		
		//Remove all exhibits that no longer exists
		QueryBuilder<BoothData, String> queryBuilder =  owner.boothDao.queryBuilder();
		queryBuilder.where()
		  .eq("appClientID", owner.conference.getClientId()).and()
		  .eq("appEventID", owner.conference.getEventId()).and()
		  .notIn("boothID", ids);
		
		List<BoothData> toDelete = owner.boothDao.query(queryBuilder.prepare());
		owner.boothDao.delete(toDelete);

		return null;
	}
}
