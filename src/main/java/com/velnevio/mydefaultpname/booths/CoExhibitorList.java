package com.velnevio.mydefaultpname.booths;

import java.io.Serializable;
import java.util.List;

/**
 * The co-exhibitors sharing a booth, as the feed's boothCoEx JSON holds them: {"list": [...]}.
 */
public class CoExhibitorList implements Serializable {

	private List<ExhibitorListItem> list;

	public List<ExhibitorListItem> getList() {
		return list;
	}
}
