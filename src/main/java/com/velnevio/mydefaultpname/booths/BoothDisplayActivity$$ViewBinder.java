/*
 * Fills the eleven view fields of BoothDisplayActivity from a view source and clears them again.
 * bind looks up each id with ButterKnife's finder and casts the view to the field's type. unbind
 * sets every one of those fields back to null.
 */
package com.velnevio.mydefaultpname.booths;

import android.view.View;

import butterknife.ButterKnife;

import com.velnevio.alaac2016.R;

public class BoothDisplayActivity$$ViewBinder<T extends BoothDisplayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field when an id is absent from the source, so
   * the bound layout must contain all eleven ids. The quoted field text is only used in that
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.logo = finder.castView((View) finder.findRequiredView(source, R.id.logo, "field 'logo'"), R.id.logo, "field 'logo'");
    target.companyName = finder.castView((View) finder.findRequiredView(source, R.id.company_name, "field 'companyName'"), R.id.company_name, "field 'companyName'");
    target.boothNumber = finder.castView((View) finder.findRequiredView(source, R.id.booth_number, "field 'boothNumber'"), R.id.booth_number, "field 'boothNumber'");
    target.companyScrollableData = finder.castView((View) finder.findRequiredView(source, R.id.company_scrollable_data, "field 'companyScrollableData'"), R.id.company_scrollable_data, "field 'companyScrollableData'");
    target.companyPhone = finder.castView((View) finder.findRequiredView(source, R.id.company_phone, "field 'companyPhone'"), R.id.company_phone, "field 'companyPhone'");
    target.companyEmail = finder.castView((View) finder.findRequiredView(source, R.id.company_email, "field 'companyEmail'"), R.id.company_email, "field 'companyEmail'");
    target.exLogo1 = finder.castView((View) finder.findRequiredView(source, R.id.exLogo1, "field 'exLogo1'"), R.id.exLogo1, "field 'exLogo1'");
    target.exLogo2 = finder.castView((View) finder.findRequiredView(source, R.id.exLogo2, "field 'exLogo2'"), R.id.exLogo2, "field 'exLogo2'");
    target.facebookLink = finder.castView((View) finder.findRequiredView(source, R.id.facebook_link, "field 'facebookLink'"), R.id.facebook_link, "field 'facebookLink'");
    target.linkedInLink = finder.castView((View) finder.findRequiredView(source, R.id.linked_in_link, "field 'linkedInLink'"), R.id.linked_in_link, "field 'linkedInLink'");
    target.twitterLink = finder.castView((View) finder.findRequiredView(source, R.id.twitter_link, "field 'twitterLink'"), R.id.twitter_link, "field 'twitterLink'");
  }

  /**
   * Nulling the fields lets the views be released after unbinding; any later use of them would hit
   * a null reference.
   */
  @Override public void unbind(T target) {
    target.logo = null;
    target.companyName = null;
    target.boothNumber = null;
    target.companyScrollableData = null;
    target.companyPhone = null;
    target.companyEmail = null;
    target.exLogo1 = null;
    target.exLogo2 = null;
    target.facebookLink = null;
    target.linkedInLink = null;
    target.twitterLink = null;
  }
}
