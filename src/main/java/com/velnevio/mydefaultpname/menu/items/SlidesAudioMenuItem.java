/*
 * Menu entry for slides with audio: it supplies the label, the icon and a
 * SlidesAudioClickListener, and it is greyed out when the conference account lacks slide access.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.utils.IntentFactory;

public final class SlidesAudioMenuItem extends MenuItem {
	@Override
	protected final CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.slides_with_audio);
	}

	@Override
	public final int getIconRes() {
		return R.drawable.menu2iconslidesaudio;
	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new SlidesAudioClickListener(this);
	}
	
	@Override
	protected final boolean isDisabled() {
		return !IntentFactory.hasSlideAccess(conference.getAccount(), 
				this.conference.getConfig());
	}
}
