/*
 * Menu entry for viewing updated slides: it supplies the label and a
 * ViewUpdatedSlidesClickListener, and it is greyed out when the conference account lacks slide
 * access.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.utils.IntentFactory;

public final class ViewUpdatedSlidesMenuItem extends MenuItem {
	@Override
	protected final CharSequence getLabel(Context context) {
		return context
				.getResources().getString(R.string.view_updated_slides);
	}

	@Override
	public final int getIconRes() {
		// When presentation.hasMp3Segments(true) is true, the slides-with-audio icon is shown;
		// otherwise the updated-slides icon is shown. presentation must be set by buildView first.
		return (this.presentation.hasMp3Segments(true) ? R.drawable.menu2iconslidesaudio :
			R.drawable.menu2iconupdatedslides);
	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new ViewUpdatedSlidesClickListener(this);
	}
	
	@Override
	protected final boolean isDisabled() {
		return !IntentFactory.hasSlideAccess(conference.getAccount(), 
				this.conference.getConfig());
	}

}
