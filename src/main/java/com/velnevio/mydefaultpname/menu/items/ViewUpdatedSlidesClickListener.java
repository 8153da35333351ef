/*
 * Click handler for the updated-slides item: it shows a long toast when slide access is lacking,
 * and otherwise opens the presentation's slides with true as the last flag.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.IntentFactory;

final class ViewUpdatedSlidesClickListener implements View.OnClickListener {
	
	final ViewUpdatedSlidesMenuItem item;
	
	ViewUpdatedSlidesClickListener(ViewUpdatedSlidesMenuItem item) {
		this.item = item;
	}
	
	@Override
	public final void onClick(View v) {
		if(!IntentFactory.hasSlideAccess(item.conference.getAccount(), 
				this.item.conference.getConfig())) {
			Toast.makeText(v.getContext(), 
					v.getContext().getResources().getString(R.string.slide_access_level), 
					Toast.LENGTH_LONG).show();
		} else {
			// The last argument is true here, where the other slide listeners pass false; the
			// access check above is repeated because disabled items still get this listener.
			Navigator.openPresentationSlides(v.getContext(), this.item.presentation, this.item.conference, true);
		}		
	}

}
