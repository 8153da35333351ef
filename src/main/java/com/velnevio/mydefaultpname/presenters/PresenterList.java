/*
 * A list of presenters in the order added; getPresenter is simply get by index.
 */
package com.velnevio.mydefaultpname.presenters;

import java.util.ArrayList;

/**
 * Presenters in display order.
 */
public class PresenterList extends ArrayList<Presenter> {

	public Presenter getPresenter(int index) {
		return get(index);
	}
}
