package com.velnevio.mydefaultpname.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velnevio.alaac2016.R;

import java.util.List;

/**
 * A {@link RecyclerView.Adapter} implementation that uses types and
 * {@link TitleBinder#bind binder} to bind data to {@link TextView}s.
 */
public final class RecyclerViewAdapter<T> extends RecyclerView.Adapter {

  Context context;
  private List<T> items;
  private SectionHeaderBinder<T, ? super TextView> sectionHeaderBinder;
  private TitleBinder<T, ? super TextView> titleBinder;
  
  /**
   * Every row inflates recycler_row whatever the viewType, so this adapter has a single layout.
   */
  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_row, parent, false);
    return new ViewHolder(v);
    
  }

  /**
   * The header binder also gets the position, so it can show or hide the section header for this
   * row.
   */
  @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
	ViewHolder holder = (ViewHolder) viewHolder; 
    // The items list is held as given. It must still contain every position reported by
    // getItemCount, or get throws.
    T item = items.get(position);
    sectionHeaderBinder.bind(item, holder.sectionHeader, position);
    titleBinder.bind(item, holder.title);
    // A new listener is made on each bind and receives the position this row was bound at.
    holder.title.setOnClickListener(new ItemClickListener(this, position));
    
  }

  @Override public int getItemCount() {
    return items.size();
  }

  /**
   * The list is stored, not copied. Changing it later means the adapter must be notified.
   */
  RecyclerViewAdapter(Context context, List<T> items,
      SectionHeaderBinder<T, ? super TextView> sectionHeaderBinder,
      TitleBinder<T, ? super TextView> titleBinder) {
	this.context = context;
	this.items = items;
    this.sectionHeaderBinder = sectionHeaderBinder;
    this.titleBinder = titleBinder;
  }

  /**
   * A ViewHolder describes an item view and metadata about its place within the RecyclerView.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {
	public ViewHolder(View itemView) {
		super(itemView);
		// The fields are filled by RecyclerViewAdapter$ViewHolder$$ViewBinder, so every row layout
		// needs row_title_tv.
		ButterKnife.bind(this, itemView);
	}
	
	  /** An optional header title to display above this view's contents. */
	  @Bind(R.id.section_header_tv) public TextView sectionHeader;
	  /** A required title to display within this view. */
	  @Bind(R.id.row_title_tv) public TextView title;
	  /** An optional icon to display next to the title. */
	  @Bind(R.id.row_icon_iv) public ImageView icon;
	  /** An optional icon that shows the item is bookmarked. */
	  @Bind(R.id.row_bookmarked_iv) public ImageView bookmarked;
	  /** An optional subhead that displays. */
	  @Bind(R.id.row_subhead_tv) public TextView subhead;
	  /**An optional second subhead that displays. */
	  @Bind(R.id.row_second_subhead_tv) public TextView secondSubhead;
	  /** An optional filesize that displays. */
	  @Bind(R.id.row_filesize_tv) public TextView filesize;
	  /** An optional timestamp that displays */
	  @Bind(R.id.row_timestamp_tv) public TextView timestamp;
	  /** An optional continuable that displays. */
	  @Bind(R.id.continuable) public TextView continuable;
	  /** An optional position textview for showing the position in the list **/
	  @Bind(R.id.position_tv) public TextView position;
  }
}
