/*
 * Base class for menu entries that build their own views. buildView copies every setting from a
 * MenuBuilder into fields, then builds one of two layouts. When a secondary button is configured,
 * it builds a vertical LinearLayout with an image, optionally badged with a count, above one line
 * of text. Otherwise it builds an ImageButton from a resource icon and wraps it with its label.
 * Subclasses supply the label, icon resource and click listener, and may override isDisabled,
 * isTinted and getTintColor, which buildView and createBadgedIcon check to dim or tint the image.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.bitly.Shareable;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.dataset.ScheduleData;
import com.velnevio.mydefaultpname.images.ColorFilterTransform;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.TintTransform;
import com.velnevio.mydefaultpname.menu.BookmarkMenuListener;
import com.velnevio.mydefaultpname.menu.MenuAction;
import com.velnevio.mydefaultpname.menu.MenuActionListener;
import com.velnevio.mydefaultpname.menu.MenuContent;
import com.velnevio.mydefaultpname.menu.MenuHelper;
import com.velnevio.mydefaultpname.menu.SecondaryMenuButton;
import com.velnevio.mydefaultpname.menu.SecondaryMenuClickListener;
import com.velnevio.mydefaultpname.menu.SecondaryMenuJson;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeaker;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presenters.Presenter;
import com.velnevio.mydefaultpname.tiles.TileAction;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.graphics.ColorParser;
import com.velnevio.mydefaultpname.utils.graphics.ViewUtils;

/**
 * An item in a menu.
 *
 */
public abstract class MenuItem {
	protected MenuAction menuAction = null;
	protected Shareable shareable = null;
	protected BookmarkMenuListener menuLinks = null;	
	protected Conference conference = null;
	protected MenuHelper menuHelper = null;
	protected Presentation presentation = null;
	protected BoothData booth = null;
	protected PosterData poster = null;
	protected MenuContent menuContent = null;
	protected String badgeCount = null;
	protected String subtitle = null;
	protected String tag = null;
	protected MenuActionListener menuTracker = null;
	protected BoothSpeakerData boothSpeaker = null;
	protected AccountDetails account = null;
	/**
	 * Folder prefix joined to the secondary button's image name with a slash to form the image
	 * path passed to the loader.
	 */
	private String imageFolder = null;
	/**
	 * Secondary-menu styling that supplies the text color and image tint; it must be non-null
	 * whenever secondaryButton is set, because both are read without a null check.
	 */
	private SecondaryMenuJson menuConfig;
	protected SecondaryMenuButton secondaryButton;
	protected ScheduleData schedule;
	protected Presenter presenter;
	protected String personId;
	protected String twitterHandle;
	protected String personName;
	protected PosterSpeaker posterSpeaker;
	/**
	 * When set, clicks on the secondary layout go through a SecondaryMenuClickListener that also
	 * receives this item's own listener.
	 */
	private TileAction tileAction;

	/**
	 * Loader that createBadgedIcon uses to display secondary-button images.
	 */
	private ImageLoader imageLoader = ImageLoaderFactory.create(0);
	
	
	/**
	 * Returns a new view for this item, built on the builder's activity; each call creates new
	 * views and attaches newly requested listeners.
	 */
	public final View buildView(MenuBuilder menuBuilder) {
		// Copying must come before any view work, because getClickListener, isDisabled, getIconRes
		// and createBadgedIcon read these fields; for example, ViewSlidesMenuItem.isDisabled reads
		// conference.
		this.menuAction = menuBuilder.menuAction;
		this.shareable = menuBuilder.shareable;
		this.menuLinks = menuBuilder.menuLinks;
		this.conference = menuBuilder.conference;
		this.menuHelper = menuBuilder.menuHelper;
		this.presentation = menuBuilder.presentation;
		this.booth = menuBuilder.booth;
		this.poster = menuBuilder.poster;
		this.menuContent = menuBuilder.menuContent;
		this.badgeCount = menuBuilder.badgeCount;
		this.subtitle = menuBuilder.subtitle;
		this.tag = menuBuilder.tag;
		this.menuTracker = menuBuilder.menuTracker;
		this.boothSpeaker = menuBuilder.boothSpeaker;
		this.account = menuBuilder.account;
		this.imageFolder = menuBuilder.imageFolder;
		this.secondaryButton = menuBuilder.secondaryButton;
		this.menuConfig = menuBuilder.menuConfig;
		this.schedule = menuBuilder.schedule;
		this.presenter = menuBuilder.presenter;
		this.personId = menuBuilder.personId;
		this.twitterHandle = menuBuilder.twitterHandle;
		this.personName = menuBuilder.personName;
		this.posterSpeaker = menuBuilder.posterSpeaker;
		this.tileAction = menuBuilder.tileAction;

		Activity activity = menuBuilder.activity;
		
		View view;
		// A non-null secondary button selects the configurable image-and-text column; null selects
		// the plain ImageButton path.
		if (secondaryButton != null) {
			//create a linear layout to hold the image and text
			LinearLayout ll = new LinearLayout(activity);
			ll.setOrientation(LinearLayout.VERTICAL);
			// The weight sum of 3 divides the height: the image part has weight 2 and the text
			// weight 1, both with zero height, so they get two thirds and one third of the column.
			ll.setWeightSum(3.0f);
			ll.setLayoutParams(new LinearLayout.LayoutParams(
					DeviceUtils.toPixels(activity.getResources().getDimension(R.dimen.json_secondary_menu_txt_width)), 
					LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
			
			//create textview for button name
			TextView tv = new TextView(activity);
								
			//set the layout params
			LinearLayout.LayoutParams tvLP = new LinearLayout.LayoutParams(
					DeviceUtils.toPixels(activity.getResources().getDimension(R.dimen.json_secondary_menu_txt_width)), 
					0, 1.0f);
			tvLP.gravity = Gravity.CENTER;
			tvLP.setMargins(20, 0, 20, 0);
			tv.setLayoutParams(tvLP);
			
			// single line text, sized in pixels
			tv.setSingleLine(true);
			tv.setMaxLines(1);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.secondary_menu_text_size));
			tv.setGravity(Gravity.CENTER);		
			
			// The phone heading is used only when it is non-empty and the islarge boolean resource
			// is false; otherwise the regular heading is shown.
			if (StringUtils.isNotEmpty(secondaryButton.getPhoneHeading()) 
					&& (! activity.getResources().getBoolean(R.bool.islarge))) {
				tv.setText(secondaryButton.getPhoneHeading());
			} else {
				tv.setText(secondaryButton.getHeading());
			}
			
			// text color option from menu config
			if (StringUtils.isNotEmpty(menuConfig.getBtnTextColorRGBA())) {
				tv.setTextColor(ColorParser.parseColor(menuConfig.getBtnTextColorRGBA()));
			} else {
				tv.setTextColor(activity.getResources().getColor(R.color.white));
			}
				
			View img;
			
			// A non-empty badge count wraps the icon in a RelativeLayout so that a circular count
			// label can sit over the icon's right edge.
			if (StringUtils.isNotEmpty(badgeCount)) {
				RelativeLayout badgedIconContainer = new RelativeLayout(activity);
				
				//set the layout params
				LinearLayout.LayoutParams llbiLP = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, 0, 2.0f);
				llbiLP.gravity = Gravity.CENTER_HORIZONTAL;
				
				badgedIconContainer.setLayoutParams(llbiLP);
				
				RelativeLayout.LayoutParams rlLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			    // Centres the icon within the badge container.
			    rlLP.addRule(RelativeLayout.CENTER_IN_PARENT);
				
				ImageView badgedIcon = createBadgedIcon(activity, rlLP);
				badgedIconContainer.addView(badgedIcon);
								
				TextView badgeTV = new TextView(activity);
				
				
				//programatically set layout params
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						activity.getResources().getDimensionPixelSize(R.dimen.secondary_menu_badge_tv_size), 
						activity.getResources().getDimensionPixelSize(R.dimen.secondary_menu_badge_tv_size));
				badgeTV.setGravity(Gravity.CENTER);
				lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				badgeTV.setLayoutParams(lp);					
				
				ViewUtils.setBackground(badgeTV, activity.getResources().getDrawable(R.drawable.circle_alert));
				badgeTV.setTextColor(activity.getResources().getColor(R.color.white));
				badgeTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.secondary_menu_badge_text));
				
				// badgeCount must parse as an int, or Integer.parseInt throws
				// NumberFormatException; "0" hides the badge with GONE, while "5" shows the text
				// 5.
				if (Integer.parseInt(badgeCount) == 0) {
					badgeTV.setVisibility(View.GONE);
				} else {
					badgeTV.setText(badgeCount);
				}
				
				// align badge TV's right edge with the image's
				((RelativeLayout.LayoutParams) badgeTV.getLayoutParams()).addRule(RelativeLayout.ALIGN_RIGHT, badgedIcon.getId());
				
				badgedIconContainer.addView(badgeTV);
				// Lets the badge draw past the container's bounds instead of being clipped.
				badgedIconContainer.setClipChildren(false);
				
				img = badgedIconContainer;
				
			} else {
			
				// use the same badgedIcon function
				img = createBadgedIcon(activity, null);
			}
			
			ll.addView(img);
			ll.addView(tv);

			// With a tile action, the item's listener is wrapped together with the secondary
			// button and that action.
			if (tileAction != null) {
				ll.setOnClickListener(new SecondaryMenuClickListener(secondaryButton, tileAction, getClickListener()));
			} else {
				ll.setOnClickListener(getClickListener());
			}
			
			
			// Disabled items still get the click listener set above, but they get no touch
			// listener and are drawn at half opacity.
			if (isDisabled()) {
				// change transparency for disabled menu elements
				ll.setAlpha((float) 0.5);
			} else {
				ll.setOnTouchListener(new MenuItemTouchListener(this));
			}
			
			// The label serves as the accessibility description of the whole column.
			ll.setContentDescription(getLabel(activity));
			
	        view = ll;
		} else {
			//create ImageButton from res
			ImageButton item = new ImageButton(activity);
	        
			item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
	        item.setPadding(5, 0, 5, 0);
			item.setScaleType(ImageView.ScaleType.FIT_CENTER);
			item.setAdjustViewBounds(true);
			item.setClickable(true);
			// setBackground is available only from Jelly Bean onward; older versions need
			// setBackgroundDrawable.
			if (DeviceUtils.isJellyBeanOrLater()) {
				item.setBackground(activity.getResources().getDrawable(R.drawable.image_button_selection));
			} else {
				item.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.image_button_selection));
			}
			item.setOnClickListener(getClickListener());
			
			// getIconRes is called only after the fields are copied, because subclasses such as
			// ViewSlidesMenuItem choose the icon from presentation.
			Drawable icon = activity.getResources().getDrawable(getIconRes());
			
			if (isDisabled()) {
				// change transparency for disabled menu elements
				Drawable result = null;
				if (icon != null) {
					// mutate gives this drawable its own state, so the alpha change does not dim
					// other uses of the same resource; 70 on the 0-255 alpha scale is about 27%
					// opacity.
					result = icon.mutate();
					result.setAlpha(70);
				}
				item.setImageDrawable(result);
			} else {
				item.setImageDrawable(icon);
			}
			
			item.setContentDescription(getLabel(activity));
			
	        // The returned view is the one ViewUtils.labelled builds from the button and its
	        // label, not the bare button.
	        view = ViewUtils.labelled(item, getLabel(activity));
		}

        return view;
	}
	
	/**
	 * Builds the secondary button's ImageView and starts loading its image from
	 * imageFolder/imageName. The fixed id lets a badge align its right edge to the icon. A null
	 * rlLP means the icon goes straight into the vertical column, so zero-height, weight-2
	 * LinearLayout params are used instead, matching the badge container's share.
	 */
	private ImageView createBadgedIcon(Activity activity, RelativeLayout.LayoutParams rlLP) {
		ImageView badgedIcon = new ImageView(activity);
		badgedIcon.setId(R.id.badgedIconId);
		badgedIcon.setPadding(15, 0, 15, 5);
		badgedIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
		badgedIcon.setAdjustViewBounds(true);
		
		ViewGroup.LayoutParams imageLP = rlLP;
		if (imageLP == null) {
			LinearLayout.LayoutParams llLP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
					0, 2.0f);
			llLP.gravity = Gravity.CENTER_HORIZONTAL;
			imageLP = llLP;
		}
		badgedIcon.setLayoutParams(imageLP);
		
		// set image for button
		if (isTinted()) {
			imageLoader.displayImage(badgedIcon, imageFolder + "/" + secondaryButton.getImageName(), 
					new ColorFilterTransform(getTintColor()));
		} else if (isDisabled()) {
			imageLoader.displayImage(badgedIcon, imageFolder + "/" + secondaryButton.getImageName(), 
					new TintTransform(getTintColor()));
		} else if (StringUtils.isNotEmpty(menuConfig.getBtnImageTintColorRGBA())) {
			imageLoader.displayImage(badgedIcon, imageFolder + "/" + secondaryButton.getImageName(), 
					new ColorFilterTransform(ColorParser.parseColor(menuConfig.getBtnImageTintColorRGBA())));
		} else {
			imageLoader.displayImage(badgedIcon, imageFolder + "/" + secondaryButton.getImageName());
		}
		return badgedIcon;
	}
	
	/**
	 * Sets the image view's color filter to getTintColor when isTinted is true, and to a fully
	 * transparent color otherwise.
	 */
	protected final void applyTint(ImageView iv) {
		if (isTinted()) {
			iv.setColorFilter(getTintColor());
		} else {
			// clear the color filter
			iv.setColorFilter(Color.TRANSPARENT);
		}
	}
	
	/**
	 * Returns the icon resource id to display for this item in the menu.
	 */
	public abstract int getIconRes();
	
	/**
	 * Returns whether or not this item is disabled and should be greyed out.
	 */
	protected boolean isDisabled() {
		return false;
	}
	
	/**
	 * Returns whether or not this item is tinted and should be tinted a alternative color.
	 */
	protected boolean isTinted() {
		return false;
	}

	/**
	 * Returns the Color used to tint the item if isTinted is true. Default is 0.
	 */
	protected int getTintColor() {
		return 0;
	}
	
	/**
	 * Returns the text used as the content description and, in the ImageButton path, as the
	 * visible label.
	 */
	protected abstract CharSequence getLabel(Context context);

	/**
	 * Returns an OnClickListener used to handle actions when the item is clicked.
	 */
	public abstract View.OnClickListener getClickListener();
}
