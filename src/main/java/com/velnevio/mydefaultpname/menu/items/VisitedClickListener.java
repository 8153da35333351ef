/*
 * Flips the visited flag on the item's menuAction, then updates the tapped view: a bare ImageView
 * gets a new icon, while a LinearLayout has its ImageView children retinted.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velnevio.alaac2016.R;

final class VisitedClickListener implements View.OnClickListener {

    final VisitedMenuItem menuItem;

    VisitedClickListener(VisitedMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View v) {

        // Fire the action.
        menuItem.menuAction.toggleVisited();

        // Change the icon, tint if applicable.
        if (v instanceof ImageView) {

            // This is evaluated after toggleVisited, so marking the item visited selects the green
            // icon and unmarking it selects the plain one.
            int iconId = menuItem.menuAction.isVisited()
                    ? R.drawable.menu2iconvisitedgreen
                    : R.drawable.menu2iconvisited;

            ((ImageView)v).setImageResource(iconId);

        } else if (v instanceof LinearLayout) {

            // Only direct children are scanned; ImageViews nested deeper are not passed to
            // applyTint.
            for (int i = 0; i < ((LinearLayout)v).getChildCount(); i++) {
                if (((LinearLayout)v).getChildAt(i) instanceof ImageView) {
                    menuItem.applyTint(
                            ((ImageView)((LinearLayout)v).getChildAt(i)));
                }
            }
        }

    }
}
