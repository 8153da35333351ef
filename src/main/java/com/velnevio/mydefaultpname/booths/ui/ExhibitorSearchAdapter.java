/*
 * Adapts BoothListAdapter to exhibitor lists by fixing the row layout to exhibitor_search_row and
 * passing true for its flag argument. Its two listener hooks build listeners from this adapter and
 * the booth. The visited hook returns a BoothDetailsClickListener, and the bookmark hook returns a
 * BoothFavoriteClickListener.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDataManager;
import com.velnevio.mydefaultpname.booths.BoothListAdapter;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.images.ImageLoader;

import java.util.List;

public final class ExhibitorSearchAdapter extends BoothListAdapter {
	
	AccountDetails accountDetails = null;

	public ExhibitorSearchAdapter(Context context, List<BoothData> booths,
			final BoothDataManager boothDataManager, int nameOrder, ImageLoader imageLoader, boolean showBookmarks, boolean showBoothNumber, Conference conf) {
		super(context, R.layout.exhibitor_search_row, booths, boothDataManager, nameOrder, true, imageLoader, showBookmarks, showBoothNumber, conf);
		// Account details are read from the application once, when the adapter is built.
		accountDetails = EventScribeApplication.getAccountDetails();
	}

	@Override
	protected final View.OnClickListener createVisitedListener(final BoothData boothData) {
		return new BoothDetailsClickListener(this, boothData);

	}
	
	@Override
	protected final View.OnClickListener createBookmarkListener(final BoothData boothData) {
		return new BoothFavoriteClickListener(this, boothData);

	}
}
