/*
 * Turns a list of SearchResult items into schedule rows. Each row shows a title, an optional
 * subtitle, an optional icon and a bookmark image. On first inflation the child views are stored
 * in a MeetingRowHolder set as the row's tag, and recycled rows read them back instead of
 * searching the layout again. Because a recycled row keeps its old state, getView resets the
 * subtitle visibility, the icon drawable and the bookmark listener on every call. Only
 * presentation rows get a bookmark click handler.
 */
package com.velnevio.mydefaultpname.meeting;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.presentations.PresentationManager;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.graphics.ViewVisibilityUtils;

import java.util.List;

/**
 * The adapter that converts the list of {@link SearchResult} 
 * objects into rows that are added to the UI.
 *
 */
public final class MeetingListAdapter extends ArrayAdapter {
	/**
	 * Shared by every instance of the adapter. Icons are cached in memory and on disk, and EXIF
	 * parameters are considered when decoding them.
	 */
	protected static DisplayOptions imageOptions = 
			new DisplayOptionsBuilder().cacheInMemory().cacheOnDisk(true).considerExifParams().build();
	
	private List<SearchResult> items = null;
	private int rowLayoutId = R.layout.my_schedule_listable_row;
	
	final ImageLoader imageLoader;
	final PresentationManager presentationStore;
	final Conference conference;
	
	/**
     * Constructor for the MeetingListAdapter class.
     * 
     * @param context Application context variable
     * @param items List of {@link SearchResult} objects
     * @param loader Image loader
     * @param presentationStore {@link PresentationManager} instance
     * @param conference Conference being used
     */
	public MeetingListAdapter(Context context, List<SearchResult> items, 
			ImageLoader loader, PresentationManager presentationStore, Conference conference) {
		// The same list goes to the superclass and into items, and getItem and getCount read only
		// the field.
		super(context, R.layout.my_schedule_listable_row, items);
		this.items = items;
		this.imageLoader = loader;
		this.presentationStore = presentationStore;
		this.conference = conference;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		TextView contentText;
		TextView subheadText;
		ImageView bookmarkedImage;
		ImageView iconImage;
		
		if (v == null) {
			LayoutInflater vi = (LayoutInflater)getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(rowLayoutId, parent, false);
			contentText = (TextView) v.findViewById(R.id.list_content);
			subheadText = (TextView) v.findViewById(R.id.list_subhead);
			iconImage = (ImageView) v.findViewById(R.id.list_icon);
			bookmarkedImage = (ImageView) v.findViewById(R.id.bookmarked);

			MeetingRowHolder holder = new MeetingRowHolder();
			holder.content = contentText;
			holder.subhead = subheadText;
			holder.icon = iconImage;
			holder.bookmark = bookmarkedImage;
			v.setTag(holder);
		} else {
			// Recycled rows were inflated by this method, so their tag is the MeetingRowHolder set
			// in the branch above.
			MeetingRowHolder holder = (MeetingRowHolder) v.getTag();
			contentText = holder.content;
			subheadText = holder.subhead;
			bookmarkedImage = holder.bookmark;
			iconImage = holder.icon;
		}
		
		SearchResult currItem = items.get(position);
			
		// Title and subtitle are parsed as HTML, so any markup in them is rendered rather than
		// shown as text.
		contentText.setText(Html.fromHtml(currItem.getTitle()));
				
		if (StringUtils.isNotEmpty(currItem.getSubtitle())) {
			subheadText.setText(Html.fromHtml(currItem.getSubtitle()));
			subheadText.setVisibility(View.VISIBLE);
		} else {
			// Hiding an empty subtitle also removes the text a recycled row showed for its
			// previous item.
			subheadText.setVisibility(View.GONE);
		}
		// Clearing the drawable first keeps a recycled row from showing the previous item's icon
		// while the new image loads or when there is none.
		iconImage.setImageDrawable(null);
		if (StringUtils.isNotEmpty(currItem.getIconUrl())) {
			iconImage.setVisibility(View.VISIBLE);
			imageLoader.displayImage(iconImage, currItem.getIconUrl(), imageOptions);
		} else { 
			// Rows without an icon URL collapse the icon view to zero height, so it takes up no
			// space.
			ViewVisibilityUtils.setHeight(iconImage, 0);
		}
					
		imageLoader.displayImage(bookmarkedImage, "drawable://" + 
		        currItem.getBookmarkIcon());
		
		
		if (currItem.isPresentation()) {
			bookmarkedImage.setOnClickListener(new BookmarkClickListener(this, currItem.getPresentation()));
		} else {
			// Clearing the listener stops a recycled meeting row from keeping a previous
			// presentation's bookmark handler.
			bookmarkedImage.setOnClickListener(null);
		}

		return v;
	}

	@Override
	public final Object getItem(int i) {
		return items.get(i);
	}
	
	@Override
	public final int getCount() {
		return items.size();
	}
	
	@Override
	public final int getViewTypeCount() {
		// All rows use the one row layout, so a single view type is reported.
		return 1;
	}
	
}
