package com.velnevio.mydefaultpname.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Keeps a sponsor screen's running timer, and the subject its ticks go through, across
 * configuration changes (a retained fragment without a view).
 */
public class ProgressRetentionFragment extends Fragment {

	private Observable<Long> timer;
	private BehaviorSubject<Long> subject;

	public static ProgressRetentionFragment newInstance() {
		return new ProgressRetentionFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
	}

	public Observable<Long> getTimer() {
		return timer;
	}

	public void setTimer(Observable<Long> timer) {
		this.timer = timer;
	}

	public BehaviorSubject<Long> getSubject() {
		return subject;
	}

	public void setSubject(BehaviorSubject<Long> subject) {
		this.subject = subject;
	}

	/** Forgets the timer and subject of the widget that has ended. */
	public void reset() {
		timer = null;
		subject = null;
	}
}
