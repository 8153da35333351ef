/*
 * Draws a label along the top of the list above each visible child for which the
 * HorizontalProvider reports a decoration. On the first draw pass, both
 * glance_horizontal_decoration and glance_header_decoration are inflated and measured against the
 * parent. After that, each decorated child gets the provider's text, and the horizontal view is
 * stamped at that child's left edge at y 0.
 */
package com.velnevio.mydefaultpname.glance;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnevio.alaac2016.R;

public final class HorizontalDecoration extends RecyclerView.ItemDecoration{

    private final HorizontalProvider provider;
    /**
     * Never attached to the parent, and reused as a stamp for every decorated child.
     */
    View horizontalDecorationView;
    View headerView;
    TextView horizontalText;
    TextView headerText;

    public HorizontalDecoration(HorizontalProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        System.out.println("on draw over called");

        // Both views are created together, so a null check on one is enough.
        if(horizontalDecorationView == null){

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            horizontalDecorationView = inflater.inflate(R.layout.glance_horizontal_decoration, parent, false);
            horizontalText = (TextView) horizontalDecorationView.findViewById(R.id.glance_horizontal_decoration);

            inflater = LayoutInflater.from(parent.getContext());
            headerView = inflater.inflate(R.layout.glance_header_decoration, parent, false);
            headerText = (TextView) headerView.findViewById(R.id.glance_header_decoration);

            //since we know these will not change, we can measure and layout once
            measureAndLayout(horizontalDecorationView, parent);
            measureAndLayout(headerText, parent);
        }

        for (int i = 0; i < parent.getChildCount(); i++) {

            View child = parent.getChildAt(i);
            final int position  = parent.getChildAdapterPosition(child);

            // Children without a decoration get no label at all.
            if(provider.hasDecoration(position)){
                // The text is set just before drawing, because draw renders the view's current
                // state.
                horizontalText.setText(provider.getDecorationText(position));

                c.save();
                // The x position follows the child while y stays 0, so labels slide sideways with
                // the items. For example, a child whose left edge is at 300 gets its label at
                // (300, 0).
                c.translate(child.getLeft(), 0);

                horizontalDecorationView.draw(c);
                c.restore();
            }
        }
    }

    /**
     * Measures both dimensions exactly against the parent less its padding, combined with the
     * view's layout params, then lays the view out at the origin. For example, in a 1000x600
     * parent without padding, a WRAP_CONTENT height becomes at most 600.
     */
    private static void measureAndLayout(View view, ViewGroup parent){
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.EXACTLY);

        view.measure(ViewGroup.getChildMeasureSpec(widthSpec,
                        parent.getPaddingLeft() + parent.getPaddingRight(),
                        view.getLayoutParams().width),
                ViewGroup.getChildMeasureSpec(heightSpec,
                        parent.getPaddingTop() + parent.getPaddingBottom(),
                        view.getLayoutParams().height));

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
