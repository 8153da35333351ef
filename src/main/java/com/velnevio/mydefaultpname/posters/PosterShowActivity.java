/*
 * Shows one poster passed as a serialized "posterData" extra. It renders the cached image in a
 * zoomable WebView and supports bookmarking, notes, sharing, saving and emailing the image, and
 * audio playback through EventBus events. posterData is edited in memory. onResume reloads it from
 * the database and clears notesChanged. onPause compares the edited notes with originalNotes,
 * queues and starts syncs, and writes the poster back through the DAO. The current tab and the
 * audio flags are saved in the instance state and restored in onCreate.
 */
package com.velnevio.mydefaultpname.posters;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.images.FileCache;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.posters.events.PosterAudioPlayEvent;
import com.velnevio.mydefaultpname.posters.events.PosterAudioToggleEvent;
import com.velnevio.mydefaultpname.posters.events.PosterDataUpdatedEvent;
import com.velnevio.mydefaultpname.posters.events.PosterNotesSavedEvent;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncManager;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.EmailUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.graphics.WebViewUtils;
import com.j256.ormlite.dao.Dao;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.sql.SQLException;

public class PosterShowActivity extends BaseActivity {

	/**
	 * Tab ids stored under TOOL_STATE so that onCreate can reopen the notes tab after recreation.
	 */
	private static int SLIDE_TAB = 1;
	private static int NOTES_TAB = 2;
	private static String TOOL_STATE = "toolState";

	private int currentTab = SLIDE_TAB;

	PosterData posterData = null;
	TextView titleText = null;
	Dao<PosterData, String> posterDao = null;
	/**
	 * Set by a bookmark toggle as well as by a notes change; when true, onPause queues a full
	 * "PosterData" sync.
	 */
	boolean notesChanged = false;
	private WebView posterWebView = null;

	ImageView bookmarkIcon = null;
	private ImageView bookmarkToggle = null;
	protected PopupWindow slideSharePopup = null;
	protected LinearLayout popupLayout = null;
	protected ImageView slideShare = null;

	RelativeLayout dismissLayout = null;

	private EditText notesEdit = null;

	TextView navigateTxt = null;
	TextView notesTab = null;

	/**
	 * Notes as they stood at onCreate ("" when null); onPause compares against this value to
	 * detect edits.
	 */
	String originalNotes = null;

	Bitmap pauseIcon = null;
	private Bitmap playIcon = null;
	ImageView audioToggle = null;
	/**
	 * The audio flags become true only through AudioStartedRunnable, and both are kept across
	 * recreation.
	 */
	boolean audioLoaded = false;
	boolean audioPlaying = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Sets up the content of the screen for normal default viewing
		setContentView(R.layout.poster_show_new);

		// Get the poster for saving notes/syncing
		posterData = (PosterData) getIntent().getSerializableExtra(
				"posterData");

		posterDao = databaseHelper.daoFor(PosterData.class);

		// Unless sharing is suppressed, starts the bitly service for this poster with a share URL
		// built from the account ids and the poster id.
		if (!getConfig().supressSharing()) {
			BitlyData data = new BitlyData();
			data.setDataId(posterData.getPosterID());
			data.setDataType("PosterData");
			data.setAppEventID(getAppInfo().getEventID());
			Navigator.startBitlyService(
					getApplicationContext(),
					data,
					DeviceUtils.buildShareUrl(getAccount().getAccountID(),
							getAccount().getAccountEventID(),
							getAccount().getAccountClientID(), "", "", "",
							posterData.getPosterID()));
		}

		posterWebView = (WebView) findViewById(R.id.poster);
		posterWebView.getSettings().setAllowFileAccess(true);
		posterWebView.getSettings().setBuiltInZoomControls(true);
		posterWebView.getSettings().setSupportZoom(true);
		posterWebView.getSettings().setUseWideViewPort(true);
		posterWebView.getSettings().setLoadWithOverviewMode(true);

		bookmarkIcon = (ImageView) findViewById(R.id.bookmark);
		bookmarkToggle = (ImageView) findViewById(R.id.bookmark_toggle);

		dismissLayout = (RelativeLayout) findViewById(R.id.dismisser);
		slideShare = (ImageView) findViewById(R.id.slide_share);

		bookmarkToggle.setOnClickListener(toggleListener);

		navigateTxt = (TextView) findViewById(R.id.navigate_txt);
		notesTab = (TextView) findViewById(R.id.notes);
		notesEdit = (EditText) findViewById(R.id.poster_notes);
		// The editor is cleared, then filled with the saved notes if there are any.
		notesEdit.setText("");
		originalNotes = posterData.getNotes() == null ? "" : posterData
				.getNotes();
		if (posterData.getNotes() != null) {
			notesEdit.append(posterData.getNotes());
		}

		audioToggle = (ImageView) findViewById(R.id.audio_toggle);

		// The play and pause icons are decoded, and the audio toggle made visible, only for
		// posters that have audio.
		if (posterData.hasAudio()) {
			pauseIcon = BitmapFactory.decodeResource(getResources(),
					R.drawable.audiopause);

			playIcon = BitmapFactory.decodeResource(getResources(),
					R.drawable.audioplay);
			audioToggle.setVisibility(View.VISIBLE);
		}

		// Starts on the slide tab; restored state below may switch to notes.
		selectSlideTab();

		// Audio starts automatically only on a fresh start, not when the activity is recreated.
		if (savedInstanceState != null) {
			int tab = savedInstanceState.getInt(TOOL_STATE);
			if (tab == NOTES_TAB) {
				gotoNotes(null);
			}

			audioPlaying = savedInstanceState.getBoolean(
					"audioIsPlayingState", false);
			audioLoaded = savedInstanceState.getBoolean(
					"audioLoadState", false);

		} else {
			if (posterData.hasAudio()) {
				playAudio();
			}
		}

	}

	// Toggles the bookmark flag; the change is synced in onPause
	private final class BookmarkToggleListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The bookmark is stored as a string flag, "1" or "0".
			if (StringUtils.isTrue(posterData.getBookmarked())) {
				posterData.setBookmarked("0");
				bookmarkIcon.setVisibility(View.INVISIBLE);
			} else {
				posterData.setBookmarked("1");
				bookmarkIcon.setVisibility(View.VISIBLE);
			}

			notesChanged = true;
		}
	}

	private View.OnClickListener toggleListener = new BookmarkToggleListener();

	protected void onResume() {
		super.onResume();

		try {
			// Reloads the poster so changes stored elsewhere are shown; a database error is
			// printed and the in-memory copy is kept.
			posterDao.refresh(posterData);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		// Only bookmark changes made after this resume count toward the PosterData sync in
		// onPause.
		notesChanged = false;

		// Wraps the cached image file, at the account's poster quality, in an HTML page at 100%
		// width.
		String html = "<html><head></head><body><img width=\"100%\" src=\"file://"
				+ FileCache.getFile(posterData.getFilenameURL(getAccount(), null, null,
						getAccount().getPosterQuality(), false)).getAbsolutePath()
				+ "\" ></body></html>";

		WebViewUtils.loadHtmlContent(posterWebView, html, 24);

		if (StringUtils.isTrue(posterData.getBookmarked())) {
			bookmarkIcon.setVisibility(View.VISIBLE);
		} else {
			bookmarkIcon.setVisibility(View.INVISIBLE);
		}

		// Shows pause when audio is playing and play otherwise.
		if (posterData.hasAudio()) {
			if (audioPlaying) {
				audioToggle.setImageBitmap(pauseIcon);
			} else {
				audioToggle.setImageBitmap(playIcon);
			}
		}

	}

	@Override
	protected void onPause() {
		// Save the notes
		posterData.setNotes(notesEdit.getText().toString());

		SyncManager syncManager = new SyncManager(this, getConference());
		// Example: with originalNotes "" and the edited text "abc", a "PosterNotesData" sync
		// starts at once, and notesChanged also queues a "PosterData" sync.
		if (!originalNotes.equals(posterData.getNotes())) {
			posterData.setNotes(notesEdit.getText().toString());

			notesChanged = true;

			SyncData data = new SyncData();
			data.setDataId(posterData.getPosterID());
			data.setDataType("PosterNotesData");
			data.setPostData(posterData.getSyncPostNotesData(getAccount()));

			syncManager.addSyncData(data);
			Navigator.startSync(getApplicationContext(), data);
		}

		if (notesChanged) {
			SyncData data = new SyncData();
			data.setDataId(posterData.getPosterID());
			data.setDataType("PosterData");
			data.setPostData(posterData.getSyncPostData(getAccount()));
			syncManager.addSyncData(data);
		}

		// The auto sync is started, and then the manager runs the queued items.
		Navigator.startAutoSync(getApplicationContext(), getConference());
		syncManager.start();

		try {
			// The local row is updated after the syncs are queued; a failure is only printed.
			posterDao.update(posterData);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		if (slideSharePopup != null) {
			slideSharePopup.dismiss();
		}

		// When the activity is finishing with audio, posts the same event that toggleAudio posts
		// when pausing.
		if (isFinishing() && posterData.hasAudio()) {
			EventBus.getDefault().post(new PosterNotesSavedEvent());
		}

		super.onPause();

	}

	protected void onDestroy() {
		super.onDestroy();
		// Releases the images on both the bookmark indicator and the bookmark toggle.
		ImageView bookMarkButton = (ImageView) findViewById(R.id.bookmark);
		DeviceUtils.releaseImage(bookMarkButton);
		bookMarkButton = (ImageView) findViewById(R.id.bookmark_toggle);
		DeviceUtils.releaseImage(bookMarkButton);
	}

	private final class ShowBookmarkRunnable implements Runnable {
		public void run() {
			bookmarkIcon.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * EventBus handler; the view change is posted to the UI thread.
	 */
	public void onEvent(PosterDataUpdatedEvent event) {
		runOnUiThread(new ShowBookmarkRunnable());
	}

	public void onSaveInstanceState(Bundle outs) {
		// These keys are read back in onCreate.
		outs.putInt(TOOL_STATE, currentTab);
		outs.putBoolean("audioLoadState", audioLoaded);
		outs.putBoolean("audioIsPlayingState", audioPlaying);
		super.onSaveInstanceState(outs);
	}

	/**
	 * Marks navigation as the selected tab and notes as unselected, using the same resources that
	 * gotoNotes swaps.
	 */
	private void selectSlideTab() {
		currentTab = SLIDE_TAB;
		notesTab.setBackgroundResource(R.drawable.action_bar_footer_unselected);
		notesTab.setTextColor(getResources().getColor(
				R.color.ios_actionbar_button));

		navigateTxt
				.setBackgroundResource(R.drawable.action_bar_footer_selected);
		navigateTxt.setTextColor(getResources().getColor(
				R.color.actionbar_background));
	}
	
	public void gotoNav(View v) {
		selectSlideTab();
		// Returning to the slide tab hides the notes editor.
		notesEdit.setVisibility(View.GONE);
	}

	public void showSlideShare(View v) {
		// Create the popup on first use, sized to wrap its content
		if (slideSharePopup == null) {
			popupLayout = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.list_email_popup, null);
			slideSharePopup = new PopupWindow(popupLayout);
			slideSharePopup.setHeight(LayoutParams.WRAP_CONTENT);
			slideSharePopup.setWidth(LayoutParams.WRAP_CONTENT);
		}

		slideSharePopup.showAsDropDown(slideShare);
		// dismissLayout is shown and raised together with the popup, and dismiss() hides both.
		dismissLayout.setVisibility(View.VISIBLE);
		dismissLayout.bringToFront();
	}

	public void emailJpeg(View v) {

		dismiss(null);

		// The cached poster image file
		File thumbpath = FileCache.getFile(posterData.getFilenameURL(getAccount(),
				null, null, getAccount().getPosterQuality(), false));

		// Emails the cached poster file as an attachment named after the poster title plus ".jpg".
		EmailUtils.emailJpeg(this, posterData.getPosterTitle(), null, null,
				thumbpath.getAbsolutePath(), posterData.getPosterTitle()
						+ ".jpg");

	}

	public void saveSlide(View v) {
		dismiss(null);

		try {
			File thumbpath = FileCache.getFile(posterData.getFilenameURL(
					getAccount(), null, null, getAccount().getPosterQuality(), false));

			// Any failure while decoding or inserting shows the unavailable toast and returns, so
			// "Poster saved" appears only on success.
			Bitmap bmp = BitmapFactory.decodeFile(thumbpath.getAbsolutePath());
			MediaStore.Images.Media.insertImage(getContentResolver(), bmp,
					posterData.getPosterTitle(), "");
		} catch (Exception e) {
			Toast.makeText(this, getString(R.string.save_slide_unavailable),
					Toast.LENGTH_LONG).show();
			return;
		}

		Toast.makeText(this, "Poster saved", Toast.LENGTH_LONG).show();

	}

	public void emailNotes(View v) {
		dismiss(null);
		Intent i = new Intent(Intent.ACTION_SEND);
		// The subject uses the activity title; the body is the poster title, a newline, then the
		// notes.
		i.putExtra(Intent.EXTRA_SUBJECT, "Notes from " + getTitle());
		String title = posterData.getPosterTitle();
		String posterBody = title;
		if (notesEdit.getText() != null) {
			posterBody += "\n" + notesEdit.getText().toString();
		}

		EmailUtils.sendEmail(this, posterData.getPosterTitle(), posterBody, null);
	}

	public void dismiss(View v) {
		if (slideSharePopup != null) {
			slideSharePopup.dismiss();
		}
		dismissLayout.setVisibility(View.GONE);
	}

	public void gotoNotes(View v) {
		
		currentTab = NOTES_TAB;
		navigateTxt.setBackgroundResource(R.drawable.action_bar_footer_unselected);
		navigateTxt.setTextColor(getResources().getColor(R.color.ios_actionbar_button));
		notesTab.setBackgroundResource(R.drawable.action_bar_footer_selected);
		notesTab.setTextColor(getResources().getColor(R.color.actionbar_background));
		
		notesEdit.setVisibility(View.VISIBLE);

		// The soft keyboard is forced open only when the device reports no physical keyboard.
		int keyboardType = EventScribeApplication.getInstance()
				.getResources().getConfiguration().keyboard;

		boolean noPhysicalKeyboard = (keyboardType == Configuration.KEYBOARD_NOKEYS);

		if (noPhysicalKeyboard) {
			InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

			mgr.toggleSoftInput(1, 0);

			if (notesEdit.requestFocus()) {
				getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			}
		}
	}

	@Override
    protected final void setupActionBar() {
        	this.actionBarItems = ActionBarFactory.create(14, getConference());
    }

	public void toggleAudio(View v) {
		// Pausing shows the play icon, posts PosterNotesSavedEvent and clears audioPlaying.
		// Playing goes through playAudio, whose flags wait for PosterAudioToggleEvent.
		if (audioPlaying) {
			audioToggle.setImageBitmap(playIcon);
			EventBus.getDefault().post(new PosterNotesSavedEvent());
			audioPlaying = false;
		} else {
			playAudio();
		}

	}

	public void onEvent(PosterAudioToggleEvent event) {
		runOnUiThread(new AudioStartedRunnable());
	}

	/**
	 * Runs on the UI thread once playback has started and records the started state.
	 */
	private final class AudioStartedRunnable implements Runnable {
		@Override
		public void run() {
			audioToggle.setImageBitmap(pauseIcon);
			audioLoaded = true;
			audioPlaying = true;
		}
	}

	private void playAudio() {
		// Shows the pause icon before playback is confirmed; the flags stay unchanged until the
		// toggle event arrives.
		audioToggle.setImageBitmap(pauseIcon);
		EventBus.getDefault().post(new PosterAudioPlayEvent());
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;

		// The share item opens a shareable for this poster; every other item goes to the base
		// class.
		if(item.getItemId() == R.id.share) {

			Navigator.openShareable(this, new PosterShareable(posterData, getConfig().suppressShareUrl()));
			handled = true;
		} else {
			handled = super.onOptionsItemSelected(item);
		}
		
		return handled;
	}
	
}
