/*
 * Implements the ButterKnife view binder for the user profile screen. bind looks up each required
 * view by resource id in the given source, casts it to the field's declared type and stores it in
 * the matching field of the target activity. unbind sets those same thirteen fields back to null.
 * bind must run after the layout holding every id exists, because each lookup is required.
 */
package com.velnevio.mydefaultpname.appusers.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.velnevio.alaac2016.R;

public class AppUserView$$ViewBinder<T extends AppUserView> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in. findRequiredView throws, with the quoted field
   * description in its message, when an id is not found. castView converts the found View to the
   * field's type, such as ImageView for appUserPic or LinearLayout for customFields.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // view is reused as a scratch variable for every lookup. Each find-and-cast pair must match a
    // @Bind field in AppUserView by both id and field name.
    view = finder.findRequiredView(source, R.id.app_user_pic, "field 'appUserPic'");
    target.appUserPic = finder.castView(view, R.id.app_user_pic, "field 'appUserPic'");
    view = finder.findRequiredView(source, R.id.name_txt, "field 'name'");
    target.name = finder.castView(view, R.id.name_txt, "field 'name'");
    view = finder.findRequiredView(source, R.id.position_txt, "field 'position'");
    target.position = finder.castView(view, R.id.position_txt, "field 'position'");
    view = finder.findRequiredView(source, R.id.org_txt, "field 'org'");
    target.org = finder.castView(view, R.id.org_txt, "field 'org'");
    view = finder.findRequiredView(source, R.id.city_state_txt, "field 'cityState'");
    target.cityState = finder.castView(view, R.id.city_state_txt, "field 'cityState'");
    view = finder.findRequiredView(source, R.id.country_txt, "field 'country'");
    target.country = finder.castView(view, R.id.country_txt, "field 'country'");
    view = finder.findRequiredView(source, R.id.cell_phone_txt, "field 'cellPhone'");
    target.cellPhone = finder.castView(view, R.id.cell_phone_txt, "field 'cellPhone'");
    view = finder.findRequiredView(source, R.id.office_phone_txt, "field 'officePhone'");
    target.officePhone = finder.castView(view, R.id.office_phone_txt, "field 'officePhone'");
    view = finder.findRequiredView(source, R.id.email_txt, "field 'email'");
    target.email = finder.castView(view, R.id.email_txt, "field 'email'");
    view = finder.findRequiredView(source, R.id.secondary_menu_icons, "field 'secondaryMenuIconLayout'");
    target.secondaryMenuIconLayout = finder.castView(view, R.id.secondary_menu_icons, "field 'secondaryMenuIconLayout'");
    view = finder.findRequiredView(source, R.id.secondary_menu_background_iv, "field 'secondaryMenuBackground'");
    target.secondaryMenuBackground = finder.castView(view, R.id.secondary_menu_background_iv, "field 'secondaryMenuBackground'");
    view = finder.findRequiredView(source, R.id.secondary_menu, "field 'secondaryMenuLayout'");
    target.secondaryMenuLayout = finder.castView(view, R.id.secondary_menu, "field 'secondaryMenuLayout'");
    view = finder.findRequiredView(source, R.id.custom_fields_ll, "field 'customFields'");
    target.customFields = finder.castView(view, R.id.custom_fields_ll, "field 'customFields'");
  }

  /**
   * Clears each field that bind assigned, so the target keeps no view references after unbinding.
   * A field added to bind needs a matching null assignment here.
   */
  @Override public void unbind(T target) {
    target.appUserPic = null;
    target.name = null;
    target.position = null;
    target.org = null;
    target.cityState = null;
    target.country = null;
    target.cellPhone = null;
    target.officePhone = null;
    target.email = null;
    target.secondaryMenuIconLayout = null;
    target.secondaryMenuBackground = null;
    target.secondaryMenuLayout = null;
    target.customFields = null;
  }
}
