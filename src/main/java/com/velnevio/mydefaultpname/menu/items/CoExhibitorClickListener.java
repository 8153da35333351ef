/*
 * Routes a tap either to the co-exhibitor screen for the item's booth or, when the booth has none,
 * to a short toast message.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.booths.CoExhibitorActivity;
import com.velnevio.mydefaultpname.utils.ToastUtils;

final class CoExhibitorClickListener implements View.OnClickListener {

    final CoExhibitorMenuItem menuItem;

    CoExhibitorClickListener(CoExhibitorMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View v) {
        // This mirrors the check that CoExhibitorMenuItem.isDisabled negates, so the toast branch
        // covers the disabled case.
        if (menuItem.booth.hasCoExhibitors()) {
            CoExhibitorActivity.launch(v.getContext(), menuItem.booth);

        } else {
            ToastUtils.show(v.getContext(),
                    v.getContext().getResources().getString(R.string.no_co_exhibitors));
        }
    }
}
