package com.velnevio.mydefaultpname.account;

import java.util.List;

/**
 * The attendee profile part of the event JSON: the questions asked on the profile screen.
 */
public class AccountJson {

	private List<AccountQuestion> questions;

	public List<AccountQuestion> getQuestions() {
		return questions;
	}
}
