/*
 * Runnable that, for the given BoothSearchActivity, first calls resetFooterTabs and then marks the
 * categories ordering tab as selected with the selected footer background and action-bar text
 * colour.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.alaac2016.R;

final class SecondFooterTabRunnable implements Runnable {
    
	final BoothSearchActivity activity;

	SecondFooterTabRunnable(BoothSearchActivity boothsearchactivity) {
		activity = boothsearchactivity;
		
	}

	@Override
	public final void run() {
            BoothSearchActivity.resetFooterTabs(activity);
		activity.categoriesOrdView.setBackgroundResource(R.drawable.action_bar_footer_selected);
		activity.categoriesOrdView.setTextColor(activity.getResources().getColor(R.color.actionbar_background));
		
	}
}
