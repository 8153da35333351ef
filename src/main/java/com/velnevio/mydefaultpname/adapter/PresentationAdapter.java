/*
 * Binds a PresentationList to list rows. A row whose presentation has no id is shown as a session
 * entry, and every other row as a presentation. getView reuses rows through a PresentationHolder
 * tag and cancels any pending icon load. It then sets the bookmark star, slide thumbnail and
 * formatted title, a subhead whose content depends on the row layout and the showAuthors flag, a
 * continue arrow for session rows and an audio marker. Items with a null title report view type 0,
 * and isEnabled combines that type, the selectable flag and the schedule code to decide which rows
 * accept clicks.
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
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.listeners.ProgressBarImageListener;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationList;
import com.velnevio.mydefaultpname.presentations.PresentationManager;
import com.velnevio.mydefaultpname.presentations.PresentationTitleNumberDisplay;
import com.velnevio.mydefaultpname.sessions.SessionNumberFormatter;
import com.velnevio.mydefaultpname.utils.StringUtils;

public final class PresentationAdapter extends ArrayAdapter {
	
    int layoutId;
    
    LayoutInflater inflater;
    
    PresentationManager presentationIndex = null;
    
    /**
     * Checked both at inflation and at each bind; rows without an id never show the star even when
     * this is true.
     */
    boolean showBookmarks = true;
    
    boolean showThumbnails = true;
    
    ImageLoader imageLoader = null;
    
    boolean showDetails = false;
    
    /**
     * When false, isEnabled returns false for every row.
     */
    private boolean selectable = true;
    
    boolean showAuthors = false;
    
	AccountDetails accountDetails = null;
    
    AppInfo appInfo = null;
    
    ConfigInfo configInfo = null;
    
    Conference conference = null;
    
    /**
     * The adapter's own item source. The superclass is built without items, so getCount, getItem
     * and getView all read this list.
     */
    private PresentationList presentations = null;
    
    private DisplayOptions imageOptions = null;
    
    /**
     * Formats the number and title for rows with an id; rows without one use sessionTitleFormatter
     * instead.
     */
    private PresentationTitleNumberDisplay titleNumberDisplay = null;
    
    private SessionNumberFormatter sessionTitleFormatter;

    public final Object getItem(int position) {
        return this.getPresentation(position);
    }
    
    /**
     * Stores the flags and helpers and fetches the account, app and config objects once from the
     * application. rowLayout also decides the subhead style in getView.
     */
    public PresentationAdapter (Context context, int rowLayout, PresentationList presentations, 
    		PresentationManager index, ImageLoader imageLoader, boolean showBookmarks, 
    		boolean showThumbnails, boolean selectable, boolean showAuthors, PresentationTitleNumberDisplay titleNumberDisplay, Conference conf, DisplayOptions options, SessionNumberFormatter sessionTitleFormatter) {
        super(context, rowLayout);
        this.layoutId = rowLayout;
        this.imageOptions = options;
        this.showAuthors = showAuthors;
        this.presentationIndex = index;
        this.showBookmarks = showBookmarks;
        this.imageLoader = imageLoader;
        this.showThumbnails = showThumbnails;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.selectable = selectable;
        this.titleNumberDisplay  = titleNumberDisplay;
        
        this.accountDetails = EventScribeApplication.getAccountDetails();
        this.appInfo = EventScribeApplication.getAppInfo();
        this.configInfo = EventScribeApplication.getConfigInfo();
        this.conference = conf;
        
        this.presentations = presentations;
        this.sessionTitleFormatter = sessionTitleFormatter;
    }
    
    //Make it disabled for titles
    public final boolean isEnabled(int position) {
        //return disabled if this is a title, or if its schedule code is "G"
        return this.selectable && getItemViewType(position) != 0
                && !"G".equals(this.getPresentation(position).getScheduleCode());
    }
    
    /**
     * Each bind sets visibility for the star, thumbnail, subhead, arrow and audio marker afresh,
     * because a recycled row keeps the state of the item it showed last.
     */
    public final View getView(final int position, View convertView, ViewGroup parent) {
            
        ImageView icon;
        TextView title;
        ImageView bookmark;
        TextView subhead;
        ImageView continuable;
        TextView hasAudio;
        
        // When this item's id is null, it is treated as a session row throughout the method.
        final Presentation cursor = this.presentations.get(position);
        
        if(convertView == null) {
            //Let's set up the view.
            convertView = this.inflater.inflate(this.layoutId, parent, false);
            icon = (ImageView)convertView.findViewById(R.id.list_icon);
            title = (TextView)convertView.findViewById(R.id.list_content);
            bookmark = (ImageView)convertView.findViewById(R.id.bookmarked);
            subhead = (TextView) convertView.findViewById(R.id.list_subhead);
            continuable = (ImageView) convertView.findViewById(R.id.continuable);
            
            if(!this.showBookmarks) {
                bookmark.setVisibility(View.GONE);
            }
            
            if(!this.showThumbnails) {
                icon.setVisibility(View.GONE);
            }
            
            hasAudio = (TextView) convertView.findViewById(R.id.has_audio);

            //Get child objects for reference later
            PresentationHolder holder = new PresentationHolder(title, icon, bookmark, subhead, continuable, position, hasAudio);
            
            //save reference to child objects
            convertView.setTag(holder);
            
        } else {    // convertView != null
            PresentationHolder holder = (PresentationHolder) convertView.getTag(); 
            icon = holder.icon;
            title = holder.title;
            bookmark = holder.bookmark;
            subhead = holder.subhead;
            continuable = holder.continuable;
            // The holder's position is refreshed on reuse so that it names the item the row now
            // shows.
            holder.position = position;
            hasAudio = holder.hasAudio;
        }
        
        //Release any previously-loaded icon for this convertView.
        icon.setImageBitmap(null);
        icon.setImageDrawable(null);
        // Cancelling before new loads start keeps an earlier load from landing in this recycled
        // icon.
        imageLoader.cancelDisplayTask(icon);
        
        if(this.showBookmarks) {
        	// Only items with an id get a star and listener; a session row hides the star even
        	// with bookmarks on.
        	if(cursor.getId() != null){
        		bookmark.setVisibility(View.VISIBLE);
        		bookmark.setOnClickListener(new PresentationBookmarkListener(this, cursor));
        		if(cursor.isBookmarked()) {
        			this.imageLoader.displayImage(bookmark, "drawable://" + R.drawable.gemiconstaryellow);
        		} else {
        			this.imageLoader.displayImage(bookmark, "drawable://" + R.drawable.gemiconstargray);
        		}
        	} else {
        		bookmark.setVisibility(View.GONE);
        	}
        } else {
            bookmark.setVisibility(View.GONE);
        }

        // With thumbnails on, a missing id or zero slides hides the icon; otherwise it is
        // INVISIBLE while the load runs with a ProgressBarImageListener. With thumbnails off, the
        // icon keeps the GONE set at inflation unless the speakers layout branch below changes it.
        if(this.showThumbnails) {
            
            if(cursor.getId() == null) {
                icon.setVisibility(View.GONE);
            } else if(cursor.getSlidesCount(false) == 0) {
                icon.setVisibility(View.GONE);
            } else {
                icon.setVisibility(View.INVISIBLE);
                
                this.imageLoader.displayImage(icon, cursor.getThumbnailURL(), this.imageOptions,
                        new ProgressBarImageListener());
            }
        }
        

        // Session rows are formatted through sessionTitleFormatter and all other rows through
        // titleNumberDisplay; both results are parsed as HTML.
        if(cursor.getId() == null) {
        	title.setText(Html.fromHtml(sessionTitleFormatter.format(cursor.getNumber(), cursor.getTitle())));
        } else {
        	title.setText(Html.fromHtml(this.titleNumberDisplay.getDisplayedTitle(cursor.getNumber(), cursor.getTitle())));
        }

        // Style the subhead text
        if(layoutId ==  R.layout.speakers_presentation_list){
            // The speakers layout shows the display date, then start-end on a second line, then
            // "Room: " and the room on a third line when a room is present.
            subhead.setText(Html.fromHtml(cursor.getDisplayDate()+"<br/>"+cursor.getStartTime()+"-"+cursor.getEndTime()));
            
            if (StringUtils.isNotEmpty(cursor.getRoom())) {
                subhead.append(Html.fromHtml("<br/>Room: " + cursor.getRoom()));
            }
            
            // Multi-line display is turned on so the line breaks above are shown.
            subhead.setSingleLine(false);
            subhead.setVisibility(View.VISIBLE);
            
            // In this layout the icon's visibility follows bmpExists and replaces what the
            // thumbnail step set.
            if(!cursor.bmpExists()){
            	icon.setVisibility(View.GONE);
            } else {
            	icon.setVisibility(View.VISIBLE);
            }
        }
        else if(this.showAuthors){
            StringBuilder builder = new StringBuilder();
            
            if (StringUtils.isNotEmpty(cursor.getRoom())) {
                builder.append("Room ").append(cursor.getRoom());
            }
            
            //Append the authors, separated from the room if there is one.
            if (StringUtils.isNotEmpty(cursor.getAuthorsDisplay())) {
            
                if (StringUtils.isNotEmpty(cursor.getRoom())) {
                    builder.append(": ");
                }
                String authorlist = cursor.getAuthorsDisplay();
                
                // The author text is HTML-parsed before it is appended to the builder.
                builder.append(Html.fromHtml(authorlist));
                
            }
            
            if(builder.length() > 0) {
                subhead.setText(builder);
                subhead.setVisibility(View.VISIBLE);
            } else {
                subhead.setVisibility(View.GONE);
            }

        } else {
            subhead.setVisibility(View.GONE);
        }
        
        // Also style the continuable images
        if(cursor.getId() == null){
        	// This runs after the subhead step, so for session rows the arrow is shown and the
        	// subhead is made INVISIBLE whatever was set above.
        	continuable.setVisibility(View.VISIBLE);
        	this.imageLoader.displayImage(continuable, "drawable://" + R.drawable.continue_arrow);
        	subhead.setVisibility(View.INVISIBLE);
        }
        else if(continuable != null) {
            continuable.setVisibility(View.GONE);
        }
        // Also determine if audio files exist.
        if (hasAudio != null){
        	// The marker is shown when either variant of hasAudio is true; layouts without the
        	// marker skip this block.
        	if(cursor.hasAudio(true) || cursor.hasAudio(false)){
        		hasAudio.setVisibility(View.VISIBLE);
        	}
        	else{
        		hasAudio.setVisibility(View.GONE);
        	}
        }
        
        return convertView;
    }
    
    public final int getCount() {
        return this.presentations.size();
    }
    
    /**
     * Two types, matching getItemViewType's 0 and 1, so the list hands a recycled row back only to
     * a row of the same type.
     */
    public final int getViewTypeCount() {
        return 2;
    }
    
    /**
     * A null title gives type 0, which isEnabled treats as not clickable; every other item is type
     * 1.
     */
    public final int getItemViewType(int position) {
        return this.presentations.get(position).getTitle() == null ? 0 : 1;
    }
    
    private Presentation getPresentation(int position) {
        return this.presentations.get(position);
    }
    
}
