package com.velnevio.mydefaultpname.presentations;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.ServerUrls;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.events.PosterAudioPlayEvent;
import com.velnevio.mydefaultpname.posters.events.PosterAudioToggleEvent;
import com.velnevio.mydefaultpname.posters.events.PosterNotesSavedEvent;
import com.velnevio.mydefaultpname.presentations.events.AudioStopEvent;
import com.velnevio.mydefaultpname.presentations.events.PlayAudioEvent;
import com.velnevio.mydefaultpname.presentations.events.PresentationPlayerClosingEvent;
import com.velnevio.mydefaultpname.presentations.events.SlideChangedEvent;
import com.velnevio.mydefaultpname.presentations.events.SlideItem;
import com.velnevio.mydefaultpname.presentations.events.SlideRefreshEvent;
import com.velnevio.mydefaultpname.presentations.events.SlidesUpdatedEvent;

import java.io.IOException;

import de.greenrobot.event.EventBus;

/**
 * Plays the audio of a presentation's slides (the saved file, or else the stream) while its
 * slides are shown; driven by EventBus events. Started by the presentation page with the extras
 * presentationIdExtra and eventIdExtra, or by the poster page with a poster's posterData, whose
 * audio it plays, pauses and goes on with as the poster screen asks.
 */
public class PresentationPlayerService extends Service implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener {

	private Presentation presentation = null;
	private PosterData poster = null;
	private MediaPlayer player = null;
	private boolean prepared = false;
	private boolean updated = false;
	/** 0-based index of the shown slide; -1 until the slide show tells */
	private int slideIndex = -1;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && intent.hasExtra("posterData")) {
			poster = (PosterData) intent.getSerializableExtra("posterData");
		} else if (intent != null) {
			PresentationManager manager = new PresentationManager(getApplicationContext(),
					Conference.getConference(intent.getStringExtra("eventIdExtra")));
			presentation = manager.getPresentation(intent.getStringExtra("presentationIdExtra"));
			manager.close();
		}
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		stopAudio();
	}

	public void onEvent(SlidesUpdatedEvent event) {
		updated = event.isUpdated();
	}

	public void onEvent(SlideChangedEvent event) {
		stopAudio();
		slideIndex = event.getSlideIndex();
	}

	public void onEvent(PlayAudioEvent event) {
		if (presentation == null) {
			return;
		}
		stopAudio();
		int slide = slideIndex >= 0 ? slideIndex + 1 : event.getSlideNumber();
		slideIndex = slide - 1;
		play(presentation.getSlideAudioURI(slide, updated));
	}

	/** The poster's audio: from its start, or on from where it was paused. */
	public void onEvent(PosterAudioPlayEvent event) {
		if (poster == null) {
			return;
		}
		if (player == null) {
			play(poster.getAudioURI());
		} else if (prepared) {
			onPrepared(player);
		}
	}

	/** The poster screen paused its audio or was left. */
	public void onEvent(PosterNotesSavedEvent event) {
		if (player != null && player.isPlaying()) {
			player.pause();
		}
	}

	private void play(String uri) {
		player = new MediaPlayer();
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setOnPreparedListener(this);
		player.setOnCompletionListener(this);
		try {
			player.setDataSource(ServerUrls.resolve(uri));
			player.prepareAsync();
		} catch (IOException e) {
			Log.e(getClass().getName(), "Audio unavailable", e);
			stopAudio();
		}
	}

	public void onEvent(AudioStopEvent event) {
		stopAudio();
	}

	public void onEvent(PresentationPlayerClosingEvent event) {
		stopAudio();
		stopSelf();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		prepared = true;
		mp.start();
		EventBus.getDefault().post(poster != null ? new PosterAudioToggleEvent() : new SlideRefreshEvent());
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		stopAudio();
		EventBus.getDefault().post(new SlideItem(slideIndex));
	}

	private void stopAudio() {
		if (player != null) {
			player.release();
			player = null;
			prepared = false;
		}
	}
}
