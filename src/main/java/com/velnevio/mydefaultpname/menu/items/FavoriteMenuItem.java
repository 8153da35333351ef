/*
 * Defines a favorite toggle entry whose label, icon and tint all follow menuLinks.isBookmarked, so
 * they must be re-read after FavoriteClickListener flips the state.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.EventScribeApplication;

/**
 * A {@code MenuItem} to configure a favorite menu item.
 *
 */
public final class FavoriteMenuItem extends MenuItem {


    @Override
    protected final CharSequence getLabel(Context context) {
        // The bookmarked state shows the yellow-star string, and the unbookmarked state shows the
        // grey-star string.
        return menuLinks.isBookmarked()
                ? context.getResources().getString(R.string.star_yellow_button)
                : context.getResources().getString(R.string.star_grey_button);
    }

    @Override
    public final int getIconRes() {
        return menuLinks.isBookmarked()
                ? R.drawable.menu2iconfavoriteyellow
                : R.drawable.menu2iconfavorite;
    }

    @Override
    public final View.OnClickListener getClickListener() {
        return new FavoriteClickListener(this);
    }

    @Override
    protected final boolean isTinted() {
        // The tint applies only while the item is bookmarked; getTintColor reads the color through
        // the application singleton rather than the caller's context.
        return menuLinks.isBookmarked();
    }

    @Override
    protected final int getTintColor() {
        return EventScribeApplication.getInstance().getResources()
                .getColor(R.color.yellow_es);
    }

}
