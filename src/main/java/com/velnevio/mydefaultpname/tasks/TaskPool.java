package com.velnevio.mydefaultpname.tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Shared background threads for downloads that outlive a screen.
 */
public final class TaskPool {

	public static final Executor EXECUTOR = Executors.newFixedThreadPool(3);

	private TaskPool() {
	}
}
