/*
 * Wires the views of a PresentationDisplayActivity layout to its fields and clears them again.
 * bind looks up each view by resource id in the given source through the ButterKnife Finder, casts
 * it to the field's declared type and assigns it. unbind sets the same fifteen fields back to
 * null. Because the two methods cover the same fields, a field added to one must also be added to
 * the other.
 */
package com.velnevio.mydefaultpname;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.velnevio.alaac2016.R;

public class PresentationDisplayActivity$$ViewBinder<T extends PresentationDisplayActivity> implements ViewBinder<T> {
  /**
   * Each pair of lines reuses the local view. findRequiredView fails with an exception carrying
   * the quoted field description when the id has no view in source, and castView fails the same
   * way when the view is not of the field's type. A layout lacking any of these ids therefore
   * cannot bind.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field, not the view id. For example, R.id.img_slides
    // feeds the field thumbnail, so the failure message points at the Java field.
    view = finder.findRequiredView(source, R.id.track_banner_tv, "field 'track'");
    target.track = finder.castView(view, R.id.track_banner_tv, "field 'track'");
    view = finder.findRequiredView(source, R.id.img_slides, "field 'thumbnail'");
    target.thumbnail = finder.castView(view, R.id.img_slides, "field 'thumbnail'");
    view = finder.findRequiredView(source, R.id.session_tv, "field 'session'");
    target.session = finder.castView(view, R.id.session_tv, "field 'session'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.about_presentation, "field 'about_presentation'");
    target.about_presentation = finder.castView(view, R.id.about_presentation, "field 'about_presentation'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.location, "field 'location'");
    target.location = finder.castView(view, R.id.location, "field 'location'");
    view = finder.findRequiredView(source, R.id.customPresFieldsTV, "field 'customPresFieldsTV'");
    target.customPresFieldsTV = finder.castView(view, R.id.customPresFieldsTV, "field 'customPresFieldsTV'");
    view = finder.findRequiredView(source, R.id.slide_count, "field 'slideCountDisplay'");
    target.slideCountDisplay = finder.castView(view, R.id.slide_count, "field 'slideCountDisplay'");
    view = finder.findRequiredView(source, R.id.sponsor_footer, "field 'sponsorFooter'");
    target.sponsorFooter = finder.castView(view, R.id.sponsor_footer, "field 'sponsorFooter'");
    view = finder.findRequiredView(source, R.id.sponsors, "field 'sponsorsView'");
    target.sponsorsView = finder.castView(view, R.id.sponsors, "field 'sponsorsView'");
    view = finder.findRequiredView(source, R.id.presenter_holder_ll, "field 'presenterHolder'");
    target.presenterHolder = finder.castView(view, R.id.presenter_holder_ll, "field 'presenterHolder'");
    view = finder.findRequiredView(source, R.id.badge_holder_ll, "field 'badgeHolder'");
    target.badgeHolder = finder.castView(view, R.id.badge_holder_ll, "field 'badgeHolder'");
    view = finder.findRequiredView(source, R.id.sponsored_by, "field 'sponsoredByLabel'");
    target.sponsoredByLabel = finder.castView(view, R.id.sponsored_by, "field 'sponsoredByLabel'");
  }

  /**
   * Releases the references in the same order bind assigned them, so the activity no longer holds
   * views after unbinding. Nothing here checks that bind ran first.
   */
  @Override public void unbind(T target) {
    target.track = null;
    target.thumbnail = null;
    target.session = null;
    target.title = null;
    target.about_presentation = null;
    target.date = null;
    target.time = null;
    target.location = null;
    target.customPresFieldsTV = null;
    target.slideCountDisplay = null;
    target.sponsorFooter = null;
    target.sponsorsView = null;
    target.presenterHolder = null;
    target.badgeHolder = null;
    target.sponsoredByLabel = null;
  }
}
