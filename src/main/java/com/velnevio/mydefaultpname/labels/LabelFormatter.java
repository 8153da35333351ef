package com.velnevio.mydefaultpname.labels;

/**
 * The event's configurable screen labels (ConfigInfo.getLabels()): one string holding the
 * labels in a fixed order, separated by "@@@" like the app's other multi-value fields.
 * Callers pick a label by its position, e.g. 1 presenter, 2 speaker, 10 exhibitor, 12 poster.
 */
public class LabelFormatter {

	private static final String SEPARATOR = "@@@";

	private final String[] labels;

	public LabelFormatter(String labels) {
		this.labels = labels == null ? new String[0] : labels.split(SEPARATOR, -1);
	}

	/** The label at this position, or "" when the event does not configure it. */
	public String getLabel(int index) {
		if (index < 0 || index >= labels.length) {
			return "";
		}
		return labels[index].trim();
	}
}
