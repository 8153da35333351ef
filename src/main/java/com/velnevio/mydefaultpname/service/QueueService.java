package com.velnevio.mydefaultpname.service;

import android.app.IntentService;
import android.content.Intent;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.images.FileCache;
import com.velnevio.mydefaultpname.network.HttpFetcher;
import com.velnevio.mydefaultpname.network.NetworkUtils;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationManager;

import java.io.File;
import java.util.List;

/**
 * Background downloads ("serviceableExtra"):
 * 1 = fetch the images in "imageUris" (slides, posters) into the image cache, stopping when "wifiOnly" is set and
 * wifi is lost; 2 = save the slide audio of presentation "idExtra" ("conferenceExtra"; "updatedSlides" = the
 * updated set) to the app's files, where Presentation.getSlideAudioURI looks for it; 3 = save the audio of poster
 * "posterData" to the app's files, where PosterData.getAudioURI looks for it.
 */
public class QueueService extends IntentService {

	public QueueService() {
		super("QueueService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		int option = intent.getIntExtra("serviceableExtra", 0);
		if (option == 1) {
			fetchImages(intent.getStringArrayListExtra("imageUris"), intent.getBooleanExtra("wifiOnly", false));
		} else if (option == 2) {
			Conference conference = (Conference) intent.getSerializableExtra("conferenceExtra");
			PresentationManager presentations = new PresentationManager(this, conference);
			Presentation presentation = presentations.getPresentation(intent.getStringExtra("idExtra"));
			presentations.close();
			if (presentation != null) {
				saveAudio(presentation, intent.getBooleanExtra("updatedSlides", false));
			}
		} else if (option == 3) {
			PosterData poster = (PosterData) intent.getSerializableExtra("posterData");
			if (!poster.isMp3Downloaded() && !HttpFetcher.download(poster.getAudioURL(), poster.getAudioFile().getPath())) {
				poster.getAudioFile().delete();
			}
		}
	}

	private void fetchImages(List<String> uris, boolean wifiOnly) {
		DisplayOptions options = new DisplayOptionsBuilder().cacheOnDisk().build();
		for (String uri : uris) {
			if (wifiOnly && !NetworkUtils.isWifiConnected(this)) {
				return;
			}
			if (FileCache.getFile(uri) == null) {
				FileCache.getBitmap(uri, options);
			}
		}
	}

	private void saveAudio(Presentation presentation, boolean updated) {
		for (int i = 1; i <= presentation.getSlidesCount(updated); i++) {
			File file = new File(getFilesDir(), presentation.getAudioFilename(i, updated));
			if (!file.exists() && !HttpFetcher.download(presentation.getAudioFileURL(i, updated), file.getPath())) {
				file.delete();
			}
		}
	}
}
