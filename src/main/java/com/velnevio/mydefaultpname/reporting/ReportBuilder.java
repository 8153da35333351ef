/*
 * Collects report fields into a map through chained setters, each storing one named key, and build
 * hands back a copy of that map.
 */
package com.velnevio.mydefaultpname.reporting;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the metrics report that Analytics posts as JSON: accountId, clientId, deviceType, platform, eventId,
 * eventName and the items.
 */
public class ReportBuilder {

	/**
	 * LinkedHashMap keeps keys in first-set order, so the serialised JSON follows the order of the
	 * setter calls; setting a key again replaces its value without moving it.
	 */
	private final Map<String, Object> report = new LinkedHashMap<String, Object>();

	private ReportBuilder put(String name, Object value) {
		report.put(name, value);
		return this;
	}

	public ReportBuilder setAccountId(String accountId) {
		return put("accountId", accountId);
	}

	public ReportBuilder setClientId(String clientId) {
		return put("clientId", clientId);
	}

	public ReportBuilder setDeviceType(String deviceType) {
		return put("deviceType", deviceType);
	}

	public ReportBuilder setPlatform(String platform) {
		return put("platform", platform);
	}

	public ReportBuilder setEventId(String eventId) {
		return put("eventId", eventId);
	}

	public ReportBuilder setEventName(String eventName) {
		return put("eventName", eventName);
	}

	public ReportBuilder setItems(List<ReportItem> items) {
		return put("items", items);
	}

	/** The report, ready for Gson. */
	public Map<String, Object> build() {
		// A new map, so setter calls after build do not alter a report already handed out.
		return new LinkedHashMap<String, Object>(report);
	}
}
