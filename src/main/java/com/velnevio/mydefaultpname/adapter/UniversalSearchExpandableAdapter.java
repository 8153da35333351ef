/*
 * Expandable list for search results across content types: each group is a ContentSectionHeader,
 * and its children are the list mapped to it in childMap. Group rows show the header label with
 * its child count. Child rows are inflated from the header's own layout; the header's type code
 * then picks which Listable wrapper to build around the raw child object, and bindRow fills the
 * row from that wrapper. The wrapper decides which parts of the row are shown, such as the
 * pretitle, bookmark, visited mark, badges or icon, timestamp, size, subheads and extra. Icon and
 * badge images go through the shared ImageLoader with the supplied display options.
 */
package com.velnevio.mydefaultpname.adapter;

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
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.velnevio.mydefaultpname.whoswho.WhoListable;

import java.util.HashMap;
import java.util.List;

/**
 * UniversalSearchExpandableAdapter provides the flexibility to display in
 * a single list all the content from any of the installed modules on the device
 * and displayed them in an organized manner on an expandable list.
 *
 */
public final class UniversalSearchExpandableAdapter extends BaseExpandableListAdapter {
	
	/** The parent list of sections. */
	private List<ContentSectionHeader> groups;
	
	/**
	 * Used for the bookmark and visited images as well as for icon and badge downloads.
	 */
	ImageLoader imageLoader = null;
	private DisplayOptions imageOptions = null;

	/** The individual pieces of content that go beneath each section. */
	private HashMap<ContentSectionHeader,List> childMap;
	
	/** The conference that the sessions are being called from. */
	private Conference conference = null;

    /**
     * Used for inflation in both row builders.
     */
    private Context context;


    /**
	 * Instantiates a new universal search expandable adapter.
	 *
	 * @param context the context
	 * @param groups the groups
	 * @param childMap the child map
	 * @param imageLoader the image loader
	 * @param conference the conference
	 * @param imageOptions the image options
	 */
	public UniversalSearchExpandableAdapter(Context context,
			List<ContentSectionHeader> groups, HashMap<ContentSectionHeader, List> childMap,
			ImageLoader imageLoader,
			Conference conference,
			DisplayOptions imageOptions) {
        super();

        this.context = context;
		// Stored by reference, so later changes the caller makes to the list or map change what
		// the adapter reports.
		this.groups = groups;
		this.childMap = childMap;
		
		this.imageLoader = imageLoader;
		
		this.conference = conference;
		this.imageOptions = imageOptions;
	}

   	
   	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A header with no entry in childMap counts as zero children rather than failing; for
		// example, such a header renders as "Label (0)".
		return childMap.get(groups.get(groupPosition)) != null ? childMap.get(groups.get(groupPosition)).size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Relies on childPosition being below getChildrenCount; a header without a list in
		// childMap would throw here.
		return childMap.get(groups.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids repeat across groups, because only the child position is returned.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// False because ids are plain positions that change when the data changes.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		String headerTitle = ((ContentSectionHeader) getGroup(groupPosition)).getLabel();
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated without a parent, so layout params from the XML root are not applied.
			convertView = infalInflater.inflate(R.layout.universal_search_row_title, null);
		}
		
		TextView lblListHeader = (TextView) convertView
				.findViewById(R.id.lblListHeader);
		lblListHeader.setTypeface(null, Typeface.BOLD);
		
		// For example, a header labelled "Posters" with 12 children reads "Posters (12)".
		lblListHeader.setText(headerTitle + " (" + getChildrenCount(groupPosition) + ")");
		
		return convertView;
	}

    @Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        //We cache a holder of relevant views in the Tag
        ListableItem listableItem;
        RowViewHolder holder;

        // The tag's group position stands in for the layout identity, because each header may
        // supply a different layout through getLayoutId. A view from another group is therefore
        // discarded and reinflated.
        if ((convertView != null) && (convertView.getTag() != null && ((ChildRowTag) convertView.getTag()).groupPosition != groupPosition)) {
            //The old view is from a different group -- the layout could be wrong.
            convertView = null;
        }

        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated against the parent without attaching, so the layout's own params are kept.
            convertView = inflater.inflate(((ContentSectionHeader) getGroup(groupPosition)).getLayoutId(), parent, false);
            // Initialize a holder to store the relevant views
            // so they can be initialized in the view-row paradigm

            ImageView icon = (ImageView) convertView.findViewById(R.id.row_icon_iv);
            // Layouts differ between groups, so any of these lookups returns null when a layout
            // lacks that id, and the holder stores those nulls as found.
            TextView preTitle = (TextView) convertView.findViewById(R.id.row_pretitle_tv);
            TextView title = (TextView) convertView.findViewById(R.id.row_title_tv);
            ImageView bookmarked = (ImageView) convertView.findViewById(R.id.row_bookmarked_iv);
            ImageView visited = (ImageView) convertView.findViewById(R.id.row_visited_iv);
            TextView subhead = (TextView) convertView.findViewById(R.id.row_subhead_tv);
            TextView secondSubhead = (TextView) convertView.findViewById(R.id.row_second_subhead_tv);
            TextView fileSize = (TextView) convertView.findViewById(R.id.row_filesize_tv);
            TextView timestamp = (TextView) convertView.findViewById(R.id.row_timestamp_tv);
            TextView continuable = (TextView) convertView.findViewById(R.id.continuable);
            TextView extra = (TextView) convertView.findViewById(R.id.row_extra_tv);
            ImageView badge1 = (ImageView) convertView.findViewById(R.id.badge1);
            ImageView badge2 = (ImageView) convertView.findViewById(R.id.badge2);
            RelativeLayout badgeHolder = (RelativeLayout) convertView.findViewById(R.id.badgeHolder);
            holder = new RowViewHolder(preTitle, title, icon, bookmarked,
                    visited, subhead, secondSubhead, fileSize,
                    timestamp, continuable, extra, badge1, badge2, badgeHolder);

            //Each View is associated with a holder and a groupPosition
            convertView.setTag(new ChildRowTag(holder, groupPosition));
        } else {
            //We get the holder out of the child
            holder = ((ChildRowTag) convertView.getTag()).holder;
        }

        // Padding is in pixels, 10 above and below each child; type 5 rows reset it to 0 just
        // after.
        int padding = 10;
        convertView.setPadding(0, padding, 0, padding);

        // The header's type code picks the data class of every child in the group and its Listable
        // wrapper, and displayMode is passed through to that wrapper. A type outside 1 to 8 binds
        // nothing, so the row keeps whatever content it was inflated with or last bound to.
        int type = ((ContentSectionHeader) getGroup(groupPosition)).getType();
        int displayMode = ((ContentSectionHeader) getGroup(groupPosition)).getDisplayMode();

        // The group type selects the kind of content each child holds
        if(type == 1){

			// Each cast assumes childMap holds the class matching the header type; a mismatch
			// throws ClassCastException.
			PresentationData pd = (PresentationData) getChild(groupPosition, childPosition);
			listableItem = new PresentationListable(pd, conference, displayMode);
			bindRow(listableItem, holder);

        } else if( type == 2){

			PresenterData presenterData = (PresenterData) getChild(groupPosition, childPosition);
			listableItem = new PresenterListable(presenterData, conference, displayMode);
			bindRow(listableItem, holder);

        } else if (type == 5){
            //This is exceptional
            padding = 0;
            convertView.setPadding(0, padding, 0, padding);

			BoothData boothData = (BoothData) getChild(groupPosition, childPosition);
			listableItem = new BoothListable(boothData, conference, displayMode);
			bindRow(listableItem, holder);

		} else if (type == 3){

			PosterData posterData = (PosterData) getChild(groupPosition, childPosition);
			listableItem = new PosterListItem(posterData, conference, displayMode);
			bindRow(listableItem, holder);

		} else if(type == 4){

			PosterSpeaker speakerData = (PosterSpeaker) getChild(groupPosition, childPosition);
			listableItem = new SpeakerListable(speakerData, conference, displayMode);
			bindRow(listableItem, holder);

		} else if(type == 6){

            AppUser appUser = (AppUser) getChild(groupPosition, childPosition);
            listableItem = new AppUserListable(appUser, conference, displayMode);
            bindRow(listableItem, holder);

        } else if(type == 7){

            AttendeeData appUser = (AttendeeData) getChild(groupPosition, childPosition);
            listableItem = new AttendeeListable(appUser, conference, displayMode);
            bindRow(listableItem, holder);


        } else if(type == 8){
            WhoData whodata = (WhoData) getChild(groupPosition, childPosition);
            listableItem = new WhoListable(whodata, conference, displayMode);
            bindRow(listableItem, holder);
        }
        
        return convertView;
    }

	/*
	 * Some of the rows share a common layout,
	 * So we can set up most of our views each time
	 * we get a view
	 */
	private void bindRow(ListableItem li, RowViewHolder h) {

		//All rows get these components
        ImageView icon = h.icon;
        TextView preTitle = h.preTitle;
        TextView title = h.title;
        ImageView bookmarked = h.bookmarked;
        ImageView visited = h.visited;
        TextView subhead = h.subhead;
        TextView secondSubhead = h.secondSubhead;
        TextView timestamp = h.timestamp;
        TextView fileSize = h.fileSize;
        TextView continuable = h.continuable;
        TextView extra = h.extra;
        RelativeLayout badgeHolder = h.badgeHolder;
        ImageView badge1 = h.badge1;
        ImageView badge2 = h.badge2;

        // The title is parsed as HTML, so tags in it render as formatting rather than as text.
        title.setText(Html.fromHtml(li.getTitle()));
		
		//Not all rows get this component
		if(li.hasPreTitle()){
			// Shown and filled only when the item has one; this method does not change it
			// otherwise.
			preTitle.setVisibility(View.VISIBLE);
            preTitle.setText(li.getPreTitle());
		}

		//Not all rows get this component
		if(li.hasBookmark()){
            // Tapping the bookmark goes to a RowInfoClickListener built with this adapter and the
            // item.
            bookmarked.setOnClickListener(new RowInfoClickListener(this, li));
			
			if(li.isBookmarked()){
                imageLoader.displayImage(bookmarked, "drawable://" + R.drawable.gemiconstaryellow);
			} else {
                imageLoader.displayImage(bookmarked, "drawable://" + R.drawable.gemiconstargray);
			}
        } else {
			// INVISIBLE rather than GONE keeps the space the bookmark occupies.
			bookmarked.setVisibility(ImageView.INVISIBLE);
		}

		//Not all rows get this component
		if(li.hasVisited()){
            // The visited mark gets a RowActionClickListener, and green or gray shows the current
            // state.
            visited.setOnClickListener(new RowActionClickListener(this, li));
			
			if(li.isVisited()){
                imageLoader.displayImage(visited, "drawable://" + R.drawable.visitedgreen);
			} else {
                imageLoader.displayImage(visited, "drawable://" + R.drawable.visitedgray);
			}
		}
		
		// Badges replace the icon: the title is laid out to the left of the badge holder, and the
		// icon is hidden.
		if(li.hasBadges()){

            ((RelativeLayout.LayoutParams) title.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, badgeHolder.getId());
            icon.setVisibility(View.GONE);

            // Each badge is emptied and has cancelDisplayTask called on it before any new request,
            // so a recycled row does not keep the previous item's badge.
            badge1.setImageBitmap(null);
            badge1.setImageDrawable(null);
            imageLoader.cancelDisplayTask(badge1);

            badge2.setImageBitmap(null);
            badge2.setImageDrawable(null);
            imageLoader.cancelDisplayTask(badge2);

            // A missing or empty badge URL hides that badge; for example, with only badge 1 set,
            // badge 2 is GONE.
            if (StringUtils.isNotEmpty(li.getBadge1Url())) {
                imageLoader.displayImage(badge1, li.getBadge1Url(), imageOptions, new ProgressBarImageListener());
            } else {
                badge1.setVisibility(View.GONE);
            }
            if (StringUtils.isNotEmpty(li.getBadge2Url())) {
                imageLoader.displayImage(badge2, li.getBadge2Url(), imageOptions, new ProgressBarImageListener());
            } else {
                badge2.setVisibility(View.GONE);
            }
		} else {
			// The icon gets the same clearing as the badges before loading, and the item decides
			// the icon's visibility.
			if(li.hasIcon()){

                icon.setImageBitmap(null);
                icon.setImageDrawable(null);
                imageLoader.cancelDisplayTask(icon);
                icon.setVisibility(li.getIconVisibility());

                imageLoader.displayImage(icon, li.getIconUrl(), imageOptions, new ProgressBarImageListener());
			} else {
				// The null check covers layouts that have no row icon.
				if(icon != null) icon.setVisibility(View.GONE);
			}
		}
		
		//Not all rows get this component
		if(li.hasTimestamp()){
            // Timestamp, file size and subhead pass View.INVISIBLE as the last argument to
            // setTextOrHide, while the second subhead passes GONE.
            String time = li.getTimestamp();
            TextViewUtils.setTextOrHide(timestamp, time, time, View.INVISIBLE);
        }
		
		//Not all rows get this component
		if(li.hasFileSize()){
            String size = li.getFileSize();
            TextViewUtils.setTextOrHide(fileSize, size, size, View.INVISIBLE);
        }

		//Not all rows get this component
		if(li.hasSubhead()){
            CharSequence sub = li.getSubhead();
            // The subhead is a CharSequence: its plain string goes in as the second argument, and
            // the original sequence, with any styling, as the third.
            TextViewUtils.setTextOrHide(subhead, sub.toString(), sub, View.INVISIBLE);
        }
		
		//Not all rows get this component
		if(li.hasSecondSubhead()){
            String sub2 = li.getSecondSubhead();
            TextViewUtils.setTextOrHide(secondSubhead, sub2, sub2, TextView.GONE);
        }

		//Not all rows get this component
		if(continuable != null) {
			// The continuable view is always hidden when the layout has one.
			continuable.setVisibility(View.GONE);
		}
		
		//Not all rows get this component
		if(li.hasExtra()){
			// Only the visibility changes here; this method sets no text on it.
			extra.setVisibility(View.VISIBLE);
        } else if(extra != null) {
			extra.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child row can be selected, so child click callbacks fire.
		return true;
	}
}
