/*
 * Supplies the slide pages for a ViewPager, one page per slide of a presentation, with a
 * transparent overlay layer that annotations are drawn onto. Each page is built by inflating a
 * layout, loading the slide bitmap, and stacking it under an overlay bitmap from the activity. A
 * SlideViewHolder, registered in the activity's slideViews map under the 1-based slide number,
 * records the page. It holds the canvas, zoom attacher, notes and drawn segments. The adapter
 * shares that map, the current slide number and the slidesUpdated flag with SlideShowActivity.
 * destroyItem looks up the holder by the same slide number to notify it before the view is
 * removed.
 */
package com.velnevio.mydefaultpname;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.dataset.NotesData;
import com.velnevio.mydefaultpname.exceptions.SlideNotDownloadedException;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.slides.SlideViewHolder;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.slides.SlideSize;

import java.util.LinkedList;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Simple pager adapter for the pager view that allows the user to scroll
 * through the slides.
 */
public class SimplePagerAdapter extends
		android.support.v4.view.PagerAdapter
{

	private Presentation presentation = null;
	/**
	 * Built in the constructor with in-memory caching turned off and EXIF orientation honoured;
	 * passed to every slide bitmap load.
	 */
	DisplayOptions displayOptions = null;

	private LayoutInflater inflater;

	final SlideShowActivity activity;

	SimplePagerAdapter(SlideShowActivity activity,
			Presentation presentation) 
	{
		this.activity = activity;
		this.presentation = presentation;
		inflater = activity.getLayoutInflater();
		displayOptions = new DisplayOptionsBuilder().cacheInMemory(false)
			.considerExifParams().build();
	}
	
	@Override
	public final int getCount() 
	{
		// A presentation with no slides still reports one page, so the pager is never empty: 0
		// slides gives a count of 1 and position 0 (slide 1) is built.
		int slidesCount = presentation.getSlidesCount(activity.slidesUpdated);
		if(slidesCount == 0)
		{
			slidesCount = 1;
		}
		return slidesCount;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position)
	{
		return createSlideView(container, position);
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) 
	{
		
		// Pager positions are 0-based while slideViews is keyed by slide number, so position 3
		// maps to slide 4; the holder may be absent if that page failed to load.
		SlideViewHolder slideViewHolder = activity.slideViews.get(position + 1);
		if(slideViewHolder != null)
		{
			slideViewHolder.onHidden();
		}
		container.removeView((View) object);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) 
	{
		return view == object;
	}
	
	private View createSlideView(ViewGroup container, int pos)
	{
		
		// Pager position 0 is slide 1; this number keys slideViews, notes and coordinates
		// throughout.
		int slideNumber = pos + 1;

		View imageLayout = this.inflater.inflate(R.layout.slide_pager_image, container, false);
		
		ImageView imageView			= (ImageView) imageLayout.findViewById(R.id.pager_image);
				
		
		SlideViewHolder slideViewHolder = new SlideViewHolder();
		
		try
		{

			Bitmap bitMap =	activity.presentation.getSlideBitmap(slideNumber, activity.slidesUpdated, displayOptions);
			
			BitmapDrawable bd		= new BitmapDrawable(activity.getResources(), bitMap);	
			// The slide's pixel size selects the overlay bitmap from the activity, so the overlay
			// matches the slide's dimensions.
			SlideSize slideSize		= new SlideSize(bd.getBitmap().getWidth(), bd.getBitmap().getHeight());
			
			BitmapDrawable bdOverlay	= new BitmapDrawable(activity.getResources(), activity.getCachedBitmap(slideSize));
	
			// Layers draw in array order, so the overlay paints on top of the slide.
			LayerDrawable ld = new LayerDrawable(new Drawable[] { bd, bdOverlay });						
			imageView.setImageDrawable(ld);			

			// Attaches pinch and zoom handling to the image view; the attacher is stored on the
			// holder.
			PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
			slideViewHolder.setCanvas(new Canvas(activity.getCachedBitmap(slideSize)));
			slideViewHolder.setAttacher(attacher);
			slideViewHolder.setView(imageLayout);
			
			NotesData note = activity.getOrCreateNotes(slideNumber);
			slideViewHolder.setNotes(note);
			
			List<CoordsData> coords = null;
			
			// When a holder for this slide already exists with segments, they are reused so drawn
			// marks survive the page being rebuilt; otherwise coordinates are loaded from the
			// slide's notes and copied into a new LinkedList.
			if(activity.slideViews.get(slideNumber) != null)
			{	
				if(activity.slideViews.get(slideNumber).getSegments() != null)
				{
					slideViewHolder.setCoords(activity.slideViews.get(slideNumber).getSegments());

				}
				else
				{
					coords = activity.loadCoords(note);
					slideViewHolder.setCoords(new LinkedList<CoordsData>(coords));
				}
				
			}
			else
			{
				coords = activity.loadCoords(note);
				slideViewHolder.setCoords(new LinkedList<CoordsData>(coords));
			}
			
			// Replaces any earlier holder for this slide number, so later lookups see this page's
			// canvas and view.
			activity.slideViews.put(slideNumber, slideViewHolder);

			// Only the slide being shown gets its display refreshed, its segments drawn onto the
			// overlay canvas, the next slide preloaded and its notes text loaded; neighbouring
			// pages built ahead of time skip this.
			if(slideNumber == activity.currentSlide)
			{			
				activity.getSlideBitmap(slideNumber);
				
				activity.refreshDisplay();
				
				activity.drawSegments(
						slideViewHolder.getSegments(),
						slideViewHolder.getCanvas(),
						false);

				activity.preloadSlide(slideNumber);
				activity.loadNotesText();
			}
		
			// With zero slides, the single placeholder page from getCount still needs its notes
			// text loaded.
			if(activity.presentation.getSlidesCount(activity.slidesUpdated) == 0)
			{				
				activity.loadNotesText();
			}
		} catch (SlideNotDownloadedException e) {
			// A slide not yet on the device is handed to a runnable on the UI thread; the layout
			// is still added and returned so the pager keeps a page for this position.
			activity.runOnUiThread(new SlideNotDownloadedRunnable(this));
		}
			
		((ViewPager) container).addView(imageLayout, 0);
		
		return imageLayout;
	}
}
