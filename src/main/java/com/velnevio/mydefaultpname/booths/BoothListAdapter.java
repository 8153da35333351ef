/*
 * Fills a list with booth rows from a BoothData list, reusing row views as they scroll. The
 * constructor fixes the layout and display flags. getView then reuses child views cached in a
 * BoothViewHolder tag and chooses how logos show, from the layout and the conference's expo image
 * setting. It also sets the bookmark and visited icons, builds the row text and attaches click
 * listeners made by two overridable factory methods.
 */
package com.velnevio.mydefaultpname.booths;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.listeners.ProgressBarImageListener;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.List;

public class BoothListAdapter extends ArrayAdapter {
	protected List<BoothData> booths = null;
	protected int nameFormat = 1;
	protected int layoutResId;
	public BoothDataManager listener = null;
	protected boolean showBookmarks = true;
	protected boolean showBoothNumber = false;
	protected boolean hideLogos = false;
	protected boolean showVisited = true;
	protected AccountDetails account = null;
	public Conference conference = null;
	public ImageLoader imageLoader = null;
	/**
	 * Images loaded with these options are cached in memory and on disk, and the options object is
	 * shared by every adapter instance.
	 */
	protected static DisplayOptions imageOptions = new DisplayOptionsBuilder().cacheInMemory(true).cacheOnDisk().build();
	
	public BoothListAdapter(final Context context, final int layout, final List<BoothData> b, 
							final BoothDataManager evListener, final int curNameFormat, 
							final boolean curBookmarks, final ImageLoader imageLoader, 
							final boolean showBoothNumber, final boolean hideLogos, 
							final Conference conf) {
		// The list is not handed to the superclass, so the superclass's own item list stays empty;
		// getItem and getCount are overridden to read booths instead, and without them no rows
		// would show.
		super(context, layout);
		layoutResId = layout;
		booths = b;
		nameFormat = curNameFormat;
		this.imageLoader = imageLoader;
		
		listener = evListener;
		showBookmarks = curBookmarks;
		this.showBoothNumber = showBoothNumber;
		this.hideLogos = hideLogos;
		
		account = EventScribeApplication.getAccountDetails();
		
		this.conference = conf;
	}
	
	@Override
	public Object getItem(final int position) {
		return booths.get(position);
	}

	@Override
	public int getCount() {
		return this.booths.size();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView logo_iv;
		TextView content_tv;
		ImageView bookmarked_iv = null;
		ImageView visited_iv = null;
		ImageView exLogo1_iv;
		ImageView exLogo2_iv;
		RelativeLayout badgeHolder;
		
		// A new row is inflated only when no recycled view is offered; its child views are looked
		// up once and kept in the holder, and the flag-driven hiding done here carries over
		// whenever the row is reused.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(layoutResId, parent, false);
			
			logo_iv = (ImageView) convertView.findViewById(R.id.list_icon);
			if (hideLogos)
				logo_iv.setVisibility(View.GONE);

			content_tv = (TextView) convertView.findViewById(R.id.list_content);
			bookmarked_iv = (ImageView) convertView.findViewById(R.id.bookmarked);
			visited_iv = (ImageView) convertView.findViewById(R.id.visited);
			
			exLogo1_iv = (ImageView) convertView.findViewById(R.id.exLogo1);
			exLogo2_iv = (ImageView) convertView.findViewById(R.id.exLogo2);
			badgeHolder = (RelativeLayout) convertView.findViewById(R.id.badgeHolder);
			
			if (!showBookmarks) {
				bookmarked_iv.setVisibility(View.GONE);
				visited_iv.setVisibility(View.GONE);
			}
			
			BoothViewHolder holder = new BoothViewHolder();
			holder.content = content_tv;
			holder.logo = logo_iv;
			holder.exLogo1 = exLogo1_iv;
			holder.exLogo2 = exLogo2_iv;
			holder.bookmarked = bookmarked_iv;
			holder.visited = visited_iv;
			holder.extraBadgesHolder = badgeHolder;
			
			convertView.setTag(holder);
		} else {
			final BoothViewHolder holder = (BoothViewHolder) convertView.getTag();
			logo_iv = holder.logo;
			content_tv = holder.content;
			bookmarked_iv = holder.bookmarked;
			visited_iv = holder.visited;
			exLogo1_iv = holder.exLogo1;
			exLogo2_iv = holder.exLogo2;
			badgeHolder = holder.extraBadgesHolder;
		}
		
		BoothData b = booths.get(position);

		// The sponsor search layout loads the single logo directly and skips the text color step
		// below. Other layouts follow the expo image setting: "2" with a badge holder shows the
		// two extra logos, "0" hides the logo, and anything else shows the main logo.
		if (layoutResId == R.layout.sponsor_search_list) {
			if (b.hasLogo() && !hideLogos) {
				imageLoader.displayImage(logo_iv, b.getBitmapURL(), imageOptions, new ProgressBarImageListener());
			}
			else {
				logo_iv.setImageBitmap(null);
				logo_iv.setVisibility(View.INVISIBLE);
			}
		}
		else if (badgeHolder != null && "2".equals(conference.getConfig().getExpoBrowseByImages())) {
			RelativeLayout.LayoutParams content_params = (RelativeLayout.LayoutParams) content_tv.getLayoutParams();
			content_params.addRule(RelativeLayout.LEFT_OF, badgeHolder.getId());
			logo_iv.setVisibility(View.GONE);
			
			// A recycled row may still hold the previous booth's image or a pending load; clearing
			// it and cancelling the task stops a late load from painting the wrong logo into this
			// row.
			exLogo1_iv.setImageBitmap(null);
			exLogo1_iv.setImageDrawable(null);
			imageLoader.cancelDisplayTask(exLogo1_iv);
			
			exLogo2_iv.setImageBitmap(null);
			exLogo2_iv.setImageDrawable(null);
			imageLoader.cancelDisplayTask(exLogo2_iv);	
			
			if(StringUtils.isNotEmpty(b.getExLogo1())) {
				imageLoader.displayImage(exLogo1_iv, b.getExLogo1(), imageOptions, new ProgressBarImageListener());
			}
			else {
				exLogo1_iv.setVisibility(View.GONE);
			}
			
			
			if(StringUtils.isNotEmpty(b.getExLogo2())) {
				imageLoader.displayImage(exLogo2_iv, b.getExLogo2(), imageOptions, new ProgressBarImageListener());
			}
			else {
				exLogo2_iv.setVisibility(View.GONE);
			}
		}
		else if ("0".equals(conference.getConfig().getExpoBrowseByImages()) ) {
			logo_iv.setVisibility(View.GONE);
		}
		else {
			// Force refresh of images
			logo_iv.setImageBitmap(null);
			logo_iv.setImageDrawable(null);
			imageLoader.cancelDisplayTask(logo_iv);
			
			if (b.hasLogo() && !hideLogos) {
				logo_iv.setVisibility(View.INVISIBLE);
				imageLoader.displayImage(logo_iv, b.getBitmapURL(), imageOptions, new ProgressBarImageListener());
			}
			else {
				logo_iv.setImageBitmap(null);
				logo_iv.setVisibility(View.GONE);
			}
		}
		// The star image is set on every bind, even when bookmarks are hidden, so a reused row
		// never keeps the previous booth's state.
		if (StringUtils.isTrue(b.getBookmarked())) {
			bookmarked_iv.setImageResource(R.drawable.gemiconstaryellow);
		}
		else {
			bookmarked_iv.setImageResource(R.drawable.gemiconstargray);
		}
		if (showVisited) {
			// Listeners are rebuilt on each bind so a tap acts on the booth now in the row, not
			// the one it showed when first inflated.
			visited_iv.setOnClickListener(createVisitedListener(b));
			if (StringUtils.isTrue(b.getVisited())) {
				visited_iv.setImageResource(R.drawable.visitedgreen);
			} else {
				visited_iv.setImageResource(R.drawable.visitedgray);
			}
		} else {
			visited_iv.setVisibility(View.GONE);
		}
		if (showBookmarks) {
			bookmarked_iv.setOnClickListener(createBookmarkListener(b));
			if (showBoothNumber) {
				// With name format 1 the booth number leads, so booth 12 of Acme reads "(12)
				// Acme"; any other format gives "Acme (12)".
				if (nameFormat == 1) {
					content_tv.setText("(" + b.getCompanyBoothNumber() + ") " + b.getCompanyName());
				} else {
					content_tv.setText(b.getCompanyName() + " (" + b.getCompanyBoothNumber() + ")");	
				}
			}
			else {
				content_tv.setText(b.getCompanyName());
			}
		}
		else {
			content_tv.setText(b.getCompanyName());
		}
		if (layoutResId != R.layout.sponsor_search_list) {
			// A booth order modifier other than null or "0" colors the name with a fixed
			// highlight; the else branch resets the color, which a recycled row would otherwise
			// keep.
			if (b.getBoothOrderModifier() != null && !"0".equals(b.getBoothOrderModifier())) {
				content_tv.setTextColor(Color.parseColor("#2A63B8"));
			} else {
				content_tv.setTextColor(getContext().getResources().getColor(R.color.exhibitor_content));
			}
		}
		return convertView;
	}
	
	/**
	 * Subclasses can override these factories to change what a tap on the visited or bookmark icon
	 * does; the default listeners receive this adapter and the row's booth.
	 */
	protected View.OnClickListener createVisitedListener(final BoothData b) {
		return new VisitedClickListener(this, b);
	}
	
	protected View.OnClickListener createBookmarkListener(final BoothData b) {
		return new BookmarkClickListener(this, b);
	}
}
