package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * A {@code MenuItem} to configure a website menu item.
 */
public final class WebsiteMenuItem extends MenuItem {

    @Override
    public final int getIconRes() {
        return R.drawable.menu2iconwebsite;
    }

    @Override
    public final View.OnClickListener getClickListener() {
        return new WebsiteClickListener(this);
    }

    @Override
    protected final CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.website);
    }

    @Override
    public final boolean isDisabled() {
        // Handle the disabled state by checking if there's a website.
        if (presenter != null) {
            // The checks run in order: presenter, poster speaker, booth. The first non-null one
            // decides, and only getSocialWebsite is checked for a presenter.
            return !StringUtils.isNotEmpty(presenter.getSocialWebsite());

        } else if (posterSpeaker != null) {
            // A poster speaker always disables the item, matching the toast-only branch in the
            // listener.
            return true;

        } else if (booth != null) {
            return !StringUtils.isNotEmpty(booth.getCompanyWebsite());

        } else {
            // Otherwise the item stays enabled.
            return false;
        }
    }
}
