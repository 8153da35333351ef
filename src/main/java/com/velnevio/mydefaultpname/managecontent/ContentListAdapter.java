/*
 * Expandable-list adapter for the content search screen, where each group is a
 * ContentSectionHeader and its children come from a map keyed by that header. getGroupView shows
 * the header label with its child count. getChildView inflates the layout the header names, caches
 * its views in a RowViewHolder tagged with the group position, and wraps the child object in a
 * listable chosen by the header's type code. bindRow then fills the holder from that listable,
 * loading icons, badges and the bookmark and visited images through the shared ImageLoader.
 */
package com.velnevio.mydefaultpname.managecontent;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.adapter.ChildRowTag;
import com.velnevio.mydefaultpname.adapter.RowViewHolder;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserListable;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.attendees.AttendeeListable;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothListable;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.listeners.ProgressBarImageListener;
import com.velnevio.mydefaultpname.sections.ContentSectionHeader;
import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterListItem;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeaker;
import com.velnevio.mydefaultpname.posters.speakers.SpeakerListable;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationListable;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterListable;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.graphics.TextViewUtils;

import java.util.HashMap;
import java.util.List;

public final class ContentListAdapter extends BaseExpandableListAdapter {
	
	private Context context;
	private List<ContentSectionHeader> groups;
	/**
	 * Children per header, held as raw Lists whose element class depends on the header's type
	 * code; getChild returns them as Object and getChildView casts them.
	 */
	private HashMap<ContentSectionHeader, List> childrenByGroup;
	ImageLoader imageLoader = null;  
	private DisplayOptions imageOptions = null;

	private Conference conference = null;

	public ContentListAdapter(Context c, List<ContentSectionHeader> groupsList, HashMap<ContentSectionHeader, List> childrenMap, ImageLoader loader, Conference thisConference, DisplayOptions options){
		context = c;
		groups = groupsList;
		childrenByGroup = childrenMap;
		imageLoader = loader;
		conference = thisConference;
		imageOptions = options;
	}
	
	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A header with no entry in the map counts as zero children instead of failing; a header
		// mapped to a list of 3 gives 3.
		return childrenByGroup.get(groups.get(groupPosition)) != null ? childrenByGroup.get(groups.get(groupPosition)).size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Unlike getChildrenCount there is no null guard here, so this relies on the header having
		// a list and on childPosition lying within it.
		return childrenByGroup.get(groups.get(groupPosition)).get(
				childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are only positions within a group, so children of different groups share ids,
		// and hasStableIds below reports false.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		  String headerText = ((ContentSectionHeader)this.getGroup(groupPosition)).getLabel();
		  
		  // Inflates the header row only when no recycled view is offered; every header uses the
		  // same layout.
		  if (convertView == null) {
		   LayoutInflater infalInflater = (LayoutInflater) context
		     .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		   convertView = infalInflater.inflate(R.layout.universal_search_row_title, null);
		  }
		  
		  TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
		  
		  lblListHeader.setTypeface(null, Typeface.BOLD);
		  // Shows the child count after the label, so a label Posters with 3 children reads
		  // Posters (3).
		  lblListHeader.setText(headerText + " (" + this.getChildrenCount(groupPosition) + ")");
		  
		  
		  return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, 
	  ViewGroup parent) {
		
		RowViewHolder row;
				
		// A recycled row is reused only if its tag records the same group, since each header can
		// name a different layout through getLayoutId; a row from another group is inflated afresh
		// so the holder matches its views.
		if (convertView != null && (convertView.getTag() != null && ((ChildRowTag)convertView.getTag()).groupPosition == groupPosition)){
			row = ((ChildRowTag)convertView.getTag()).holder;
		} else {
			LayoutInflater viewInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating against parent without attaching gives the row the list's layout params
			// and leaves attachment to the list.
			convertView = viewInflater.inflate((((ContentSectionHeader)this.getGroup(groupPosition)).getLayoutId()), parent, false);

			// Create and populate the view holder
			ImageView rowIcon = (ImageView) convertView.findViewById(R.id.row_icon_iv);
			TextView rowPretitle = (TextView) convertView.findViewById(R.id.row_pretitle_tv);
			TextView rowTitle = (TextView) convertView.findViewById(R.id.row_title_tv);
			ImageView rowBookmarked = (ImageView) convertView.findViewById(R.id.row_bookmarked_iv);
			ImageView rowVisited = (ImageView) convertView.findViewById(R.id.row_visited_iv);
			TextView rowSubhead = (TextView) convertView.findViewById(R.id.row_subhead_tv);
			TextView rowSecondSubhead = (TextView) convertView.findViewById(R.id.row_second_subhead_tv);
			TextView rowFilesize = (TextView) convertView.findViewById(R.id.row_filesize_tv);
			TextView rowTimestamp = (TextView) convertView.findViewById(R.id.row_timestamp_tv);
			TextView rowContinuable = (TextView) convertView.findViewById(R.id.continuable);
			TextView rowExtra = (TextView) convertView.findViewById(R.id.row_extra_tv);
			
			ImageView badge1 = (ImageView) convertView.findViewById(R.id.badge1);
			ImageView badge2 = (ImageView) convertView.findViewById(R.id.badge2);
			RelativeLayout badgeHolder = (RelativeLayout) convertView.findViewById(R.id.badgeHolder);
			
			row = new RowViewHolder(
					rowPretitle, rowTitle, rowIcon, rowBookmarked, rowVisited,
					rowSubhead, rowSecondSubhead, rowFilesize,
					rowTimestamp, rowContinuable, rowExtra,
					badge1, badge2, badgeHolder);
			// The tag pairs the holder with the group position so the reuse check above can tell
			// which group's layout this view came from.
			convertView.setTag(new ChildRowTag(row, groupPosition));
		}
		
		// Specifying additional padding on the row so we can see something between rows
		convertView.setPadding(0, 10, 0, 10);

		// The type code picks the child's class and its listable: 1 PresentationData, 2
		// PresenterData, 3 PosterData, 4 PosterSpeaker, 5 BoothData, 6 AppUser, 7 AttendeeData.
		// Any other code leaves item null and the view is returned without bindRow.
		int ContentSectionHeaderType = ((ContentSectionHeader)this.getGroup(groupPosition)).getType();
		// The header's display mode is passed as dayID to whichever listable is built.
		int dayID = ((ContentSectionHeader)this.getGroup(groupPosition)).getDisplayMode();
		ListableItem item = null;

		if (ContentSectionHeaderType == 1) {
			PresentationData data = (PresentationData) this.getChild(groupPosition, childPosition);
			item = new PresentationListable(data, conference, dayID);
		}
		else if (ContentSectionHeaderType == 2) {
			PresenterData data = (PresenterData) this.getChild(groupPosition, childPosition);
			item = new PresenterListable(data, conference, dayID);
		}
		else if (ContentSectionHeaderType == 5) {
			// Booth rows drop the 10-pixel top and bottom padding set just above; because padding
			// is set again on every bind, a recycled row regains it for other types.
			convertView.setPadding(0, 0, 0, 0);
			BoothData data = (BoothData) this.getChild(groupPosition, childPosition);
			item = new BoothListable(data, conference, dayID);
		}
		else if (ContentSectionHeaderType == 3) {
			PosterData data = (PosterData) this.getChild(groupPosition, childPosition);
			item = new PosterListItem(data, conference, dayID);
		}
		else if (ContentSectionHeaderType == 4) {
			PosterSpeaker data = (PosterSpeaker) this.getChild(groupPosition, childPosition);
			item = new SpeakerListable(data, conference, dayID);
		}
		else if (ContentSectionHeaderType == 6) {
			AppUser data = (AppUser) this.getChild(groupPosition, childPosition);
			item = new AppUserListable(data, conference, dayID);
		}
		else if (ContentSectionHeaderType == 7) {
			AttendeeData data = (AttendeeData) this.getChild(groupPosition, childPosition);
			item = new AttendeeListable(data, conference, dayID);
		}
		
		if (item != null) {
			bindRow(item, row);
		}
		
		return convertView;
	}
	
    /**
     * Sets each cached view from the listable's has/is flags and getters; null checks appear only
     * where a view is hidden, since the layout inflated for a group may lack some views.
     */
    private void bindRow(ListableItem listable, RowViewHolder row) {
        ImageView icon = row.icon;
        TextView preTitle = row.preTitle;
        TextView title = row.title;
        ImageView bookmarkedIV = row.bookmarked;
        ImageView visitedIV = row.visited;
        TextView subhead = row.subhead;
        TextView secondSubhead = row.secondSubhead;
        TextView fileSize = row.fileSize;
        TextView timestamp = row.timestamp;
        TextView continuable = row.continuable;
        RelativeLayout badgeHolder = row.badgeHolder;
        ImageView badge1 = row.badge1;
        ImageView badge2 = row.badge2;

        // Title and pre-title are parsed as HTML, so markup in the data is rendered, not shown as
        // text.
        title.setText(Html.fromHtml(listable.getTitle()));
        
        // show preTitle if necessary
        if (listable.hasPreTitle()) {
        	preTitle.setVisibility(View.VISIBLE);
        	// The pre-title is wrapped in parentheses, so 2B is shown as (2B).
        	preTitle.setText(Html.fromHtml("("+ listable.getPreTitle() +")"));
        } else {
        	if (preTitle != null) { preTitle.setVisibility(View.GONE); }
        }
        
        // show bookmarked icon if necessary
        if (listable.hasBookmark()) {
        	bookmarkedIV.setOnClickListener(new RowIconClickListener(this, listable));
            if (listable.isBookmarked()) {
            	imageLoader.displayImage(bookmarkedIV, "drawable://" + R.drawable.gemiconstaryellow);
            } else {
            	imageLoader.displayImage(bookmarkedIV, "drawable://" + R.drawable.gemiconstargray);
            }
        }
        
        // show visited icon if necessary
        if (listable.hasVisited()) {
        	// The visited mark's click goes to RowBookmarkClickListener, with a green or gray
        	// image chosen by isVisited.
        	visitedIV.setOnClickListener(new RowBookmarkClickListener(this, listable));
            if (listable.isVisited()) {
            	imageLoader.displayImage(visitedIV, "drawable://" + R.drawable.visitedgreen);
            } else {
            	imageLoader.displayImage(visitedIV, "drawable://" + R.drawable.visitedgray);
            }
        }
        
        // show badges if available, otherwise the icon if necessary
        if (listable.hasBadges()) {
            ((RelativeLayout.LayoutParams)title.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, badgeHolder.getId());
            
        	// With badges the icon is hidden and the title is laid out to the left of the badge
        	// holder.
        	icon.setVisibility(View.GONE);
        	
            badge1.setImageBitmap(null);
            badge1.setImageDrawable(null);
                        
            // Clearing each badge and cancelling its pending load stops a recycled row from
            // showing a previous child's badge or receiving a late result for it.
            imageLoader.cancelDisplayTask(badge1);
            
            badge2.setImageBitmap(null);
            badge2.setImageDrawable(null);
            imageLoader.cancelDisplayTask(badge2);
            
            // Each badge shows only when its URL is non-empty, so a row may show one, both or
            // neither.
            if (StringUtils.isNotEmpty(listable.getBadge1Url())) {
            	badge1.setVisibility(View.VISIBLE);
            	imageLoader.displayImage(badge1, listable.getBadge1Url(), imageOptions, new ProgressBarImageListener());
            } else {
            	badge1.setVisibility(View.GONE);
            }
            
            if (StringUtils.isNotEmpty(listable.getBadge2Url())) {
            	badge2.setVisibility(View.VISIBLE);
            	imageLoader.displayImage(badge2, listable.getBadge2Url(), imageOptions, new ProgressBarImageListener());
            } else {
            	badge2.setVisibility(View.GONE);
            }
        	
        } else if (listable.hasIcon()) {
            icon.setImageBitmap(null);
            icon.setImageDrawable(null);
            imageLoader.cancelDisplayTask(icon);
            // The listable decides the icon's visibility; after the same clearing and cancelling
            // as the badges, the load below starts whatever that visibility is.
            icon.setVisibility(listable.getIconVisibility());

            imageLoader.displayImage(icon, listable.getIconUrl(), imageOptions, new ProgressBarImageListener());
        } else {
        	if (icon != null) { icon.setVisibility(View.GONE); }	
        }
        
        // show second subhead if necessary
        if (listable.hasSecondSubhead()) {
        	String value = listable.getSecondSubhead();
        	// INVISIBLE keeps the view's space, unlike GONE, so the row keeps its shape when the
        	// second subhead, file size or subhead is absent.
        	TextViewUtils.setTextOrHide(secondSubhead, value, value, View.INVISIBLE);
        } else if (secondSubhead != null) { secondSubhead.setVisibility(View.INVISIBLE); }
        
        // show filesize if necessary  
        if (listable.hasFileSize()) {
        	String value = listable.getFileSize();
        	TextViewUtils.setTextOrHide(fileSize, value, value, View.INVISIBLE);
        } else if (fileSize != null) { fileSize.setVisibility(View.INVISIBLE); }
        
        // show subhead if necessary
        if (listable.hasSubhead()) {
        	CharSequence value = listable.getSubhead();
        	// The subhead is a CharSequence; its string form and the original value are passed
        	// separately.
        	TextViewUtils.setTextOrHide(subhead, value.toString(), value, View.INVISIBLE);
        } else if (subhead != null) { subhead.setVisibility(View.INVISIBLE); }
        
        // Timestamps are hidden for every row in this list.
        if (timestamp != null) { timestamp.setVisibility(View.GONE); }

        // show continuable text if necessary
        if (listable.isContinuable()) { 
        	continuable.setVisibility(View.VISIBLE);
        } else {
        	if (continuable != null) { continuable.setVisibility(View.GONE); }
        }
    }
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child is selectable, so taps reach the list's child click listener.
		return true;
	}
}
