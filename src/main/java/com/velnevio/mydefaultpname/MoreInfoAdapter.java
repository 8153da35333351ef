/*
 * List adapter for EventInfoActivity that shows one row per MoreInfoItem, with the item's page
 * label as the text and its drawable as the icon. Rows reuse recycled views through a
 * MoreInfoViewHolder kept in the view tag, and icons load through the activity's imageLoader.
 */
package com.velnevio.mydefaultpname;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.alaac2016.R;

import java.util.ArrayList;
import java.util.List;

final class MoreInfoAdapter extends BaseAdapter {
  final EventInfoActivity activity;
  /**
   * getView joins this prefix with an item's iconResId to build the URI that it passes to the
   * image loader.
   */
  String imagePrefix = "drawable://";
  ArrayList<MoreInfoItem> items;

  public final Object getItem(int position) {
    return items.get(position);
  }

  public MoreInfoAdapter(EventInfoActivity eventInfoActivity, List list) {
    activity = eventInfoActivity;
    // The list is cast, not copied, so it must be an ArrayList, and later changes to that list
    // show up in the adapter.
    items = (ArrayList) list;
  }

  @Override
  public final int getCount() {
    return items.size();
  }

  @Override
  public final long getItemId(int position) {
    return position;
  }

  @Override
  public final View getView(int position, View v, ViewGroup parent) {
    MoreInfoViewHolder holder;
    // A null view means there is no row to recycle, so a row is inflated and its text and icon
    // views are cached in the tag; reused rows then skip findViewById.
    if (v == null) {
      v = activity.getLayoutInflater().inflate(R.layout.more_info_row, parent, false);
      holder = new MoreInfoViewHolder();
      holder.text = (TextView) v.findViewById(R.id.list_content);
      holder.icon = (ImageView) v.findViewById(R.id.list_icon);
      v.setTag(holder);
    } else {
      holder = (MoreInfoViewHolder) v.getTag();
    }
    holder.text.setText(items.get(position).page.getLabel());
    activity.imageLoader.displayImage(holder.icon, imagePrefix + items.get(position).iconResId);
    return v;
  }
}
