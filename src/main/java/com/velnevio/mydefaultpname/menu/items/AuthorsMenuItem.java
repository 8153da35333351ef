/*
 * Defines a constant menu entry: a label resolved from resources at call time, so it follows the
 * context's current configuration, a fixed icon id, and a new click listener per request.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;

/**
 * A {@code MenuItem} to configure an authors menu item.
 */
public final class AuthorsMenuItem extends MenuItem {

    @Override
    protected final CharSequence getLabel(Context context) {

        return context.getResources().getString(R.string.authors);
    }

    @Override
    public final int getIconRes() {
        return R.drawable.menu2iconauthors;
    }

    @Override
    public final View.OnClickListener getClickListener() {
        return new AuthorsClickListener(this);
    }

}
