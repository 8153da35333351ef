/*
 * Defines a menu entry for a booth's brochure that disables itself when the booth has no brochure
 * file; its listener either opens the file or explains that it is missing.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * A {@code MenuItem} to configure a brochure menu item.
 */
public final class BrochureMenuItem extends MenuItem {

    @Override
    public final int getIconRes() {
        return R.drawable.menu2iconbrochure;
    }

    @Override
    public final View.OnClickListener getClickListener() {
        return new BrochureClickListener(this);
    }

    @Override
    protected final CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.brochure);
    }

    @Override
    protected final boolean isDisabled() {
        // The entry is disabled when the booth file path is empty; booth is dereferenced here, so
        // it must be non-null.
        return !StringUtils.isNotEmpty(booth.getBoothFile());
    }

}
