/*
 * Feeds a list of day strings into rows inflated from glance_day_item. Each DayViewHolder receives
 * the adapter so that a click can call dispatchItemClick. That method forwards the click to an
 * AdapterView.OnItemClickListener, passing null as the AdapterView.
 */
package com.velnevio.mydefaultpname.glance;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.velnevio.alaac2016.R;

import java.util.List;

public final class DayAdapter extends RecyclerView.Adapter<DayViewHolder>{

    private List<String> days;
    AdapterView.OnItemClickListener itemClickListener;

    public DayAdapter(List<String> days){
        // Keeps the caller's list by reference, so later changes to that list show up in
        // getItemCount and binding.
        this.days = days;
        notifyDataSetChanged();
    }

    public final void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    void dispatchItemClick(DayViewHolder holder){
        if(itemClickListener != null){
            // Uses getAdapterPosition at click time, so the position reflects data changes; with
            // no listener set, the click is dropped.
            itemClickListener.onItemClick(null, holder.itemView, holder.getAdapterPosition(), holder.getItemId());
        }
    }

    @Override
    public final DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.glance_day_item, parent, false);
        return new DayViewHolder(itemView, this);
    }

    @Override
    public final void onBindViewHolder(DayViewHolder holder, int position) {
        // Reads the list at the bound position, so getItemCount must stay in step with it.
        holder.bind(days.get(position));
    }

    @Override
    public final int getItemCount() {
        return days.size();
    }
}
