/*
 * Butter Knife binder for SponsorScreenActivity: bind looks up the ad image, the progress bar and
 * the root layout by id in the source and stores them in the activity's fields; unbind sets the
 * same three fields back to null.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.velnevio.alaac2016.R;

public class SponsorScreenActivity$$ViewBinder<T extends SponsorScreenActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is missing from the layout, and its message names the
    // field.
    target.ad = finder.castView((View) finder.findRequiredView(source, R.id.ad_iv, "field 'ad'"), R.id.ad_iv, "field 'ad'");
    target.progressBar = finder.castView((View) finder.findRequiredView(source, R.id.ad_progress, "field 'progressBar'"), R.id.ad_progress, "field 'progressBar'");
    target.rootLayout = finder.castView((View) finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'"), R.id.root_layout, "field 'rootLayout'");
  }

  @Override public void unbind(T target) {
    target.ad = null;
    target.progressBar = null;
    target.rootLayout = null;
  }
}
