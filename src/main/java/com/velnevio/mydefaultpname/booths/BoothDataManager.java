package com.velnevio.mydefaultpname.booths;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncManager;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * The exhibitor and sponsor booths of one event.
 */
public class BoothDataManager extends DataSource<BoothData, String> {

	/** Columns a search text is matched against */
	public static final String[] SEARCH_COLUMNS = { "companyName", "companyBoothNumber", "internalSearchField" };

	public BoothDataManager(Context context, Conference conference) {
		super(EventDatabaseHelper.getInstance(context), BoothData.class);
	}

	/** The distinct categories (the '|'-separated companyKeywords) of the matching booths, sorted, filtered by the text */
	public List<String> getCategories(QueryParams params, CharSequence text) {
		TreeSet<String> categories = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
		params.whereNotEquals("companyKeywords", null).selectColumns(new String[] { "companyKeywords" });
		for (BoothData booth : query(params)) {
			for (String category : booth.getCompanyKeywords().split("\\|")) {
				category = category.trim();
				if (category.length() > 0 && (StringUtils.isEmpty(text)
						|| category.toLowerCase().contains(text.toString().toLowerCase()))) {
					categories.add(category);
				}
			}
		}
		params.selectAll();
		return new ArrayList<String>(categories);
	}

	/** Stores the booth's changed bookmark or visited flag and sends it to the server */
	public void saveState(Context context, Conference conference, BoothData booth) {
		save(booth);
		SyncData data = new SyncData();
		data.setDataId(booth.getBoothID());
		data.setDataType("BoothData");
		data.setPostData(booth.getSyncPostData(conference.getAccount()));
		SyncManager manager = new SyncManager(context, conference);
		manager.addSyncData(data);
		manager.start();
	}
}
