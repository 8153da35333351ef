/*
 * Popup for writing a text note and recording an audio note about one booth, which comes from the
 * intent extra boothExtra. onCreate loads the stored note by booth and company ID, or builds a
 * blank one with a random ID. save queues the note for sync, stores it and closes. play and record
 * switch state based on their button's label and share the player and recorder fields, which
 * onPause releases; both read the audio path from the note and the app's files directory.
 */
package com.velnevio.mydefaultpname.booths.notes;

import android.Manifest;
import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.permissions.PermissionCallback;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncManager;
import com.velnevio.mydefaultpname.utils.DeviceUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.UUID;

public class ExhibitorNoteTakingActivity extends BaseActivity {

	/** The booth to make a note for. */
	BoothData booth = null;

	/** Loads and saves exhibitor notes */
	ExhibitorNotesRepository notesRepo = null;

	/** The actual notes information */
	ExhibitorNotesData notes = null;

	/** The notes EditText */
	EditText notesText = null;

	/** The audio recorder */
	MediaRecorder recorder = null;

	/** The audio player */
	private MediaPlayer player = null;

	/** The play button */
	TextView playButton = null;

	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setFinishOnTouchOutside exists only on API 11 and later; false stops a tap outside the
		// popup from closing it, since text is kept only through save.
		if (DeviceUtils.isHoneycombOrLater()) {
			setFinishOnTouchOutside(false);
		}

		setContentView(R.layout.exhibitor_notetaking_popup);

		// Set up intent
		booth = (BoothData) getIntent().getSerializableExtra("boothExtra");

		notesRepo = new ExhibitorNotesRepository(getApplicationContext(), getConference());

		notesText = (EditText) findViewById(R.id.exNoteET);

		HashMap<String, String> hm = new HashMap<String, String>();
		hm.put("notesBoothID", booth.getBoothID());
		hm.put("notesCompanyID", booth.getCompanyID());

		// Any SQLException from the lookup, not only a missing note, falls through to the new
		// blank note below.
		try {
			// Go fetch the notes
			notes = notesRepo.getNote(hm);

			// Show them on the page
			notesText.setText("");
			notesText.append(notes.getNotesText());
		} catch (SQLException e) {
			// Notes don't exist, so make a new note
			notes = new ExhibitorNotesData();
			notes.setNotesCompanyID(booth.getCompanyID());
			notes.setNotesBoothID(booth.getBoothID());
			notes.setNotesText("");

			notes.setAppClientID(booth.getAppClientID());
			notes.setAppEventID(booth.getAppEventID());
			notes.setNotesEventID(booth.getAppEventID());
			notes.setNotesClientID(booth.getAppClientID());
			// A random UUID becomes the note ID, and save later reuses it as the sync record's
			// data ID.
			notes.setNotesID(UUID.randomUUID().toString());
			notes.setNotesAccountID(getAccount().getAccountID());
		}

		playButton = (TextView) findViewById(R.id.playTV);
		// The play button is shown only when an audio file for this note already exists.
		if (!notes.hasAudio(getFilesDir().getAbsolutePath())) {
			playButton.setVisibility(View.GONE);
		}
	}

	
	@Override
	protected void setupActionBar() {
		// No Action Bar
	}


	@Override
	public void onPause() {
		// Nulling the fields after release makes a later tap start fresh, and it makes
		// stopPlayback and the record stop branch skip objects that are already released.
		super.onPause();

		// Release recorder/player
		if (recorder != null) {
			recorder.release();
			recorder = null;
		}

		if (player != null) {
			player.release();
			player = null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The repository is closed here, so no note reads or writes may follow onDestroy.
		notesRepo.close();
	}

	/**
	 * 
	 * @param view
	 *            The view being passed in
	 */
	public void save(View view) {
		try {
			// The text is copied into the note first so that both the sync post data and the
			// database save carry the current edit.
			notes.setNotesText(notesText.getText().toString());
			SyncData syncObj = new SyncData();
			syncObj.setDataId(notes.getNotesID());
			syncObj.setDataType("ExhibitorNotesData");
			syncObj.setPostData(notes.getSyncPostData(getAccount()));
			SyncManager syncMgr = new SyncManager(getApplicationContext(), getConference());
			syncMgr.addSyncData(syncObj);
			syncMgr.close();
			// The sync record is queued and started before the database save; an SQLException from
			// either shows the database error and leaves the popup open.
			Navigator.startSync(getApplicationContext(), syncObj);

			// Save the notes to the database
			notesRepo.save(notes);

			Navigator.startAutoSync(getApplicationContext(), getConference());
			// Posted only after the save succeeded, just before the popup closes.
			EventBus.getDefault().post(new NotesUpdatedEvent());
			finish();
		} catch (SQLException e) {
			showDatabaseError();
		}
	}


	/**
	 * @param view
	 *            the button that was pressed
	 */
	public void play(View view) {
		TextView playButton = (TextView) view;
		// The label is the only state: Play starts playback, and any other label stops it.
		if (playButton.getText().equals(getString(R.string.play))) {
			playButton.setText(getString(R.string.pause));
			player = new MediaPlayer();
			try {

				player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						// Uses the playButton field rather than the tapped view because the
						// listener runs later, when playback finishes.
						ExhibitorNoteTakingActivity.this.playButton.setText(getString(R.string.play));
						stopPlayback();
					}
				});

				// An IOException from setDataSource or prepare is swallowed, so the label stays at
				// Pause and the next tap takes the stop branch.
				player.setDataSource(notes.getAudioURI(getFilesDir().getAbsolutePath()));
				player.prepare();
				player.start();

			} catch (IOException e) {
				// Do nothing
			}
		} else {
			playButton.setText(getString(R.string.play));
			stopPlayback();
			this.playButton.setVisibility(View.VISIBLE);
		}
	}

	final void stopPlayback() {
		// Returns early when onPause or an earlier stop has already released the player.
		if (player == null) {
			return;
		}
		player.stop();
		player.release();
		player = null;
	}
	/**
	 * 
	 * @param view
	 *            The view being passed in
	 */
	public void record(final View view) {

		// The toggle runs only after RECORD_AUDIO is granted; a denial only shows a message and
		// leaves the button label unchanged.
		askForPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, new PermissionCallback() {
			@Override
			public int getRequestCode() {
				return 4;
			}

			@Override
			public void onPermissionGranted() {
				TextView recordButton = (TextView) view;
				if (recordButton.getText().equals(getString(R.string.record))) {
					recordButton.setText(getString(R.string.stop));

					recorder = new MediaRecorder();

					// MediaRecorder needs the source before the output format, and the format
					// before the output file and encoder, so these calls must keep this order.
					recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
					recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
					// Writes to the same path that play reads, so a new recording replaces the
					// earlier audio.
					recorder.setOutputFile(notes.getAudioURI(getFilesDir().getAbsolutePath()));
					recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

					try {
						// If prepare fails, the recorder is released and the label goes back to
						// Record, so the next tap tries again.
						recorder.prepare();
					} catch (IOException e) {
						// Could not prepare the recorder
						recorder.release();
						recorder = null;
						recordButton.setText(getString(R.string.record));
						return;
					}

					recorder.start();

				} else {
					recordButton.setText(getString(R.string.record));

					// Stop Recording Here
					if (recorder != null) {
						recorder.stop();
						recorder.release();
						recorder = null;
					}
				}
			}

			@Override
			public void onPermissionDenied() {
				showMessage(getString(R.string.microphone_permission_required));
			}
		});
	}

	/**
	 * 
	 * @param view
	 *            The view being passed in
	 */
	public void cancel(View view) {
		finish();
	}

}
