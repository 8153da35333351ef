/*
 * Adds the same gap above and below every item and paints a divider drawable in the gap under each
 * visible child. The insets, the drawable and a top cutoff height are read from resources once, in
 * the constructor. getItemOffsets reserves the space, and onDraw paints beneath the items within
 * it.
 */
package com.velnevio.mydefaultpname.glance;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velnevio.alaac2016.R;

public final class DividerDecoration extends RecyclerView.ItemDecoration{

    private int verticalInset;
    private int horizontalInset;
    private Drawable divider;
    /**
     * Top band, in pixels, inside which no divider is drawn.
     */
    private int decorationHeight;

    public DividerDecoration(Context context){
        verticalInset = context.getResources().getDimensionPixelSize(R.dimen.glance_vertical_inset);
        horizontalInset = context.getResources().getDimensionPixelSize(R.dimen.glance_horizontal_inset);
        divider = ContextCompat.getDrawable(context, R.drawable.glance_divider);
        decorationHeight = context.getResources().getDimensionPixelSize(R.dimen.glance_horizontal_decoration_height);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Adds no horizontal offset. For example, a 4px inset puts 8px between two adjacent items.
        outRect.set(0, verticalInset, 0, verticalInset);
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Every divider starts at the parent's left padding, whatever the child's own left edge.
        int dividerLeft = parent.getPaddingLeft();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts one inset below the child's bottom margin, inside the space
            // reserved by getItemOffsets.
            final int dividerTop = child.getBottom() + params.bottomMargin + verticalInset;

            // Skips dividers that would start inside the top band. For example, with
            // decorationHeight 40, a child bottom at 30 and an inset of 4 give a top of 34, which
            // is not drawn.
            if(dividerTop > decorationHeight){
                final int dividerBottom = dividerTop + divider.getIntrinsicHeight();
                // The right end extends past the child's right edge and margin by the horizontal
                // inset.
                final int dividerRight = child.getRight() + params.rightMargin + horizontalInset;

                divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
                divider.draw(c);
            }
        }
    }
}
