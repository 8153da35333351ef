/*
 * Builds a ReportingData record of type ExhibitorViewsData that identifies a booth by its event ID
 * and booth ID.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.reporting.ReportingData;

public final class BoothReportingFactory {
	public static ReportingData toReportingData(final BoothData b) {
		ReportingData r = new ReportingData();
		r.setAppEventID(b.getAppEventID());
		r.setDataId(b.getBoothID());
		r.setDataType("ExhibitorViewsData");
		return r;
	}
}
