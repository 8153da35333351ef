/*
 * Pairs a PageData page with the icon shown for it in the more-info list; every item gets the same
 * gemmoreinfo drawable.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.dataset.PageData;

final class MoreInfoItem {
  final EventInfoActivity activity;
  PageData page;
  int iconResId;

  public MoreInfoItem(EventInfoActivity activity, PageData pd) {
        this.activity = activity;
    this.page = pd;
    iconResId = R.drawable.gemmoreinfo;
  }
}
