/*
 * Builds the share texts of one presentation. The subject is the title as the number display
 * formats it, and the text adds the presenters' names. The e-mail extra further adds the date, the
 * start and end times and the room, and is passed through withUrl.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.bitly.BitlyShareable;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.List;

/**
 * A presentation for the share popup: its title, presenters, time and room, plus its short link
 * unless the config suppresses share links.
 */
public class PresentationShareable extends BitlyShareable {

	private final String details;

	public PresentationShareable(Presentation presentation, List<PresenterData> presenters,
			PresentationTitleNumberDisplay display, boolean suppressUrl) {
		super("PresentationData", presentation.getId(), presentation.getAppEventId(), suppressUrl);
		this.subject = display.getDisplayedTitle(presentation.getNumber(), presentation.getTitle());
		StringBuilder names = new StringBuilder();
		for (PresenterData presenter : presenters) {
			// The separator goes in only before the second and later names, so Ann Lee and Bo Kim
			// give "Ann Lee, Bo Kim".
			names.append(names.length() > 0 ? ", " : "").append(presenter.getFn()).append(" ").append(presenter.getLn());
		}
		// With no presenters the text is just the subject, with no trailing " - ".
		this.text = names.length() > 0 ? subject + " - " + names : subject;
		StringBuilder sb = new StringBuilder(text).append("\n").append(presentation.getDate()).append(" ")
				.append(presentation.getStartTime()).append(" - ").append(presentation.getEndTime());
		// The room line is added only when a room is set, so the details never end with a blank
		// line.
		if (StringUtils.isNotEmpty(presentation.getRoom())) {
			sb.append("\n").append(presentation.getRoom());
		}
		this.details = sb.toString();
	}

	@Override
	public String getEmailExtra() {
		return withUrl(details);
	}
}
