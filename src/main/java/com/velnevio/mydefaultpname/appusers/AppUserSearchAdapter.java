/*
 * Binds each row of an attendee list: name, organization, an optional photo and a bookmark star.
 * The adapter keeps its own user list for position lookups, and rows reuse their views through a
 * holder stored in the view tag. A click on the star gets a listener that holds this adapter and
 * the row's user, and syncBookmark pushes one user's bookmark state through a short-lived
 * SyncManager.
 */
package com.velnevio.mydefaultpname.appusers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.listeners.ProgressBarImageListener;
import com.velnevio.mydefaultpname.sync.SyncManager;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.List;

public final class AppUserSearchAdapter extends ArrayAdapter {
	
	/**
	 * Rows, count and items come from this list, not from ArrayAdapter's own storage, which the
	 * constructor leaves empty.
	 */
	List<AppUser> appUsers = null;
	ImageLoader imageLoader = null;
	
	/** CONFIG INFO **/
	private ConfigInfo configInfo = null;
	private DisplayOptions imageConfig = null;
	Conference conference = null;
	
	public AppUserSearchAdapter(Context context, List<AppUser> appUserList, ImageLoader iLoader, 
			DisplayOptions displayOptions, Conference c) {
		// The layout given to super is not used for rows; getView inflates app_user_search_row
		// itself.
		super(context, R.layout.booth_search_list);

		appUsers = appUserList;
		imageLoader = iLoader;
		configInfo = EventScribeApplication.getConfigInfo();
		imageConfig = displayOptions;
		
		conference = c;
	}

	/** Syncs the bookmark state of the given app user. */
	void syncBookmark(AppUser user) {
		SyncManager syncDao = new SyncManager(EventScribeApplication.getInstance(), conference);
		new AppUserBookmarkSync(syncDao, user, conference.getAccount()).sync();
		syncDao.close();
	}

	@Override
	public final View getView(int position, View cellView, ViewGroup parent) {
		TextView title;
		TextView subhead;
		ImageView bookmark;
		ImageView icon;
		
		// A new row inflates its views once and stores them in a holder; a recycled row reads them
		// back from its tag.
		if (cellView == null) {
			LayoutInflater inflater = (LayoutInflater) this.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			cellView = inflater.inflate(R.layout.app_user_search_row, parent, false);
			
			//Grab the views
			title = (TextView) cellView.findViewById(R.id.list_content);
			subhead = (TextView) cellView.findViewById(R.id.list_subhead);
			bookmark = (ImageView) cellView.findViewById(R.id.bookmarked);
			icon = (ImageView) cellView.findViewById(R.id.list_icon);
			AppUserRowHolder holder = new AppUserRowHolder();
			holder.title = title;
			holder.subhead = subhead;
			holder.bookmark = bookmark;
			holder.icon = icon;
			cellView.setTag(holder);
		} else {
			AppUserRowHolder holder = (AppUserRowHolder) cellView.getTag();
			title = holder.title;
			subhead = holder.subhead;
			bookmark = holder.bookmark;
			icon = holder.icon;
		}
		
		// A recycled row may still show, or be loading, the previous user's photo, so the icon is
		// cleared and any pending load is cancelled before binding.
		icon.setImageBitmap(null);
		icon.setImageDrawable(null);
		imageLoader.cancelDisplayTask(icon);
		
		final AppUser item = appUsers.get(position);
		// The photo shows only when the config flag is exactly "1" and the user has a photo value;
		// otherwise the icon is hidden entirely.
		if ("1".equals(configInfo.getAppUserImageFlag()) && StringUtils.isNotEmpty(item.getPhoto())) {
			icon.setVisibility(View.VISIBLE);
	        imageLoader.displayImage(icon, item.getPhoto(), imageConfig, new ProgressBarImageListener());
		} else {
			icon.setVisibility(View.GONE);
		}
		
		// The comma appears only when both parts exist: "Smith","Ann" gives "Smith, Ann", while
		// "Smith","" gives "Smith".
		if (item.getLastName().equals("") || item.getFirstName().equals("")){
			title.setText(item.getLastName() +item.getFirstName());
		} else {
			title.setText(item.getLastName() + ", " +item.getFirstName());
		}
		
		subhead.setText(item.getOrganization());

        if (StringUtils.isTrue(item.getBookmarked())) {
            imageLoader.displayImage(bookmark, "drawable://" + R.drawable.gemiconstaryellow);
        } else {
            imageLoader.displayImage(bookmark, "drawable://" + R.drawable.gemiconstargray);
        }

		// A fresh listener is set on each bind, so a recycled star acts on the row's current user.
		bookmark.setOnClickListener(new BookmarkClickListener(this, item));

		return cellView;
	}
	
	@Override
	public final int getCount() {
		return appUsers.size();
	}

	@Override
	public final Object getItem(int position) {
		return appUsers.get(position);
	}
}
