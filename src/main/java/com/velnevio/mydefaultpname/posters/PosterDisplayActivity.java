/*
 * Builds the poster page from the PosterData passed in the intent, then keeps that object in step
 * with the database. onResume reloads it by id and redraws the bookmark star, and toggleBookmark
 * changes, saves and syncs it. Creation also requests a short link and, for posters with audio,
 * starts the audio services; the player is told to close when the page finishes.
 */
package com.velnevio.mydefaultpname.posters;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.menu.MenuItemFactory;
import com.velnevio.mydefaultpname.menu.items.MenuBuilder;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.PresentationPlayerService;
import com.velnevio.mydefaultpname.presentations.events.PresentationPlayerClosingEvent;
import com.velnevio.mydefaultpname.service.QueueService;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncManager;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.graphics.TextViewUtils;

import de.greenrobot.event.EventBus;

/**
 * The poster page (extra "posterData"): title, number, presenter, date and time, track, session and
 * thumbnail; the bookmark; menu icons to the full poster and the handout; sharing from the action bar.
 */
public class PosterDisplayActivity extends BaseActivity {

	/**
	 * The stored row replaces this on each resume, so share and bookmark actions use the latest
	 * saved values.
	 */
	PosterData poster = null;
	private PosterManager posterManager = null;
	private ImageView bookmarkView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poster_display);

		posterManager = new PosterManager(this);
		poster = (PosterData) getIntent().getSerializableExtra("posterData");

		// Unless the event suppresses sharing, a short link for this poster is requested with a
		// share URL built from the account ids and the poster id; the three empty strings leave
		// those URL slots blank.
		if (!getConfig().supressSharing()) {
			BitlyData bitlyData = new BitlyData();
			bitlyData.setDataId(poster.getPosterID());
			bitlyData.setDataType("PosterData");
			bitlyData.setAppEventID(getConference().getEventId());
			Navigator.startBitlyService(getApplicationContext(), bitlyData,
					DeviceUtils.buildShareUrl(getAccount().getAccountID(), getAccount().getAccountEventID(),
							getAccount().getAccountClientID(), "", "", "", poster.getPosterID()));
		}

		((TextView) findViewById(R.id.poster_title)).setText(Html.fromHtml(String.valueOf(poster.getPosterTitle())));
		TextViewUtils.setTextOrHide((TextView) findViewById(R.id.poster_number), poster.getPosterNumber(),
				poster.getPosterNumber(), View.GONE);
		TextViewUtils.setTextOrHide((TextView) findViewById(R.id.poster_track), poster.getPosterTrack(),
				poster.getPosterTrack(), View.GONE);
		TextViewUtils.setTextOrHide((TextView) findViewById(R.id.poster_session), poster.getPosterSessionName(),
				poster.getPosterSessionName(), View.GONE);

		String dateTime = poster.getPosterDate();
		// Times are added only when the event config shows them and a start time exists. Example:
		// date "May 3", start "9:00" and end "10:00" give "May 3 9:00 - 10:00"; with no date and
		// no end, the result is just "9:00".
		if (getConfig().showPosterTimes() && StringUtils.isNotEmpty(poster.getStartTime())) {
			dateTime = (dateTime != null ? dateTime + " " : "") + poster.getStartTime()
					+ (StringUtils.isNotEmpty(poster.getEndTime()) ? " - " + poster.getEndTime() : "");
		}
		TextViewUtils.setTextOrHide((TextView) findViewById(R.id.poster_date_time), dateTime, dateTime, View.GONE);

		// The presenter opens the speaker's page (a poster speaker is known by the poster's id)
		TextView presenterView = (TextView) findViewById(R.id.poster_presenter);
		TextViewUtils.setTextOrHide(presenterView, poster.getPosterPresenterName(), poster.getPosterPresenterName(),
				View.GONE);
		// The listener is attached even when the presenter row is hidden.
		presenterView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Navigator.openSpeakerBio(PosterDisplayActivity.this, poster.getPosterID());
			}
		});

		ImageView thumbnail = (ImageView) findViewById(R.id.poster_thumbnail);
		// Without a poster image, the thumbnail is hidden and no tap opens the full poster.
		if (poster.bmpExists()) {
			imageLoader.displayImage(thumbnail, poster.getThumbnailURL(getString(R.string.thumbnail_poster_size)));
			thumbnail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Navigator.openPosterWithDownload(PosterDisplayActivity.this, poster);
				}
			});
		} else {
			thumbnail.setVisibility(View.GONE);
		}

		// View Poster and the handout (or the missing handout), as the menu items of these codes show them
		LinearLayout menu = (LinearLayout) findViewById(R.id.poster_menu);
		MenuBuilder builder = new MenuBuilder(this).setPoster(poster);
		// The second item depends on whether the poster has a handout URL.
		menu.addView(MenuItemFactory.createMenuItem("69", builder));
		menu.addView(MenuItemFactory.createMenuItem(poster.hasHandout() ? "70" : "71", builder));

		// The poster's audio: saved on the device when the account keeps audio files, played by the app's player
		if (poster.hasAudio()) {
			if (getAccount().isSaveAudioFiles()) {
				startService(new Intent(this, QueueService.class).putExtra("serviceableExtra", 3).putExtra("posterData", poster));
			}
			startService(new Intent(this, PresentationPlayerService.class).putExtra("posterData", poster));
		}

		bookmarkView = (ImageView) findViewById(R.id.poster_bookmark);
		bookmarkView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleBookmark();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The poster screen may have changed the bookmark or the notes
		PosterData stored = posterManager.findPoster(poster.getPosterID());
		// If the row is no longer found, the copy from the intent stays in use.
		if (stored != null) {
			poster = stored;
		}
		// The star is drawn here rather than in onCreate, so it always reflects the reloaded row.
		showBookmark();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		posterManager.close();
		// isFinishing is false when the activity is only being recreated, as on rotation, so the
		// player keeps running then and is closed only when the page really ends.
		if (isFinishing() && poster.hasAudio()) {
			EventBus.getDefault().post(new PresentationPlayerClosingEvent());
		}
	}

	private void showBookmark() {
		// The star is yellow when the bookmark flag reads true and gray otherwise.
		bookmarkView.setImageResource(StringUtils.isTrue(poster.getBookmarked())
				? R.drawable.gemiconstaryellow : R.drawable.gemiconstargray);
	}

	/** Sets or clears the bookmark (a new one also fetches the poster image), stores and syncs it */
	final void toggleBookmark() {
		// The flag is flipped first so that the saved row and the post data both carry the new
		// value; the star is redrawn last.
		poster.toggleBookmark(getAccount(), !StringUtils.isTrue(poster.getBookmarked()));
		posterManager.save(poster);
		SyncData data = new SyncData();
		data.setDataId(poster.getPosterID());
		data.setDataType("PosterData");
		data.setPostData(poster.getSyncPostData(getAccount()));
		// A new SyncManager queues the entry and starts sending at once.
		SyncManager syncManager = new SyncManager(this, getConference());
		syncManager.addSyncData(data);
		syncManager.start();
		showBookmark();
	}

	@Override
	protected final void setupActionBar() {
		actionBarItems = ActionBarFactory.create(15, getConference());
		setBanner(new BannerBuilder(getAppInfo(), getBannerController(), imageLoader, getDisplayOptions()).build("Posters"));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.share) {
			// The share popup gets the current poster and whether the event hides the share URL.
			Navigator.openShareable(this, new PosterShareable(poster, getConfig().suppressShareUrl()));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
