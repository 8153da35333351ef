package com.velnevio.mydefaultpname.reporting;

/**
 * A handled problem reported to the crash log.
 */
public class ReportingException extends Exception {

	public ReportingException(String message) {
		super(message);
	}
}
