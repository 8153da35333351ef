/*
 * On a tap, takes the co-exhibitor at that position from the adapter. If it has a boothID, it
 * looks that booth up in the activity's event and opens the booth's page. When there is no id or
 * no matching booth, it opens the co-exhibitor's website if one is set.
 */
package com.velnevio.mydefaultpname.booths;

import android.view.View;
import android.widget.AdapterView;

import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * A tapped co-exhibitor opens its own booth page when it has one in this event, else its website.
 */
final class CoExhibitorItemClickListener implements AdapterView.OnItemClickListener {

	final CoExhibitorActivity activity;
	final ExhibitorListAdapter adapter;

	CoExhibitorItemClickListener(CoExhibitorActivity activity, ExhibitorListAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ExhibitorListItem item = adapter.getItemAt(position);
		BoothData booth = null;
		// An empty boothID skips the database entirely; booth stays null and the website branch
		// decides.
		if (StringUtils.isNotEmpty(item.getBoothID())) {
			BoothDataManager manager = new BoothDataManager(activity.getApplicationContext(), activity.getConference());
			booth = manager.findFirst(new QueryParams().put("appEventID", activity.getConference().getEventId())
					.put("boothID", item.getBoothID()));
			manager.close();
		}
		if (booth != null) {
			Navigator.openBooth(activity, booth);
		} else if (StringUtils.isNotEmpty(item.getWebsite())) {
			Navigator.openUrl(activity, item.getWebsite());
		}
	}
}
