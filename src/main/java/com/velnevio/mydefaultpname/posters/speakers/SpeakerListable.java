package com.velnevio.mydefaultpname.posters.speakers;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.ListableItem;

/**
 * A poster presenter as a row of the search and content lists: name, organization, bookmark,
 * and the photo when the event shows speaker photos.
 */
public class SpeakerListable extends ListableItem {

	private final PosterSpeaker speaker;

	public SpeakerListable(PosterSpeaker speaker, Conference conference, int flags) {
		super(conference, flags);
		this.speaker = speaker;
	}

	@Override
	public String getTitle() {
		return speaker.getTitle(0);
	}

	@Override
	public String getSortKey() {
		return speaker.getHeader(0);
	}

	@Override
	public CharSequence getSubhead() {
		return speaker.getOrganization();
	}

	@Override
	public boolean hasBookmark() {
		return true;
	}

	@Override
	public boolean isBookmarked() {
		return speaker.isBookmarked();
	}

	@Override
	public void toggleBookmark() {
		speaker.toggleBookmark();
	}

	@Override
	public boolean hasIcon() {
		return speaker.hasIcon();
	}

	@Override
	public String getIconUrl() {
		return speaker.getIconURL();
	}
}
