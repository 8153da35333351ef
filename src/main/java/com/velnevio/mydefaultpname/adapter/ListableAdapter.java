/*
 * Binds a list of Listable items to list rows. getView inflates the row layout only when no view
 * is recycled and keeps the child views in a ListableHolder tag. It then fills each child from the
 * item at that position: the HTML title, a bookmark star with its click listener, an optional
 * remote icon, the timestamp, file size, subhead and a continue marker. One ImageLoader from
 * ImageLoaderFactory loads both the star drawables and the icons, and a recycled icon's pending
 * load is cancelled before a new one starts. Whether a row can be clicked comes from each item's
 * isClickable.
 */
package com.velnevio.mydefaultpname.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.listeners.ProgressBarImageListener;
import com.velnevio.mydefaultpname.listable.Listable;
import com.velnevio.mydefaultpname.utils.graphics.TextViewUtils;

import java.util.List;

public final class ListableAdapter extends ArrayAdapter {
    
    protected static DisplayOptions displayOptions = new DisplayOptionsBuilder().cacheInMemory().cacheOnDisk(true).resetViewBeforeLoading().considerExifParams().build();

    /**
     * Backing list read by getCount, getItem and getView. It is the caller's list itself, not a
     * copy, so its size and order at bind time decide which rows show.
     */
    List items = null;
    
    LayoutInflater inflater;
    
    ImageLoader imageLoader = null;
    
    int rowLayout;
    
    /**
     * When false, isEnabled returns false for every row whatever the item says.
     */
    private boolean enabled = true; //Can the row be clicked?
    
    boolean showBookmarks = false;
    
    /**
     * Style code passed to the item's getTitle, hasSubhead and getSubhead, so the same item can
     * render differently in different adapters.
     */
    int titleStyle;
    
    protected DisplayOptions imageOptions = null;
    
    /**
     * Returns the item from items rather than from ArrayAdapter's own storage, because the
     * superclass is built without the list and holds no items.
     */
    public final Object getItem(int position) {
        return this.getListable(position);
    }
    
    /**
     * The list goes only into items and the superclass receives just the row layout, which is why
     * getCount and getItem are overridden.
     */
    public ListableAdapter (Context context, int rowLayout, List speakers, int titleStyle, DisplayOptions displayOptions2) {
        
        super(context, rowLayout);
        this.items = speakers;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        this.rowLayout = rowLayout;
        this.imageLoader = ImageLoaderFactory.create(0);

        this.titleStyle = titleStyle;
        this.imageOptions = displayOptions2;
        
    }
    
    /**
     * A row is clickable only when both the adapter flag and the item's isClickable are true.
     */
    public final boolean isEnabled(int position) {
        
        //return the disabled setting if the row should be disabled, otherwise...
        
        if(this.enabled) {
            return this.getListable(position).isClickable();
        }
        
        return false;
    }
    
    
    /**
     * Recycled rows keep the visibility and listeners of the item they showed before, so each
     * field below sets its visibility in both the present and the absent case.
     */
    public final View getView(int position, View convertView, ViewGroup parent) {
        
        Listable listable = (Listable) items.get(position);
        
        ImageView icon;
        TextView title;
        ImageView bookmark;
        TextView subhead;
        TextView filesize;
        TextView timestamp; 
        TextView continuable;
        
        if(convertView == null) {
            //Let's set up the view.
            
            //Inflate the base view. The first parameter specifies the layout of the row, the second is its
            //parent ViewGroup, and it is false as this ListView handles that logic for us 
            convertView = inflater.inflate(rowLayout, parent, false);
            
            icon = (ImageView) convertView.findViewById(R.id.row_icon_iv);
            title = (TextView) convertView.findViewById(R.id.row_title_tv);
            bookmark = (ImageView) convertView.findViewById(R.id.row_bookmarked_iv);
            subhead = (TextView) convertView.findViewById(R.id.row_subhead_tv);
            TextView secondSubhead = (TextView) convertView.findViewById(R.id.row_second_subhead_tv);
            filesize = (TextView) convertView.findViewById(R.id.row_filesize_tv);
            timestamp = (TextView) convertView.findViewById(R.id.row_timestamp_tv);
            continuable = (TextView) convertView.findViewById(R.id.continuable);
            
            //Get child objects for reference later
            ListableHolder holder = new ListableHolder(title, icon, bookmark, subhead, secondSubhead, filesize, timestamp, continuable);
            
            //save reference to child objects
            convertView.setTag(holder);
            
        } else {
            // The tag was set when this row was inflated, so the cast relies on every convertView
            // having come from this adapter's rowLayout.
            ListableHolder holder = (ListableHolder) convertView.getTag(); 
            icon = holder.icon;
            title = holder.title;
            bookmark = holder.bookmark;
            subhead = holder.subhead;
            timestamp = holder.timestamp;
            filesize = holder.filesize;
            continuable = holder.continuable;
        }
        
        // The title is parsed as HTML, so tags in the item's title text render as formatting.
        title.setText(Html.fromHtml(listable.getTitle(titleStyle)));
        
        if(listable.hasBookmark()) {
            bookmark.setVisibility(View.VISIBLE);
            // A new listener on each bind ties the star to the current item; otherwise a recycled
            // row would act on the item it showed before.
            bookmark.setOnClickListener(new BookmarkClickListener(this, listable));
            if(listable.isBookmarked()) {
                this.imageLoader.displayImage(bookmark, "drawable://" + R.drawable.gemiconstaryellow);
            } else {
                this.imageLoader.displayImage(bookmark, "drawable://" + R.drawable.gemiconstargray);
            }
            
        } else {
            // INVISIBLE rather than GONE keeps the star's space in the layout.
            bookmark.setVisibility(View.INVISIBLE);
            
        }
        
        icon.setVisibility(listable.getIconVisibility());

        // Clears the old image and cancels any pending load before hiding the icon, so a slow load
        // started for a previous item cannot land in this reused row.
        if(icon != null) {
            icon.setImageBitmap(null);
            icon.setImageDrawable(null);
            this.imageLoader.cancelDisplayTask(icon);
            icon.setVisibility(View.INVISIBLE);
        }

        
        if(listable.hasIcon()) {
            // Starts the load with the constructor's imageOptions and a ProgressBarImageListener.
            this.imageLoader.displayImage(icon, listable.getIconURL(), this.imageOptions, new ProgressBarImageListener());
        }
        
        // For the timestamp, file size and subhead, the item's has-check decides first. The null
        // checks in the else branches allow row layouts that lack these views.
        if(listable.hasTimestamp()) {
            String timestampString = listable.getTimestamp();
            TextViewUtils.setTextOrHide(timestamp, timestampString, timestampString, View.INVISIBLE);
        } else if(timestamp != null) {
            timestamp.setVisibility(View.INVISIBLE);
        }
        
        if(listable.hasFilesize()) {
            String filesizeString = listable.getFilesize();
            TextViewUtils.setTextOrHide(filesize, filesizeString, filesizeString, View.INVISIBLE);
        } else if(filesize != null) {
            filesize.setVisibility(View.INVISIBLE);
        }
        
        if(listable.hasSubhead(titleStyle)) {
            String subheadString = listable.getSubhead(titleStyle);
            TextViewUtils.setTextOrHide(subhead, subheadString, subheadString, View.INVISIBLE);
        } else if(subhead != null) {
            subhead.setVisibility(View.INVISIBLE);
        }
        
        // GONE here, unlike the INVISIBLE fields above, frees the marker's space when the item is
        // not continuable.
        if(listable.continuable()) {
            continuable.setVisibility(View.VISIBLE);
        } else {
            if(continuable != null) {
                continuable.setVisibility(View.GONE);
            }
        }
        
                
        //return the completed view to render on screen
        return convertView;
    }
    
    public final int getCount() {
        return this.items.size();
    }
    
    public final int getViewTypeCount() {
        return 2;
    }
    
    /**
     * Casts on every access because items is a raw List, so an element that is not a Listable
     * fails here with ClassCastException.
     */
    private Listable getListable(int position) {
        return (Listable)items.get(position);
    }
    
}
