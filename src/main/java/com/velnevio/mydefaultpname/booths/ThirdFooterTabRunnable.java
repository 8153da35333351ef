/*
 * Runnable that, for the given BoothSearchActivity, first calls resetFooterTabs and then marks the
 * booth-number ordering tab as selected with the selected footer background and action-bar text
 * colour.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.alaac2016.R;

final class ThirdFooterTabRunnable implements Runnable {
   
	final BoothSearchActivity activity;

	ThirdFooterTabRunnable(BoothSearchActivity boothsearchactivity) {
		activity = boothsearchactivity;
		
	}

	@Override
	public final void run() {
		BoothSearchActivity.resetFooterTabs(activity);
		activity.boothNumOrdView.setBackgroundResource(R.drawable.action_bar_footer_selected);
		activity.boothNumOrdView.setTextColor(activity.getResources().getColor(R.color.actionbar_background));
		
	}
}
