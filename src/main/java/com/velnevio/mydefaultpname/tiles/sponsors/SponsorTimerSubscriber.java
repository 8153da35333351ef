package com.velnevio.mydefaultpname.tiles.sponsors;

import rx.Subscriber;

/**
 * Ticks of a sponsor screen widget's timer: advance the progress bar; at the end the next
 * widget is shown.
 */
final class SponsorTimerSubscriber extends Subscriber<Long> {

	final SponsorScreenActivity activity;

	SponsorTimerSubscriber(SponsorScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNext(Long tick) {
		activity.progressBar.setProgress((int) (tick + 1));
	}

	@Override
	public void onCompleted() {
		activity.showNextWidget();
	}

	@Override
	public void onError(Throwable e) {
		activity.showNextWidget();
	}
}
