package com.velnevio.mydefaultpname.reporting;

import android.app.IntentService;
import android.content.Intent;

/**
 * Stores a usage record (extra "reportingData") for the metrics report, stamped with the time of the view
 * (extraData, Unix seconds) when the caller gave no value.
 */
public class ReportingSaveService extends IntentService {

	public ReportingSaveService() {
		super("ReportingSaveService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		ReportingData data = (ReportingData) intent.getSerializableExtra("reportingData");
		if (data.getExtraData() == null) {
			data.setExtraData(String.valueOf(System.currentTimeMillis() / 1000));
		}
		ReportRecordDao dao = new ReportRecordDao(this);
		dao.save(data);
		dao.close();
	}
}
