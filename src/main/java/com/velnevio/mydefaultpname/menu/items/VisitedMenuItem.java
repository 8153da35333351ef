/*
 * Defines a visited toggle entry whose label, icon and tint are each derived from
 * menuAction.isVisited at call time rather than stored, so they follow each toggle.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.EventScribeApplication;

/**
 * A {@code MenuItem} to configure a visited menu item.
 *
 */
public final class VisitedMenuItem extends MenuItem {

    @Override
    protected final CharSequence getLabel(Context context) {

        // While visited, the label uses toggle_visited_off; otherwise it uses toggle_visited_on.
        return menuAction.isVisited()
                ? context.getResources().getString(R.string.toggle_visited_off)
                : context.getResources().getString(R.string.toggle_visited_on);
    }

    @Override
    public final int getIconRes() {
        return menuAction.isVisited()
                ? R.drawable.menu2iconvisitedgreen
                : R.drawable.menu2iconvisited;
    }

    @Override
    public final View.OnClickListener getClickListener() {
        return new VisitedClickListener(this);
    }

    @Override
    protected final boolean isTinted() {
        return menuAction.isVisited();
    }

    @Override
    protected final int getTintColor() {
        // The color comes from application resources through the singleton, so it does not depend
        // on any passed context.
        return EventScribeApplication.getInstance().getResources()
                .getColor(R.color.visited_tint);
    }
}
