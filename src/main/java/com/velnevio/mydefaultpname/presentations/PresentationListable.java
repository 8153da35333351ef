package com.velnevio.mydefaultpname.presentations;

import android.text.format.Formatter;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * A presentation as a row of the search and content lists: title (numbered as the flags say),
 * slide thumbnail, date and time, authors, bookmark, and the size of its downloaded slides.
 */
public class PresentationListable extends ListableItem {

	/** The number before the title, in brackets */
	private static final int NUMBER_PRETITLE = 1;
	/** The number as part of the title */
	private static final int NUMBER_IN_TITLE = 1024;
	private static final int NUMBER_IN_TITLE_ALT = 2048;
	/** Subhead with the date and time */
	private static final int SHOW_TIME = 0x400000;
	/** Second subhead with the authors */
	private static final int SHOW_AUTHORS = 0x800000;
	/** The downloaded files are listed (content manager) */
	private static final int DOWNLOADABLE = 0x10000000;
	private static final int NO_BOOKMARK = 0x20000000;
	private static final int NO_THUMBNAIL = 0x40000000;

	private final Presentation presentation;

	public PresentationListable(PresentationData data, Conference conference, int flags) {
		super(conference, flags);
		this.presentation = new Presentation(data, conference);
	}

	@Override
	public String getTitle() {
		if ((hasFlag(NUMBER_IN_TITLE) || hasFlag(NUMBER_IN_TITLE_ALT)) && !hasFlag(NUMBER_PRETITLE)
				&& StringUtils.isNotEmpty(presentation.getNumber())) {
			return presentation.getNumber() + " - " + presentation.getTitle();
		}
		return presentation.getTitle();
	}

	@Override
	public String getPreTitle() {
		return hasFlag(NUMBER_PRETITLE) ? presentation.getNumber() : null;
	}

	@Override
	public String getSortKey() {
		return presentation.getTitleSorting();
	}

	@Override
	public CharSequence getSubhead() {
		if (!hasFlag(SHOW_TIME)) {
			return null;
		}
		return presentation.getDisplayDate() + " " + presentation.getStartTime() + " - " + presentation.getEndTime();
	}

	@Override
	public String getSecondSubhead() {
		return hasFlag(SHOW_AUTHORS) ? presentation.getAuthorsDisplay() : null;
	}

	@Override
	public boolean hasBookmark() {
		return !hasFlag(NO_BOOKMARK);
	}

	@Override
	public boolean isBookmarked() {
		return presentation.isBookmarked();
	}

	/** Toggles and stores the bookmark and queues its sync ("PresentationData") */
	@Override
	public void toggleBookmark() {
		PresentationManager manager = new PresentationManager(EventScribeApplication.getInstance(), conference);
		manager.toggleBookmark(presentation).close();
		manager.close();
	}

	@Override
	public boolean hasIcon() {
		return !hasFlag(NO_THUMBNAIL) && presentation.getSlidesCount(false) > 0;
	}

	@Override
	public String getIconUrl() {
		return presentation.getThumbnailURL();
	}

	@Override
	public boolean isDownloadable() {
		return hasFlag(DOWNLOADABLE);
	}

	@Override
	public String getFileSize() {
		return Formatter.formatFileSize(EventScribeApplication.getInstance(), presentation.getFilesize());
	}
}
