/*
 * Gathers image URLs for caching for every poster of the conference's event. Each poster adds its
 * thumbnail at the resource-defined size when its bitmap exists, and its presenter icon when a
 * presenter photo file name is set.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeaker;
import com.velnevio.mydefaultpname.tasks.BaseThumbnailTask;
import com.velnevio.mydefaultpname.tasks.TaskRunner;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.List;

public final class PosterThumbnailTask extends BaseThumbnailTask {

	public PosterThumbnailTask(TaskRunner taskRunner, Conference conference) {
		super(taskRunner, conference);
	}

	@Override
	public final void loadThumbnails() {
		PosterManager posterManager = new PosterManager(EventScribeApplication.getInstance());		
		
		QueryParams qp = new QueryParams();
		qp.put("appEventID", conference.getEventId());

		List<PosterData> posters = posterManager.query(qp);

		for(PosterData posterData : posters) {
			if(posterData.bmpExists()) {
	        	addImageUrl(posterData.getThumbnailURL(EventScribeApplication.getInstance().getResources().getString(R.string.thumbnail_poster_size)));
	        }
			
			// The PosterSpeaker wrapper is used only to get the presenter icon URL.
			PosterSpeaker ps = new PosterSpeaker(posterData, conference);
			
			if(StringUtils.isNotEmpty(posterData.getPresenterPhotoFileName())) {
				addImageUrl(ps.getIconURL());
			}
			
		}
		
	}
	
}
