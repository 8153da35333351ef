/*
 * Connects GlanceActivity's three view fields to the views with matching ids, and nulls them on
 * unbind. findRequiredView fails when a view is absent, naming the quoted field in the message.
 * castView converts the view to the field's type.
 */
package com.velnevio.mydefaultpname.glance;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.velnevio.alaac2016.R;

public class GlanceActivity$$ViewBinder<T extends GlanceActivity> implements ViewBinder<T> {

  @Override public void bind(final Finder finder, final T target, Object source) {
    target.glanceRecycler = finder.castView(finder.findRequiredView(source, R.id.glance_recycler, "field 'glanceRecycler'"), R.id.glance_recycler, "field 'glanceRecycler'");
    target.dateRecycler = finder.castView(finder.findRequiredView(source, R.id.glance_date_recycler, "field 'dateRecycler'"), R.id.glance_date_recycler, "field 'dateRecycler'");
    target.loading = finder.castView(finder.findRequiredView(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'");
  }

  @Override public void unbind(final T target) {
    // Clearing the fields lets the activity drop its references to the views.
    target.glanceRecycler = null;
    target.dateRecycler = null;
    target.loading = null;
  }
}
