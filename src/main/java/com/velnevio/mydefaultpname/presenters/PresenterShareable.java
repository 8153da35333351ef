/*
 * Builds a presenter's share texts: the subject is the full name, and the text appends the
 * position and organization when they are present.
 */
package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.bitly.BitlyShareable;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * A presenter for the share popup: name, position and organization, plus the short link.
 */
public class PresenterShareable extends BitlyShareable {

	public PresenterShareable(Presenter presenter) {
		// Passing false means presenter shares always keep their short link.
		super("PresenterData", presenter.getId(), presenter.getPresenterData().getAppEventID(), false);
		this.subject = presenter.getPresenterFullName();
		StringBuilder sb = new StringBuilder(subject);
		if (StringUtils.isNotEmpty(presenter.getPresenterPosition())) {
			// Empty parts are skipped, so "Ann Lee", "Chair" and no organization give "Ann Lee,
			// Chair" with no trailing comma.
			sb.append(", ").append(presenter.getPresenterPosition());
		}
		if (StringUtils.isNotEmpty(presenter.getPresenterOrganization())) {
			sb.append(", ").append(presenter.getPresenterOrganization());
		}
		this.text = sb.toString();
	}
}
