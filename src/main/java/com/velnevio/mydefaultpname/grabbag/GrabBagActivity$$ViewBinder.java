/*
 * Connects GrabBagActivity's three view fields to views found by id in the given source. castView
 * converts each view to its field's type, and ButterKnife reports the quoted description if a view
 * is missing or mismatched.
 */
package com.velnevio.mydefaultpname.grabbag;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.velnevio.alaac2016.R;

public class GrabBagActivity$$ViewBinder<T extends GrabBagActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.tiledWall = finder.castView((View) finder.findRequiredView(source, R.id.tiled_wall, "field 'tiledWall'"), R.id.tiled_wall, "field 'tiledWall'");
    target.fullView = finder.findRequiredView(source, R.id.full_view, "field 'fullView'");
    target.scrollView = finder.castView((View) finder.findRequiredView(source, R.id.tiled_wall_scroller, "field 'scrollView'"), R.id.tiled_wall_scroller, "field 'scrollView'");
  }

  /**
   * Clears the same three fields so the activity holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tiledWall = null;
    target.fullView = null;
    target.scrollView = null;
  }
}
