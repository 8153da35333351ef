/*
 * Defines a menu entry whose label, icon and click behavior never change; the label is looked up
 * on each getLabel call rather than cached, and the listener is given this item.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;

/**
 * A {@code MenuItem} to configure a booth list item.
 *
 */
public final class BoothListMenuItem extends MenuItem {


    @Override
    protected final CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.booth_list);
    }

    @Override
    public final int getIconRes() {
        return R.drawable.menu2iconboothlist;
    }

    @Override
    public final View.OnClickListener getClickListener() {
        return new BoothListClickListener(this);
    }
}
