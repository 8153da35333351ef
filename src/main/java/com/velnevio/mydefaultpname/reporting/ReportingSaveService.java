package com.velnevio.mydefaultpname.reporting;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.velnevio.mydefaultpname.database.EventDatabaseHelper;

import java.sql.SQLException;

/**
 * Stores a usage record (extra "reportingData") for the metrics report, stamped with the time of the view
 * (extraData, Unix seconds) when the caller gave no value, or a time spent in the app (extra "timeSaver").
 */
public class ReportingSaveService extends IntentService {

	public ReportingSaveService() {
		super("ReportingSaveService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		TimeSaver time = (TimeSaver) intent.getSerializableExtra("timeSaver");
		if (time != null) {
			try {
				EventDatabaseHelper.getInstance(this).daoFor(TimeSaver.class).create(time);
			} catch (SQLException e) {
				Log.e(getClass().getName(), "Time not stored", e);
			}
			return;
		}
		ReportingData data = (ReportingData) intent.getSerializableExtra("reportingData");
		if (data.getExtraData() == null) {
			data.setExtraData(String.valueOf(System.currentTimeMillis() / 1000));
		}
		ReportRecordDao dao = new ReportRecordDao(this);
		dao.save(data);
		dao.close();
	}
}
