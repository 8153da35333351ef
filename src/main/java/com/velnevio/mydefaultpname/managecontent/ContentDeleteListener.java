/*
 * Handles the content manager's choice dialog for one app. Choice 2 opens that event's content
 * search and returns; any other value deletes the event's downloaded presentation and poster
 * files, and choice 0 also marks the app logged out, saves it and reruns the app search. Each
 * deleting choice ends with a toast.
 */
package com.velnevio.mydefaultpname.managecontent;

import android.content.DialogInterface;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.apps.AppDao;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterManager;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationManager;
import com.velnevio.mydefaultpname.utils.ToastUtils;

/**
 * The choices for an app in the content manager: 0 delete the full account (the downloads, and
 * the app is logged out), 1 delete the large files (slides and posters), 2 browse its content.
 */
final class ContentDeleteListener implements DialogInterface.OnClickListener {

	final SearchContentAppsActivity activity;
	final AppInfo info;

	ContentDeleteListener(SearchContentAppsActivity activity, AppInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Browsing deletes nothing, so it returns before the deletion and the toast.
		if (which == 2) {
			Navigator.openSearchContent(activity, info.getEventID());
			return;
		}
		deleteLargeFiles();
		// Only the full-account choice logs out; the flag is saved through a short-lived AppDao
		// that is closed right away, and runSearch reruns the current search text so the list
		// shows the change.
		if (which == 0) {
			info.setLoggedIn(false);
			AppDao apps = new AppDao(activity.getApplicationContext());
			apps.save(info);
			apps.close();
			activity.runSearch(activity.searchText);
		}
		ToastUtils.show(activity, activity.getString(R.string.content_deleted));
	}

	/** Deletes the downloaded slides and posters of the app's event */
	private void deleteLargeFiles() {
		// Each kind of file is handled only when the event's configuration enables it, and both
		// queries are filtered by the app's event id.
		Conference conference = Conference.getConference(info.getEventID());
		QueryParams params = new QueryParams().put("appEventID", info.getEventID());
		if (conference.getConfig().hasPresentations()) {
			PresentationManager presentations = new PresentationManager(activity.getApplicationContext(), conference);
			// Each stored row is wrapped in a Presentation so its own deleteDownloads removes that
			// presentation's files.
			for (PresentationData data : presentations.query(params)) {
				new Presentation(data, conference).deleteDownloads();
			}
			presentations.close();
		}
		if (conference.getConfig().hasPosters()) {
			PosterManager posters = new PosterManager(activity.getApplicationContext());
			for (PosterData poster : posters.query(params)) {
				// Posters delete with the event configuration and the account's poster quality.
				poster.deleteDownloads(conference.getConfig(), conference.getAccount().getPosterQuality());
			}
			posters.close();
		}
	}
}
