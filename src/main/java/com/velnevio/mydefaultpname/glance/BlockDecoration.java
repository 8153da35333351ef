/*
 * Draws an overlay on top of each visible item of a RecyclerView after the items themselves are
 * drawn. One glance_block_decoration view is inflated on the first draw pass and reused as a
 * stamp. For each visible child, the BlockDecorationProvider supplies the title, background color
 * and visibility. The text view is then re-measured, and the whole view is drawn at the child's
 * top-left corner. Header positions get only background and visibility, and only when the provider
 * reports a decoration for them.
 */
package com.velnevio.mydefaultpname.glance;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.graphics.ViewUtils;
import com.velnevio.mydefaultpname.utils.graphics.ViewVisibilityUtils;

public final class BlockDecoration extends RecyclerView.ItemDecoration {

    /**
     * Never attached to the parent, so it is measured and laid out by hand before it is drawn.
     */
    View decorationView;
    TextView decorationText;
    private final BlockDecorationProvider provider;
    /**
     * Black fallback, used when a color string cannot be parsed.
     */
    private ColorDrawable background;

    public BlockDecoration(BlockDecorationProvider provider) {
        this.provider = provider;
        background = new ColorDrawable(Color.BLACK);
    }

    /**
     * Parses strings such as "#FF0000" with Color.parseColor. A null or empty string leaves
     * whatever background the view already had. A string that fails to parse throws
     * IllegalArgumentException, which switches to the black fallback.
     */
    private void applyBackground(View view, String color){

        //try and parse the string color
        try{
            if(StringUtils.isNotEmpty(color)){
                ViewUtils.setBackground(view, new ColorDrawable(Color.parseColor(color)));
            }
        }catch (IllegalArgumentException e){
            ViewUtils.setBackground(view, background);
        }
    }

    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        // Created lazily on the first draw, since inflating and measuring need the parent's
        // context and width.
        if(decorationView == null){
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            decorationView = inflater.inflate(R.layout.glance_block_decoration, parent, false);
            decorationText = (TextView) decorationView.findViewById(R.id.glance_block_decoration_tv);

            //since we know these will not change, we can measure and layout once
            measureAndLayout(decorationView, parent);
        }

        // Covers only the currently attached children. The adapter position, not the child index,
        // picks the provider data.
        for (int i = 0; i < parent.getChildCount(); i++) {

            View child = parent.getChildAt(i);
            final int adapterPosition = parent.getChildAdapterPosition(child);

            // Non-header items get their title text in addition to the background and visibility.
            if(!provider.isHeader(adapterPosition)){
                //if it's not the header, we need to setup the data and text, then measure it
                decorationText.setText(provider.getTitle(adapterPosition));

                applyBackground(decorationText, provider.getBackgroundColor(adapterPosition));

                ViewVisibilityUtils.setVisibility(decorationText, provider.getVisibility(adapterPosition));

                // Re-measured for every child because the title and visibility change between
                // children; the outer view keeps its first layout.
                measureAndLayout(decorationText, parent);
                c.save();
                // Moves the canvas origin to the child's top-left so the stamp lands over that
                // child; restore undoes the shift before the next child.
                c.translate(child.getLeft(), child.getTop());

                decorationView.draw(c);
                c.restore();

            }else if(provider.hasDecoration(adapterPosition)){
                //if it's the header, we only need to setup the data, then measure it
                applyBackground(decorationText, provider.getBackgroundColor(adapterPosition));

                // Header items keep whatever text the previous child set, since only background
                // and visibility are updated here.
                ViewVisibilityUtils.setVisibility(decorationText, provider.getVisibility(adapterPosition));

                measureAndLayout(decorationText, parent);

                c.save();
                c.translate(child.getLeft(), child.getTop());

                decorationView.draw(c);
                c.restore();

            }
        }
    }

    /**
     * Measures the width exactly against the parent's width minus its horizontal padding, and
     * leaves the height unspecified, both combined with the view's own layout params. For example,
     * a 1080px parent with 16px padding on each side and a MATCH_PARENT view gives an exact width
     * of 1048px.
     */
    private static void measureAndLayout(View view, ViewGroup parent){
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        view.measure(ViewGroup.getChildMeasureSpec(widthSpec,
                        parent.getPaddingLeft() + parent.getPaddingRight(),
                        view.getLayoutParams().width),
                ViewGroup.getChildMeasureSpec(heightSpec,
                        parent.getPaddingTop() + parent.getPaddingBottom(),
                        view.getLayoutParams().height));

        // Lays the view out at 0,0; the caller's canvas translation decides where it appears.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
