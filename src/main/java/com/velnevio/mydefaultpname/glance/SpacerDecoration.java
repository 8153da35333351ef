/*
 * Draws one fixed spacer view over the top-left corner of the list on every draw pass.
 * glance_horizontal_spacer is inflated and measured on the first pass only. Its width is set
 * exactly to the parent's width less padding, and its height is unspecified. It is then drawn at
 * the origin each pass, so it stays in place while items scroll.
 */
package com.velnevio.mydefaultpname.glance;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnevio.alaac2016.R;

public final class SpacerDecoration extends RecyclerView.ItemDecoration {

    View spacerView;

    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        // Measured once, using the parent's width at that first pass.
        if(spacerView == null){
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            spacerView = inflater.inflate(R.layout.glance_horizontal_spacer, parent, false);
            //since we know these will not change, we can measure and layout once

            View view = spacerView;
            ViewGroup group = parent;

            int widthSpec = View.MeasureSpec.makeMeasureSpec(group.getWidth(), View.MeasureSpec.EXACTLY);
            // UNSPECIFIED lets a WRAP_CONTENT height take the spacer's natural size.
            int heightSpec = View.MeasureSpec.makeMeasureSpec(group.getHeight(), View.MeasureSpec.UNSPECIFIED);

            view.measure(ViewGroup.getChildMeasureSpec(widthSpec,
                            group.getPaddingLeft() + group.getPaddingRight(),
                            view.getLayoutParams().width),
                    ViewGroup.getChildMeasureSpec(heightSpec,
                            group.getPaddingTop() + group.getPaddingBottom(),
                            view.getLayoutParams().height));

            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }

        c.save();
        // A zero translation keeps the spacer at the parent's top-left corner.
        c.translate(0, 0);

        spacerView.draw(c);
        c.restore();
    }
}
