package com.velnevio.mydefaultpname;

/**
 * Stops waiting for the container load after the time limit and goes on with what is stored.
 */
final class LoadTimeoutTask implements Runnable {

	final ContainerLoadActivity activity;

	LoadTimeoutTask(ContainerLoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (ContainerLoadActivity.loadTask.cancel(true)) {
			ContainerLoadActivity.proceedAfterLoad(activity);
		}
	}
}
