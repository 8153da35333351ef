/*
 * Binds the views of an AttendeeProfileActivity layout to the activity's fields through
 * ButterKnife. bind looks up each view by resource id in source, casts it to the field's type and
 * assigns it to target. One view is kept as a plain View and given a click listener. unbind sets
 * each field that bind assigned back to null, so bind must run before the activity touches these
 * fields, and they are null again after unbind.
 */
package com.velnevio.mydefaultpname.attendees;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.velnevio.alaac2016.R;

/**
 * target's fields are written directly from this class, so they cannot be private in
 * AttendeeProfileActivity.
 */
public class AttendeeProfileActivity$$ViewBinder<T extends AttendeeProfileActivity> implements ViewBinder<T> {
  /**
   * source is whatever the Finder searches, and each id below must exist in it: findRequiredView
   * fails at that point, naming the field in its message, instead of leaving a null field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is assigned to its field right after it is
    // found, so the reuse loses nothing.
    View view;
    view = finder.findRequiredView(source, R.id.attendeePhotoIV, "field 'attendeePhotoIV'");
    // castView infers the target type from the field, so a layout whose view for this id has a
    // different class fails here rather than later.
    target.attendeePhotoIV = finder.castView(view, R.id.attendeePhotoIV, "field 'attendeePhotoIV'");
    view = finder.findRequiredView(source, R.id.first_name_et, "field 'first_name_et'");
    target.first_name_et = finder.castView(view, R.id.first_name_et, "field 'first_name_et'");
    view = finder.findRequiredView(source, R.id.last_name_et, "field 'last_name_et'");
    target.last_name_et = finder.castView(view, R.id.last_name_et, "field 'last_name_et'");
    view = finder.findRequiredView(source, R.id.position_et, "field 'position_et'");
    target.position_et = finder.castView(view, R.id.position_et, "field 'position_et'");
    view = finder.findRequiredView(source, R.id.organization_et, "field 'organization_et'");
    target.organization_et = finder.castView(view, R.id.organization_et, "field 'organization_et'");
    view = finder.findRequiredView(source, R.id.city_et, "field 'city_et'");
    target.city_et = finder.castView(view, R.id.city_et, "field 'city_et'");
    view = finder.findRequiredView(source, R.id.state_et, "field 'state_et'");
    target.state_et = finder.castView(view, R.id.state_et, "field 'state_et'");
    // The spinners are bound next to their matching text fields; both views for state and for
    // country have to be present in the layout.
    view = finder.findRequiredView(source, R.id.state_spinner, "field 'stateSpinner'");
    target.stateSpinner = finder.castView(view, R.id.state_spinner, "field 'stateSpinner'");
    view = finder.findRequiredView(source, R.id.country_et, "field 'country_et'");
    target.country_et = finder.castView(view, R.id.country_et, "field 'country_et'");
    view = finder.findRequiredView(source, R.id.country_spinner, "field 'countrySpinner'");
    target.countrySpinner = finder.castView(view, R.id.country_spinner, "field 'countrySpinner'");
    view = finder.findRequiredView(source, R.id.cell_phone_et, "field 'cell_phone_et'");
    target.cell_phone_et = finder.castView(view, R.id.cell_phone_et, "field 'cell_phone_et'");
    view = finder.findRequiredView(source, R.id.office_phone_et, "field 'office_phone_et'");
    target.office_phone_et = finder.castView(view, R.id.office_phone_et, "field 'office_phone_et'");
    view = finder.findRequiredView(source, R.id.email_et, "field 'email_et'");
    target.email_et = finder.castView(view, R.id.email_et, "field 'email_et'");
    view = finder.findRequiredView(source, R.id.contact_details_txt, "field 'contactDetailsInfo'");
    target.contactDetailsInfo = finder.castView(view, R.id.contact_details_txt, "field 'contactDetailsInfo'");
    view = finder.findRequiredView(source, R.id.question_holder, "field 'questionHolder'");
    target.questionHolder = finder.castView(view, R.id.question_holder, "field 'questionHolder'");
    // The description names both a field and a method because this view is stored and also wired
    // for clicks.
    view = finder.findRequiredView(source, R.id.state_hider_view, "field 'stateHider' and method 'submit'");
    // No cast is made here, since the field's type is View.
    target.stateHider = view;
    // StateHiderClickListener receives the activity itself, so clicks on this view reach the
    // target directly.
    view.setOnClickListener(new StateHiderClickListener(target));
    view = finder.findRequiredView(source, R.id.contact_details_iv, "field 'contactDetailsIcon'");
    target.contactDetailsIcon = finder.castView(view, R.id.contact_details_iv, "field 'contactDetailsIcon'");
    view = finder.findRequiredView(source, R.id.personal_details_iv, "field 'personalDetailsIcon'");
    target.personalDetailsIcon = finder.castView(view, R.id.personal_details_iv, "field 'personalDetailsIcon'");
    view = finder.findRequiredView(source, R.id.personal_details_txt, "field 'personalDetailsTxt'");
    target.personalDetailsTxt = finder.castView(view, R.id.personal_details_txt, "field 'personalDetailsTxt'");
    view = finder.findRequiredView(source, R.id.organization_details_iv, "field 'organizationDetailsIcon'");
    target.organizationDetailsIcon = finder.castView(view, R.id.organization_details_iv, "field 'organizationDetailsIcon'");
    view = finder.findRequiredView(source, R.id.organization_details_txt, "field 'organizationDetailsTxt'");
    target.organizationDetailsTxt = finder.castView(view, R.id.organization_details_txt, "field 'organizationDetailsTxt'");
    view = finder.findRequiredView(source, R.id.location_details_iv, "field 'locationDetailsIcon'");
    target.locationDetailsIcon = finder.castView(view, R.id.location_details_iv, "field 'locationDetailsIcon'");
    view = finder.findRequiredView(source, R.id.location_details_txt, "field 'locationDetailsTxt'");
    target.locationDetailsTxt = finder.castView(view, R.id.location_details_txt, "field 'locationDetailsTxt'");
  }

  /**
   * Clearing each reference after teardown keeps the activity from holding views of a layout it no
   * longer uses; the list matches bind's assignments one for one.
   */
  @Override public void unbind(T target) {
    target.attendeePhotoIV = null;
    target.first_name_et = null;
    target.last_name_et = null;
    target.position_et = null;
    target.organization_et = null;
    target.city_et = null;
    target.state_et = null;
    target.stateSpinner = null;
    target.country_et = null;
    target.countrySpinner = null;
    target.cell_phone_et = null;
    target.office_phone_et = null;
    target.email_et = null;
    target.contactDetailsInfo = null;
    target.questionHolder = null;
    target.stateHider = null;
    target.contactDetailsIcon = null;
    target.personalDetailsIcon = null;
    target.personalDetailsTxt = null;
    target.organizationDetailsIcon = null;
    target.organizationDetailsTxt = null;
    target.locationDetailsIcon = null;
    target.locationDetailsTxt = null;
  }
}
