/*
 * Builds the address of the audience response page for one slide of a presentation by appending
 * account, event, client, presentation, optional presenter and slide parameters to a base address.
 * The constructor only stores its inputs; build reads the ids from them on each call.
 */
package com.velnevio.mydefaultpname.presentations;

import android.net.Uri;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.dataset.ScheduleData;

/**
 * Link to the audience response page of a presentation's slide, with the same parameter
 * names as the other server pages (AccountID, EventID, ClientID, PresentationID, PresenterID).
 */
public class ArsLinkBuilder {

	private final AccountDetails account;
	private final Presentation presentation;
	private final ScheduleData schedule;
	private final String slide;
	private final String arsUrl;

	public ArsLinkBuilder(AccountDetails account, Presentation presentation, ScheduleData schedule, String slide,
			String arsUrl) {
		this.account = account;
		this.presentation = presentation;
		this.schedule = schedule;
		this.slide = slide;
		this.arsUrl = arsUrl;
	}

	public String build() {
		// Uri.buildUpon keeps any query already in arsUrl and adds these pairs after it, with each
		// value URL-encoded.
		Uri.Builder builder = Uri.parse(arsUrl).buildUpon()
				.appendQueryParameter("AccountID", account.getAccountID())
				.appendQueryParameter("EventID", account.getAccountEventID())
				.appendQueryParameter("ClientID", account.getAccountClientID())
				.appendQueryParameter("PresentationID", presentation.getId());
		// Without a schedule row the PresenterID parameter is left out entirely rather than sent
		// empty.
		if (schedule != null) {
			builder.appendQueryParameter("PresenterID", schedule.getSchedulePresenterID());
		}
		// Slide is always appended last, after the presenter when there is one.
		return builder.appendQueryParameter("Slide", slide).build().toString();
	}
}
