/*
 * Defines a fixed menu entry whose label comes from string resources through the caller's context
 * and whose icon is a constant drawable id.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;

/**
 * A {@code MenuItem} to configure an ask a question item.
 *
 */
public final class AskQuestionMenuItem extends MenuItem {


    @Override
    protected final CharSequence getLabel(Context context) {

        return context.getResources().getString(R.string.ask_question);
    }

    @Override
    public final int getIconRes() {
        return R.drawable.menu2iconaskquestion;
    }

    @Override
    public final View.OnClickListener getClickListener() {
        // Each call returns a separate listener that holds a reference to this item.
        return new AskQuestionClickListener(this);
    }
}
