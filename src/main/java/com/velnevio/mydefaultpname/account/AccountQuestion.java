package com.velnevio.mydefaultpname.account;

import java.util.List;

/**
 * A question of the attendee profile. Types: 0 short answer, 1 number, 2 long answer,
 * 3 multiple choice, 4 check boxes (answers in questionAnswers).
 */
public class AccountQuestion {

	private String questionField;
	private String questionText;
	private int questionType;
	private List<String> questionAnswers;
	/** "1" or "true" when an answer is required. */
	private String fieldRequired;

	public String getQuestionField() {
		return questionField;
	}

	public String getQuestionText() {
		return questionText;
	}

	public int getQuestionType() {
		return questionType;
	}

	public List<String> getQuestionAnswers() {
		return questionAnswers;
	}

	public boolean isFieldRequired() {
		return "1".equals(fieldRequired) || "true".equalsIgnoreCase(fieldRequired);
	}

	/** Stable across re-reads of the event JSON: the profile screen keys saved state by it. */
	@Override
	public int hashCode() {
		return (questionField + "|" + questionText).hashCode();
	}
}
