package com.velnevio.mydefaultpname.container;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.LinkedHashMap;

/**
 * The container (the app that lists the events) as the server describes it (container DB).
 */
@DatabaseTable(tableName = "ContainerInfo")
public class ContainerInfo implements java.io.Serializable {

	@DatabaseField(generatedId = true) private int id;
	@DatabaseField private String title;
	/** Other containers to choose from: "id,name;id,name". */
	@DatabaseField private String containers;
	/** Footer filters of the event list: "tag,label;tag,label". */
	@DatabaseField private String filters;
	/** Tile wall JSON (a HomeScreenGrid), live and testing versions. */
	@DatabaseField private String jsonMenu;
	@DatabaseField private String jsonMenuTesting;
	@DatabaseField private String refreshTime;
	/** "1" when the container shows its event list even with a single event. */
	@DatabaseField private String isContainerOverridden;

	public String getTitle() { return title; }
	public String getContainers() { return containers; }
	public String getJson() { return jsonMenu; }
	public String getJsonTesting() { return jsonMenuTesting; }

	public boolean isContainerOverridden() {
		return "1".equals(isContainerOverridden) || "true".equalsIgnoreCase(isContainerOverridden);
	}

	/** The event list filters by tag, in their order. */
	public LinkedHashMap<String, String> getFilterMap() {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		if (filters != null) {
			for (String entry : filters.split(";")) {
				String[] pair = entry.split(",", 2);
				if (pair.length == 2) map.put(pair[0].trim(), pair[1].trim());
			}
		}
		return map;
	}
}
