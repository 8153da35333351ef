/*
 * Draws one header view at the top of a RecyclerView, using text from the HeaderProvider for the
 * first child. The header layout is inflated and measured on the first draw pass only. After that,
 * each pass sets the text and draws the view at the canvas origin, so it stays fixed while items
 * scroll beneath it.
 */
package com.velnevio.mydefaultpname.glance;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnevio.alaac2016.R;

public final class HeaderDecoration extends RecyclerView.ItemDecoration{

    private final HeaderProvider provider;
    TextView headerText;
    View headerView;

    /**
     * Horizontal shift applied before drawing; at zero, the header draws at the left edge.
     */
    private final int offsetX;
    private final int headerHeight;
    private final int headerOffset;

    public HeaderDecoration(HeaderProvider provider) {
        this.provider = provider;
        offsetX = 0;
        headerHeight = 10;
        headerOffset = 0;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The superclass leaves outRect empty, so no space is reserved and the header overlaps the
        // items.
        super.getItemOffsets(outRect, view, parent, state);
        parent.getChildAdapterPosition(view);
    }

    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // Inflated on the first draw, since that is where the parent's context and size are
        // available.
        if(headerView == null){
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            headerView = inflater.inflate(R.layout.glance_header_decoration, parent, false);
            this.headerText = (TextView) headerView.findViewById(R.id.glance_header_decoration);

            //since we know these will not change, we can measure and layout once
            View view = headerText;
            ViewGroup group = parent;

            // Both dimensions use EXACTLY here. A WRAP_CONTENT text view then gets at most the
            // parent's size less padding, and a MATCH_PARENT one gets exactly that size.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(group.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(group.getHeight(), View.MeasureSpec.EXACTLY);

            view.measure(ViewGroup.getChildMeasureSpec(widthSpec,
            group.getPaddingLeft() + group.getPaddingRight(),
            view.getLayoutParams().width),
            ViewGroup.getChildMeasureSpec(heightSpec,
            group.getPaddingTop() + group.getPaddingBottom(),
            view.getLayoutParams().height));

            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }


        // With no children there is no position to query, so nothing is drawn.
        if(parent.getChildCount() > 0){
            View child = parent.getChildAt(0);
            // The text follows whichever view is first in the parent's child order, so it changes
            // as scrolling replaces that child.
            final int position  = parent.getChildAdapterPosition(child);

            headerText.setText(provider.getHeaderText(position));

            c.save();
            c.translate(offsetX, 0);
            // The canvas is shifted by offsetX only, never vertically, so the header stays at the
            // top.
            headerView.draw(c);
            c.restore();
        }
    }
}
