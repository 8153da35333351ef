/*
 * Loads a presenter's presentations on a background thread and shows them in the fragment's list.
 * onPreExecute shows the loading view and hides the list, doInBackground calls
 * fragment.loadPresentations, and onPostExecute installs a PresentationAdapter configured from the
 * app config. The loading view is then swapped back for the list whenever the fragment still has a
 * view.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import android.os.AsyncTask;
import android.view.View;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.adapter.PresentationAdapter;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.presentations.PresentationList;
import com.velnevio.mydefaultpname.presentations.PresentationTitleNumberDisplay;
import com.velnevio.mydefaultpname.sessions.SessionNumberFormatter;

final class PresentationsLoadTask extends AsyncTask<Void, Void, PresentationList> {
	final ArrayListFragment fragment;
	
	PresentationsLoadTask(ArrayListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	protected final PresentationList doInBackground(Void... unused) {
		// If the task was cancelled before it ran, the query is skipped and null is returned.
		return isCancelled() ? null : fragment.loadPresentations();
	}
	
	@Override
	protected final void onPostExecute(PresentationList presentations) {
		// If the result is null or the task was cancelled, no adapter is set, but the list is
		// still revealed below.
		if (!isCancelled() && presentations != null) {
	        ConfigInfo config = EventScribeApplication.getConfigInfo();
	        fragment.setListAdapter(new PresentationAdapter(fragment.getActivity(), R.layout.speakers_presentation_list, presentations,
	        		ViewPresentationSpeakerBios.presentationManager, ImageLoaderFactory.create(0),
	        		true, true, true, true, new PresentationTitleNumberDisplay(config.getPresNumberFormat(),
	        		config.hasPresentationNumbers()), ((ViewPresentationSpeakerBios) fragment.getActivity()).getConference(),
	        		new DisplayOptionsBuilder().cacheInMemory().cacheOnDisk(true).considerExifParams().build(), new SessionNumberFormatter(config.getSessionNumberFormat())));
		}

		View view = fragment.getView();
		// The fragment's view may already be gone by the time this runs, so the visibility swap is
		// skipped.
		if (view == null) {
			return;
		}
		view.findViewById(R.id.loading).setVisibility(View.GONE);
		view.findViewById(android.R.id.list).setVisibility(View.VISIBLE);
	}
	
	@Override
	protected final void onPreExecute() {
		fragment.getView().findViewById(R.id.loading).setVisibility(View.VISIBLE);
		fragment.getView().findViewById(android.R.id.list).setVisibility(View.GONE);
	}
}
