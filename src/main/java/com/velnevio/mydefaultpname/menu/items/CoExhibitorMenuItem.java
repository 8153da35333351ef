/*
 * Defines a menu entry for a booth's co-exhibitor list; it is disabled whenever the booth reports
 * no co-exhibitors, and its click listener repeats the same check before launching.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;

/**
 * A {@code MenuItem} to configure a co-exhibitor list item.
 *
 */
public final class CoExhibitorMenuItem extends MenuItem {

    @Override
    protected final CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.co_exhibitor);
    }

    @Override
    public final int getIconRes() {
        return R.drawable.home;
    }

    @Override
    public final View.OnClickListener getClickListener() {
        return new CoExhibitorClickListener(this);
    }

    @Override
    protected final boolean isDisabled() {
        // This requires a non-null booth, which is dereferenced without a check.
        return !booth.hasCoExhibitors();
    }
}
