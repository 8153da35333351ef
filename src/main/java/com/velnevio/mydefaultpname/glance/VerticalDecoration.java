/*
 * Draws a label at the left edge of the list, level with each visible child, with the text taken
 * from the VerticalProvider for that child's position. The glance_vertical_decoration view is
 * inflated and measured once, with an exact width and an unspecified height. It is then reused as
 * a stamp for every child. Unlike HorizontalDecoration, every child gets a label, because no
 * provider check filters positions.
 */
package com.velnevio.mydefaultpname.glance;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnevio.alaac2016.R;

public final class VerticalDecoration extends RecyclerView.ItemDecoration{

    private final VerticalProvider provider;
    /**
     * Never attached to the parent, so it is measured and laid out by hand before it is drawn.
     */
    View verticalView;
    TextView verticalText;

    public VerticalDecoration(VerticalProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        // Created on the first draw pass, when the parent's context and width are available.
        if(verticalView == null){

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            verticalView = inflater.inflate(R.layout.glance_vertical_decoration, parent, false);
            verticalText = (TextView) verticalView.findViewById(R.id.glance_vertical_decoration);

            //since we know these will not change, we can measure and layout once
            View view = verticalView;
            ViewGroup group = parent;

            int widthSpec = View.MeasureSpec.makeMeasureSpec(group.getWidth(), View.MeasureSpec.EXACTLY);
            // UNSPECIFIED lets a WRAP_CONTENT height take the label's natural size, whatever the
            // parent's height.
            int heightSpec = View.MeasureSpec.makeMeasureSpec(group.getHeight(), View.MeasureSpec.UNSPECIFIED);

            view.measure(ViewGroup.getChildMeasureSpec(widthSpec,
                            group.getPaddingLeft() + group.getPaddingRight(),
                            view.getLayoutParams().width),
                    ViewGroup.getChildMeasureSpec(heightSpec,
                            group.getPaddingTop() + group.getPaddingBottom(),
                            view.getLayoutParams().height));

            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }

        for (int i = 0; i < parent.getChildCount(); i++) {

            View child = parent.getChildAt(i);
            final int position  = parent.getChildAdapterPosition(child);

            // The text is set just before drawing, because draw renders the shared view's current
            // state.
            verticalText.setText(provider.getDecorationText(position));

            c.save();
            // x stays 0 while y follows the child's top, so labels scroll vertically with the
            // items. For example, a child whose top is at 240 gets its label at (0, 240).
            c.translate(0, child.getTop());

            verticalView.draw(c);
            c.restore();
        }
    }
}
