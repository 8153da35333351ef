/*
 * Wraps one poster record as a list row, deriving its title, sort key, icon, bookmark state and
 * subhead from the poster and the flags given at construction. Several getters check flags in a
 * fixed order, so the first matching flag decides the result. Toggling a bookmark changes the
 * poster, saves it locally, then queues a sync record and starts the sync.
 */
package com.velnevio.mydefaultpname.posters;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.format.Formatter;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncManager;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * Posters are emitted as this item to be added to lists.
 */
public final class PosterListItem extends ListableItem {

	private SpannableStringBuilder audioSuffix = new SpannableStringBuilder(" (has audio)");
	private StringBuilder textBuilder = new StringBuilder(10);
	private ForegroundColorSpan audioSpan = new ForegroundColorSpan(
		EventScribeApplication.getInstance().getResources().getColor(R.color.has_audio_color));
	
	
	/**
	 * The Poster that this item represents.
	 */
	private PosterData poster = null;
	
	public PosterListItem(PosterData posterData, Conference conference, int flags) {
		super(conference, flags);
		poster = posterData;
	}

	@Override
	public final String getTitle() {
		
		// Flag 32768 is checked before 2048. If it is set but the poster number is empty, the
		// title falls through to the bare poster title rather than the name form. For example,
		// number "12" and title "X" give "(12) X".
		if (hasFlag(32768)) {
			if (StringUtils.isNotEmpty(poster.getPosterNumber())) {
				return "(" + poster.getPosterNumber() + ") " +
						poster.getPosterTitle();
			}
		} else if (hasFlag(2048)) {
			return poster.getPosterPresenterLastname() + ", " + poster.getPosterPresenterFirstName();	
		}
		
		return poster.getPosterTitle();
		
	}

	/**
	 * Provide the String to sort the list by.
	 * 
	 * @return
	 * String or null
	 */
	@Override
	public final String getSortKey() {
		String key = null;
		
		// Only the first set flag in this order picks the key, and with none set the key stays
		// null. Under flag 16, an empty last name also leaves null, and the initial keeps its
		// original case.
		if (hasFlag(16)) {
			if (StringUtils.isNotEmpty(poster.getPosterPresenterLastname())) {
				key = poster.getPosterPresenterLastname().substring(0,1);
			}
		} else if (hasFlag(2)) {			
			key = poster.getPosterDate() + " " + poster.getStartTime();
		} else if (hasFlag(4)) {
			key = StringUtils.isNotEmpty(poster.getPosterTitleSorting()) ? poster.getPosterTitleSorting().substring(0,1).toUpperCase() : "@";
			// A sort title starting with a non-letter, such as "3D Study", yields "3", which falls
			// outside A–Z and is grouped under "@" along with empty titles.
			if (!(key.charAt(0) <= 'Z' && key.charAt(0) >= 'A')) {
				key = "@";
			}
		} else if (hasFlag(8)) {			
			key = poster.getPosterTrack();
		} else if (hasFlag(32)) {			
			key = poster.getStartTime() + " - " + poster.getEndTime();
			// If both times are empty strings the key is only the separator, so such posters are
			// grouped under "@" instead.
			if (" - ".equals(key)) {
				key = "@";
			}
		}
		
		return key;
	}

	@Override
	public final int getIconVisibility() {
		return poster.bmpExists() ? View.VISIBLE : View.GONE;
	}

	@Override
	public final String getIconUrl() {
		String thumbSize = EventScribeApplication.getInstance().getResources().getString(R.string.thumbnail_poster_size);
		return poster.getThumbnailURL(thumbSize);
	}

	@Override
	public final boolean hasIcon() {
		return poster.bmpExists();
	}
	
	@Override
	public final boolean isBookmarked() {
		return StringUtils.isTrue(poster.getBookmarked());
	}

	@Override
	public final boolean hasBookmark() {
		return !hasFlag(536870912);
	}
	
	@Override
	public final void toggleBookmark() {
		if (StringUtils.isTrue(poster.getBookmarked())) {
			/*
			 * If bookmarked, we remove it.
			 */
			poster.toggleBookmark(conference.getAccount(), false);
		} else {
			/*
			 * If not bookmarked, we add it.
			 */
			poster.toggleBookmark(conference.getAccount(), true);
		}
		
		// The poster is saved after the toggle, so both the stored record and the sync payload
		// built below carry the new bookmark state.
		PosterManager helper = new PosterManager(EventScribeApplication.getInstance());
		helper.save(poster);
		
		SyncManager syncHelper = new SyncManager(EventScribeApplication.getInstance(), conference);
		SyncData syncData = new SyncData();
		syncData.setDataId(poster.getPosterID());
		syncData.setDataType("PosterData");
		syncData.setPostData(poster.getSyncPostData(conference.getAccount()));
		syncHelper.addSyncData(syncData);
		
		// The sync starts only after the record is queued, so this change is part of the run.
		syncHelper.start();
	}

	@Override
	public final String getFileSize() {
		return Formatter.formatFileSize(EventScribeApplication.getInstance(), poster.getFilesize());
	}
	
	@Override
	public final boolean isDownloadable() {
		return hasFlag(268435456);
	}

	@Override
	public final boolean removeDownloads() {
		return poster.deleteDownloads(conference.getConfig(), conference.getAccount().getPosterQuality());
	}

	@Override
	public final boolean hasAudioBadge() {
		// The badge needs flag 134217728 plus either a poster number or audio.
		return hasFlag(134217728)
			&& (StringUtils.isNotEmpty(poster.getPosterNumber()) || poster.hasAudio());
	}
	
	@Override
	public final CharSequence getSubhead() {
		audioSuffix.clearSpans();
		// The builder is shared across calls, so it is emptied first to keep earlier subheads from
		// piling up.
		textBuilder.setLength(0);
		
		/*
		 * Start with the poster's number, if it is there.
		 */
		if (StringUtils.isNotEmpty(poster.getPosterNumber())) {
			textBuilder.append(poster.getPosterNumber());
		}
		
		/*
		 * Add audio suffix?
		 */
		if (poster.hasAudio()) {
			textBuilder.append(" (has audio)");
		}
		
		Spannable s = new SpannableString(textBuilder.toString());
		
		// For example, number "A7" with audio gives "A7 (has audio)", length 14, and the span
		// covers characters 2 to 14.
		if (poster.hasAudio()) {
			// colour the 12 characters of " (has audio)"
			s.setSpan(audioSpan, textBuilder.length() - 12,
					textBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		}
		
		return s;
	}
	
}
