/*
 * Supplies a fixed label, icon and click handler for one menu entry; the label and icon never
 * vary, and each getClickListener call builds a new listener bound to this item.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;

/**
 * A {@code MenuItem} to configure an all tasks menu item.
 *
 */
public final class AllTasksMenuItem extends MenuItem {

    @Override
    protected final CharSequence getLabel(Context context) {

        return context.getResources().getString(R.string.all_tasks);
    }

    @Override
    public final int getIconRes() {
        return R.drawable.menu2iconall;
    }

    @Override
    public final View.OnClickListener getClickListener() {
        return new AllTasksClickListener(this);
    }
}
