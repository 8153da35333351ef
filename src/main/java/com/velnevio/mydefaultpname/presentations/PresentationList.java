package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.conference.Conference;

import java.util.ArrayList;
import java.util.List;

/**
 * Presentations of one event, in display order.
 */
public class PresentationList extends ArrayList<Presentation> {

	/** An empty list of the event's presentations */
	public PresentationList(Conference conference) {
	}

	/** Wraps each row of the event's presentations */
	public PresentationList(List<PresentationData> rows, Conference conference) {
		super(rows.size());
		for (PresentationData row : rows) {
			add(new Presentation(row, conference));
		}
	}

	public void addPresentation(Presentation presentation) {
		add(presentation);
	}

	public Presentation getPresentation(int index) {
		return get(index);
	}
}
