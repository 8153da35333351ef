/*
 * Describes one constant menu entry: a string-resource label looked up through the given context,
 * a drawable icon id, and a listener created fresh on each call with this item passed in.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;

/**
 * A {@code MenuItem} to configure an audience response menu item.
 *
 */
public final class ArsMenuItem extends MenuItem {


    @Override
    protected final CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.audience_response_system);
    }

    @Override
    public final int getIconRes() {
        return R.drawable.menu2ars;
    }


    @Override
    public final View.OnClickListener getClickListener() {
        return new ArsClickListener(this);
    }

}
