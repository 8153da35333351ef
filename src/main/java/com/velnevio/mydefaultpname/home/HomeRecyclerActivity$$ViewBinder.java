/*
 * Connects HomeRecyclerActivity's seven view fields to views by id and nulls them on unbind.
 * tileWall is bound to the recycler id, while scrollView uses the brickwall_scroller id. castView
 * converts each found view to its field's type. The description string is what ButterKnife reports
 * for a missing or mismatched view.
 */
package com.velnevio.mydefaultpname.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.velnevio.alaac2016.R;

public class HomeRecyclerActivity$$ViewBinder<T extends HomeRecyclerActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // Requires the inflated layout to hold a RecyclerView with id tile_wall_recycler; the activity
    // sets R.layout.brickwall.
    target.tileWall = finder.castView((View) finder.findRequiredView(source, R.id.tile_wall_recycler, "field 'tileWall'"), R.id.tile_wall_recycler, "field 'tileWall'");
    target.fullView = finder.findRequiredView(source, R.id.full_view, "field 'fullView'");
    target.secondaryMenuLayout = finder.castView((View) finder.findRequiredView(source, R.id.secondary_menu, "field 'secondaryMenuLayout'"), R.id.secondary_menu, "field 'secondaryMenuLayout'");
    target.secondaryMenuBackground = finder.castView((View) finder.findRequiredView(source, R.id.secondary_menu_background_iv, "field 'secondaryMenuBackground'"), R.id.secondary_menu_background_iv, "field 'secondaryMenuBackground'");
    target.secondaryMenuIconLayout = finder.castView((View) finder.findRequiredView(source, R.id.secondary_menu_icons, "field 'secondaryMenuIconLayout'"), R.id.secondary_menu_icons, "field 'secondaryMenuIconLayout'");
    // The field is named scrollView but bound by the id brickwall_scroller; the description keeps
    // the field name.
    target.scrollView = finder.castView((View) finder.findRequiredView(source, R.id.brickwall_scroller, "field 'scrollView'"), R.id.brickwall_scroller, "field 'scrollView'");
    target.stickyBanner = finder.castView((View) finder.findRequiredView(source, R.id.sticky_banner_iv, "field 'stickyBanner'"), R.id.sticky_banner_iv, "field 'stickyBanner'");
  }

  /**
   * Clears all seven fields so the activity keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tileWall = null;
    target.fullView = null;
    target.secondaryMenuLayout = null;
    target.secondaryMenuBackground = null;
    target.secondaryMenuIconLayout = null;
    target.scrollView = null;
    target.stickyBanner = null;
  }
}
