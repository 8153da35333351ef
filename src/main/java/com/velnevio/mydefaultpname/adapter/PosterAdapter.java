/*
 * Shows a list of PosterData rows using a fixed poster row layout. The constructor copies the
 * given posters and stores the display flags. getView inflates a row only when none is recycled,
 * keeps its child views in a PosterHolder tag, and then binds the thumbnail, bookmark star, poster
 * number, title and audio marker for the poster at that position. The ImageLoader passed in loads
 * both the thumbnails and the star drawables, and a row's earlier load is cancelled before each
 * bind. getItem and getCount read the copied list, not ArrayAdapter's storage.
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
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.listeners.ProgressBarImageListener;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterManager;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.graphics.TextViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * An flexible adapter to display a list of posters.
 *
 */
public final class PosterAdapter extends ArrayAdapter {
	
    //The list of posters that will be displayed in this array
    List<PosterData> posters = null;
    
    //Image loader
    ImageLoader imageLoader = null;
    
    //Poster manager
    PosterManager posterSet = null;
    
    //Show a divider
    boolean showDivider = false;
    
    //Display the thumbnails?
    boolean showIcons = false;
    
    //Show the bookmarks?
    boolean showBookmarks = false;
    
    /**
     * Shared by every instance for thumbnail loads: it caches in memory and on disk and resets the
     * view before each load.
     */
    protected static DisplayOptions displayOptions = new DisplayOptionsBuilder().cacheInMemory().cacheOnDisk(true).resetViewBeforeLoading().build();
    
    protected Conference conference = null;
    
    @Override
    public final Object getItem(final int position) {
        // Reads the adapter's own copy, because the superclass was built without items.
        return posters.get(position);
    }    
    
    /**
     * Constructor for the adapter that takes a list of posters
     *
     */
    public PosterAdapter(final Context context, final List<PosterData> posterObjects, final PosterManager set, final ImageLoader loader, 
    		final boolean showBookmarks, final boolean showIcons, final boolean showDivider, final boolean showThumbs, final Conference conf) {
        // Only the context and layout go to ArrayAdapter, so its internal list stays empty and
        // getItem and getCount are overridden.
        super (context, R.layout.speakers_poster_list);
        
        this.layoutId = R.layout.speakers_poster_list;
        this.imageLoader = loader;
        // The copy keeps later changes to the caller's list from altering these rows; the
        // PosterData objects themselves are shared.
        this.posters = new ArrayList<PosterData>(posterObjects);
        this.posterSet = set;
        this.showBookmarks = showBookmarks;
        this.showDivider = showDivider;
        this.showIcons = showIcons;
        this.thumbnailsEnabled = showThumbs;
        // Account, app and config objects are fetched once here from the application rather than
        // on every row.
        this.accountDetails = EventScribeApplication.getAccountDetails();
        this.appInfo = EventScribeApplication.getAppInfo();
        this.configInfo = EventScribeApplication.getConfigInfo();
        this.conference = conf;
    }
    
    
	AccountDetails accountDetails = null;
    
    AppInfo appInfo = null;
    
    ConfigInfo configInfo = null;
    
    // Set this to false if we don't want to worry about retrieving the thumbnails 
    boolean thumbnailsEnabled = false;
    
    /**
     * Caches a row's child views so findViewById runs only when the row is first inflated.
     */
    class PosterHolder {
    	
    	TextView title;
    	ImageView icon;
    	ImageView bookmark;
    	TextView subhead;
    	TextView number;
    	TextView audio;
    }
    
    int layoutId = 0;
    
    /**
     * Take the views from this row and render them out
     */
    public final View getView(final int position, View convertView, final ViewGroup parent) {
           	
    	ImageView icon;
		TextView title;
		ImageView bookmark;
		TextView subhead;
		TextView number;
		TextView audio;

    	if (convertView == null) {
    		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        convertView = inflater.inflate(layoutId, parent, false);
	        icon = (ImageView)convertView.findViewById(R.id.list_icon);
	        title = (TextView)convertView.findViewById(R.id.list_content);
	        bookmark = (ImageView)convertView.findViewById(R.id.bookmarked);
	        subhead = (TextView) convertView.findViewById(R.id.list_subhead);
	        number = (TextView) convertView.findViewById(R.id.posterNumberTV);
	        
			// These hide the star and icon once, at inflation. Later binds set visibility again,
			// because a recycled row keeps whatever the last bind left.
			if(!this.showBookmarks) {
				bookmark.setVisibility(View.GONE);
			}
			
			if(!this.showIcons) {
				icon.setVisibility(View.GONE);
			}
			audio = (TextView) convertView.findViewById(R.id.hasAudioTV);
	         
	        //Get child objects for reference later
			PosterHolder holder = new PosterHolder();
			holder.title = title;
			holder.icon = icon;
			holder.bookmark = bookmark;
			holder.subhead = subhead;
			holder.number = number;
			holder.audio = audio;
	        
            //save reference to child objects
    		convertView.setTag(holder);
    	} else {
    		// Relies on every recycled view having been inflated above with a PosterHolder tag.
    		PosterHolder holder = (PosterHolder) convertView.getTag(); 
			icon = holder.icon;
			title = holder.title;
			bookmark = holder.bookmark;
			number = holder.number;
			audio = holder.audio;
    	}
    	
        final PosterData cursor = this.posters.get(position);
        
        //Just in case
        icon.setImageBitmap(null);
        icon.setImageDrawable(null);
        // Cancelling first keeps a load started for the previous poster from finishing into this
        // reused icon.
        this.imageLoader.cancelDisplayTask(icon);
        
        //Display the icon? 
        if(this.thumbnailsEnabled && cursor.bmpExists())  {
        	// The thumbnail size string comes from resources, so it can differ by device
        	// configuration. With thumbnails off or no bitmap, the icon is GONE and takes no
        	// space.
        	icon.setVisibility(View.INVISIBLE);
			this.imageLoader.displayImage(icon,
					cursor.getThumbnailURL(getContext().getResources().getString(R.string.thumbnail_poster_size)), displayOptions, new ProgressBarImageListener());
        } else {
        	
        	icon.setVisibility(View.GONE);
		}
        
        
        //If bookmarks are enabled, bookmark everything.
        if(this.showBookmarks) {
            // A new listener on each bind ties the star to this row's poster, not to the one a
            // recycled row showed before.
            bookmark.setOnClickListener(new PosterBookmarkListener(this, cursor));
            
            // The bookmark state is stored as a string and read through StringUtils.isTrue.
            if(StringUtils.isTrue(cursor.getBookmarked())) {
                this.imageLoader.displayImage(bookmark, "drawable://" + R.drawable.gemiconstaryellow);
            } else {
                this.imageLoader.displayImage(bookmark, "drawable://" + R.drawable.gemiconstargray);
            }
        } else {
            bookmark.setVisibility(View.GONE);
        }
        
        // The raw number is passed together with its HTML-parsed form to
        // TextViewUtils.setTextOrHide.
        TextViewUtils.setTextOrHide(number, cursor.getPosterNumber(), Html.fromHtml(cursor.getPosterNumber()));
        
        // On configurations where R.bool.islarge is true, the title is wrapped in bold tags before
        // HTML parsing.
        if(getContext().getResources().getBoolean(R.bool.islarge)){
        	title.setText(Html.fromHtml("<b>"+cursor.getPosterTitle()+"</b>"));
        } else {
        	title.setText(Html.fromHtml(cursor.getPosterTitle()));
        }
        
        if(cursor.hasAudio()){
        	audio.setVisibility(View.VISIBLE);
        }else{
        	audio.setVisibility(View.INVISIBLE);
        }
        
        return convertView;
    }
    
    /**
     * Get the count of items in this list
     */
    public final int getCount() {
    	// Returns 0 when posters is null, so the list sees an empty adapter.
    	return this.posters != null ? this.posters.size() : 0;
    }
}
