/*
 * Streams the intro audio named by the app info and stops itself when it ends or fails.
 * onStartCommand creates one MediaPlayer and prepares it asynchronously; onPrepared starts
 * playback, onCompletion and onError call stopSelf, and onDestroy releases the player. A start
 * that arrives while a player exists is ignored.
 */
package com.velnevio.mydefaultpname.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.network.ServerUrls;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.io.IOException;

/**
 * Plays the open event's intro audio (AppInfo audioIntro, streamed) in the background,
 * then stops.
 */
public class IntroAudioService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener {

	/** Extra (and its value) asking to play the intro. */
	public static final String EXTRA_PLAY_INTRO = "playIntro";

	/**
	 * Set from the start of playback until onDestroy, and read as the flag that an intro is
	 * already playing.
	 */
	private MediaPlayer player = null;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		AppInfo app = EventScribeApplication.getAppInfo();
		if (player != null || intent == null || !intent.hasExtra(EXTRA_PLAY_INTRO) || app == null
				|| StringUtils.isEmpty(app.getAudioIntro())) {
			// Stops only when nothing plays, so a repeated start does not cut off the running
			// intro.
			if (player == null) {
				stopSelf(startId);
			}
			return START_NOT_STICKY;
		}
		player = new MediaPlayer();
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setOnPreparedListener(this);
		player.setOnCompletionListener(this);
		player.setOnErrorListener(this);
		try {
			player.setDataSource(ServerUrls.resolve(app.getAudioIntro()));
			// Returns at once; onPrepared starts playback when the stream is ready.
			player.prepareAsync();
		} catch (IOException e) {
			Log.e(getClass().getName(), "Intro audio not playable", e);
			stopSelf();
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		stopSelf();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		stopSelf();
		// Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
		return true;
	}

	@Override
	public void onDestroy() {
		if (player != null) {
			player.release();
			player = null;
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
