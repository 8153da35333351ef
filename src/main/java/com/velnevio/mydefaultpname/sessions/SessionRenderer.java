package com.velnevio.mydefaultpname.sessions;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.ItemKeyExtractor;
import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * Session rows of the super session list: the numbered session name, sectioned by the
 * super session label (by the name when the session has none).
 */
public class SessionRenderer implements ItemKeyExtractor<SessionData> {

	private final Conference conference;

	public SessionRenderer(Conference conference) {
		this.conference = conference;
	}

	@Override
	public ListableItem extract(SessionData session) {
		return new SessionItem(session, conference);
	}

	private static final class SessionItem extends ListableItem {

		private final SessionData session;

		SessionItem(SessionData session, Conference conference) {
			super(conference, 0);
			this.session = session;
		}

		@Override
		public String getTitle() {
			return new SessionNumberFormatter(conference.getConfig().getSessionNumberFormat())
					.format(session.getSessionNumber(), session.getSessionName());
		}

		@Override
		public String getSortKey() {
			return StringUtils.isNotEmpty(session.getSsLabel()) ? session.getSsLabel()
					: StringUtils.defaultIfEmpty(session.getSessionName(), "");
		}
	}
}
