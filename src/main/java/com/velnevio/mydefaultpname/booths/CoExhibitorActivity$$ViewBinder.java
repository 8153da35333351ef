/*
 * Binds the activity's logo, company name, booth number and co-exhibitor list fields to the views
 * with matching IDs in the given source, and clears them again on unbind.
 */
package com.velnevio.mydefaultpname.booths;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.velnevio.alaac2016.R;

public class CoExhibitorActivity$$ViewBinder<T extends CoExhibitorActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the source has no view with that
    // ID, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.booth_logo_iv, "field 'logo'");
    target.logo = finder.castView(view, R.id.booth_logo_iv, "field 'logo'");
    view = finder.findRequiredView(source, R.id.company_name_tv, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.company_name_tv, "field 'companyName'");
    view = finder.findRequiredView(source, R.id.booth_number_tv, "field 'boothNumber'");
    target.boothNumber = finder.castView(view, R.id.booth_number_tv, "field 'boothNumber'");
    view = finder.findRequiredView(source, android.R.id.list, "field 'coExhibitors'");
    target.coExhibitors = finder.castView(view, android.R.id.list, "field 'coExhibitors'");
  }

  @Override public void unbind(final T target) {
    // Nulling the fields lets the views be released once the activity no longer needs them.
    target.logo = null;
    target.companyName = null;
    target.boothNumber = null;
    target.coExhibitors = null;
  }
}
