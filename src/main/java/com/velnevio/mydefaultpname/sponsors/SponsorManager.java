package com.velnevio.mydefaultpname.sponsors;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;

import java.util.List;

/**
 * The sponsors of the presentations of one event.
 */
public class SponsorManager extends DataSource<SponsorData, Integer> {

	private final Conference conference;

	public SponsorManager(Context context, Conference conference) {
		super(EventDatabaseHelper.getInstance(context), SponsorData.class);
		this.conference = conference;
	}

	/** The sponsors of the presentation with this harvester id */
	public List<SponsorData> getSponsors(String harvesterId) {
		return query(new QueryParams().put("appEventID", conference.getEventId()).put("harvPID", harvesterId));
	}
}
