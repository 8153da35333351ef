package com.velnevio.mydefaultpname.sessions;

/**
 * A session row with the values a presentation fills in (super session, date).
 */
public class Session {

	private final SessionData data;

	public Session(SessionData data) {
		this.data = data;
	}

	public SessionData getSessionData() {
		return data;
	}

	public String getNumber() {
		return data.getSessionNumber();
	}

	public void setSuperSessionLabel(String label) {
		data.setSsLabel(label);
	}

	public void setSuperSessionOrder(String order) {
		data.setSsOrder(order);
	}

	public void setDate(String date) {
		data.setDate(date);
	}
}
