package com.velnevio.mydefaultpname.personal_summary;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.reporting.ReportingStats;

/**
 * "My Summary": what the user did in the event app (time used, presentations and slides viewed, notes,
 * favorites, downloads), with a button that e-mails the link to the full personal summary.
 */
public class PersonalSummaryActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_summary);

		ReportingStats stats = new ReportingStats(getAccount(), EventDatabaseHelper.getInstance(this));
		String summary = "<b>" + getConference().getEventName() + "</b><br/><br/>"
				+ "Minutes in the app: " + stats.getMinutesUsed() + "<br/>"
				+ "Presentations viewed: " + stats.getPresentationViewCount() + "<br/>"
				+ "Slides viewed: " + stats.getSlideViewCount() + "<br/>"
				+ "Notes taken: " + stats.getNoteCount() + "<br/>"
				+ "Favorites: " + stats.getFavoriteCount() + "<br/>"
				+ "Downloads: " + stats.getDownloadCount();
		((TextView) findViewById(R.id.summary_text)).setText(Html.fromHtml(summary));
	}

	/** The e-mail button (layout onClick). */
	public void emailSummary(View v) {
		new SummaryEmailer().sendSummary(this, getConference());
	}

	@Override
	protected final void setupActionBar() {
		actionBarItems.setTitle(getString(R.string.my_summary));
	}
}
