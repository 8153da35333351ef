/*
 * Grid adapter for ThumbnailSearchActivity. Each cell is a ThumbnailSearchImageView whose image
 * the activity's imageLoader fills from the item's thumbnail URL. Cells are inflated once and
 * reused when the grid hands back a recycled view, and each item id is its position.
 */
package com.velnevio.mydefaultpname;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.interfaces.ThumbnailSource;
import com.velnevio.views.ThumbnailSearchImageView;

import java.util.List;

final class ThumbnailSearchAdapter extends BaseAdapter {
  final ThumbnailSearchActivity activity;
  List<? extends ThumbnailSource> items = null;
  LayoutInflater inflater = null;

  public ThumbnailSearchAdapter(ThumbnailSearchActivity thumbnailSearchActivity, List items) {
    super();
    // The list is kept as given, so its elements must implement ThumbnailSource for the lookups in
    // getView.
    this.items = items;
    this.activity = thumbnailSearchActivity;
    inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  public final View getView(int position, View v, ViewGroup parent) {
    ThumbnailSearchImageView imageView;
    // With no recycled view, a new cell is inflated without attaching it to the parent, because
    // the grid adds it itself.
    if (v == null) {
      imageView = (ThumbnailSearchImageView) inflater
          .inflate(R.layout.thumbnail_search_image, parent, false);
    } else {
      imageView = (ThumbnailSearchImageView) v;
    }
    // Every cell asks for the thumbnail URL with the argument "1" and uses the activity's shared
    // display options.
    activity.imageLoader.displayImage(imageView, items.get(position).getThumbnailURL("1"),
        activity.imageOptions);
    return imageView;
  }

  public final int getCount() {
    return items.size();
  }

  public final Object getItem(int position) {
    return items.get(position);
  }

  public final long getItemId(int position) {
    return position;
  }
}
