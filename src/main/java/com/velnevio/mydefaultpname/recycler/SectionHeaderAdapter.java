package com.velnevio.mydefaultpname.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velnevio.alaac2016.R;

import java.util.List;

/** A {@link RecyclerView.Adapter} which uses a set of {@link SectionHeader}s to
 * separate a list of items into bucketed sections. */
public final class SectionHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private LayoutInflater inflater;
	private int headerLayoutRes;
	private int headerTextId;
	/**
	 * When false, the count is 0, which hides the items as well as the headers.
	 */
	boolean headersEnabled = true;
	private final Context context;
	/**
	 * Keys are positions in the combined list, counting headers and items, not item indexes.
	 */
	private SparseArray<SectionHeader> headers = new SparseArray<SectionHeader>();
	RecyclerView.Adapter wrappedAdapter;


	/**
	 * Create a new {@link RecyclerView.Adapter} which uses the provided
	 * {@code wrapped} adapter as source data.
	 */
	public SectionHeaderAdapter(Context context, RecyclerView.Adapter wrapped) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		headerLayoutRes = R.layout.list_header_dark;
		headerTextId = R.id.list_item_section_text;
		wrappedAdapter = wrapped;
		this.context = context;
		wrappedAdapter.registerAdapterDataObserver(new AdapterDataObserver(this));
	}

	@Override 
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder;
		// View type 0 is the section header; wrapped adapter types are shifted by one.
		if (viewType == 0) {

			// Header rows inflate with the adapter's own context rather than the parent's.
			View v = LayoutInflater.from(context).inflate(headerLayoutRes, parent, false);
			viewHolder = new HeaderViewHolder(v, headerTextId);
		} else {
			
			viewHolder = wrappedAdapter.onCreateViewHolder(parent, viewType - 1);
		}
		return viewHolder;
		
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		if (isHeaderPosition(position)) {
			((HeaderViewHolder) viewHolder).sectionText.setText(headers.get(position).title);
    	                
    	} else {
    	                wrappedAdapter.onBindViewHolder(viewHolder, toItemPosition(position));
    	        }
			    
	}

	@Override 
	public int getItemViewType(int position){
		// Type 0 is kept for headers and wrapped types are shifted by one. The wrapped adapter
		// must return types of 0 or more, or a shifted -1 would collide with the header type.
		return isHeaderPosition(position) ? 0 : wrappedAdapter.getItemViewType(toItemPosition(position)) + 1;
	}
	
	
	
	/** Set the section headers to display. */
	public void setSections(List<SectionHeader> headers) {
		this.headers.clear();
		int offset = 0; 
		for(SectionHeader header :  headers) {
			header.sectionedPosition = header.firstPosition + offset;
			this.headers.append(header.sectionedPosition, header);
			++offset; 
		}
		
		notifyDataSetChanged();
	}
	
	/** Translates {@code position}
	 * to an index in the wrapped adapter's dataset. */
	private int toItemPosition(int position) {
		// A header row has no item, so ListView.INVALID_POSITION (-1) is returned.
		if (isHeaderPosition(position)) {
			return ListView.INVALID_POSITION;
		}
		int offset = 0;
		// Subtracts one for each header at or before position, relying on SparseArray keeping its
		// keys sorted. With headers at 0 and 4, row 5 maps to item 3.
		for (int i = 0; i < headers.size() && headers.valueAt(i).sectionedPosition <= position; ++i) {
			--offset;
		}
		return position + offset;
	}

	/** Returns true if {@code position} corresponds to a header position. */
	private boolean isHeaderPosition(int position) {
		return headers.get(position) != null;
	}
	
	// wrapped adapter overridden methods -------------------------------------------------------------------------
	@Override
	public long getItemId(int position) {
		// Header ids count down from Integer.MAX_VALUE by header index, so the second header gets
		// MAX_VALUE - 1. Wrapped item ids must stay out of that range to remain distinct.
		return isHeaderPosition(position)
	            ? Integer.MAX_VALUE - headers.indexOfKey(position)
	            : wrappedAdapter.getItemId(toItemPosition(position));
	}
	
	@Override
	public int getItemCount() {
		return headersEnabled ? wrappedAdapter.getItemCount() + headers.size(): 0;
	}

}
