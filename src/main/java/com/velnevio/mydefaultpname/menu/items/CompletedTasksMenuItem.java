/*
 * Defines a constant menu entry: a resource label resolved per call through the supplied context,
 * a fixed drawable icon, and a new click listener built around this item on each request.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;

/**
 * A {@code MenuItem} to configure a completed tasks menu item.
 *
 */
public final class CompletedTasksMenuItem extends MenuItem {


    @Override
    protected final CharSequence getLabel(Context context) {

        return context.getResources().getString(R.string.completed_tasks);
    }

    @Override
    public final int getIconRes() {
        return R.drawable.menu2iconcomplete;
    }

    @Override
    public final View.OnClickListener getClickListener() {
        return new CompletedTasksClickListener(this);
    }

}
