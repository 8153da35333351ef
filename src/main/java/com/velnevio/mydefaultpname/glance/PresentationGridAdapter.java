/*
 * Backs the glance grid with one glance_presentation_grid_item view per GlanceItem. Each holder
 * receives the adapter, so its clicks reach dispatchItemClick. That method forwards the holder's
 * current adapter position to the registered OnItemClickListener.
 */
package com.velnevio.mydefaultpname.glance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.velnevio.alaac2016.R;

import java.util.List;

public final class PresentationGridAdapter extends RecyclerView.Adapter<GridViewHolder> {

    /**
     * Held by reference; the item count follows this list's size.
     */
    private List<GlanceItem> items;
    private final int itemWidth;
    AdapterView.OnItemClickListener itemClickListener;

    public PresentationGridAdapter(Context context, List<GlanceItem> items){
        // The item width from resources, read as whole pixels.
        itemWidth = context.getResources().getDimensionPixelSize(R.dimen.glance_item_width);
        this.items = items;
        notifyDataSetChanged();
    }

    public final void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    void dispatchItemClick(GridViewHolder holder){
        if(itemClickListener != null){
            // With no listener the click is dropped. The position is RecyclerView.NO_POSITION (-1)
            // if the holder's item was removed and layout has not yet caught up.
            itemClickListener.onItemClick(null, holder.itemView, holder.getAdapterPosition(), holder.getItemId());
        }
    }

    @Override
    public final GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing the parent supplies layout params without attaching the view; RecyclerView
        // attaches it itself.
        View itemView = inflater.inflate(R.layout.glance_presentation_grid_item, parent, false);
        return new GridViewHolder(itemView, this);
    }

    @Override
    public final void onBindViewHolder(GridViewHolder holder, int position) {

    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
