/*
 * Row model for the settings list: a title, subtitle and icon, plus, for toggle rows, a checked
 * state and the click listener that flips it.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

public final class SettingsItem {
  final SettingsActivity settingsActivity;
  public int iconResId;
  public String title = null;
  public String subtitle;
  public boolean hasToggle = false;
  public boolean checked = false;

  public View.OnClickListener clickListener = null;

  public SettingsItem(SettingsActivity settingsActivity, String title, String subtitle, int iconResId) {

    this.settingsActivity = settingsActivity;
    this.title = title;
    this.subtitle = subtitle;
    this.iconResId = iconResId;
  }

  /**
   * This toggle form of the constructor always sets hasToggle. The four-argument form leaves
   * hasToggle false and clickListener null.
   */
  public SettingsItem(SettingsActivity settingsActivity, String title, String subtitle, int iconResId,
                      boolean checked, View.OnClickListener clickListener) {

    this.settingsActivity = settingsActivity;
    this.title = title;
    this.subtitle = subtitle;
    this.iconResId = iconResId;
    this.hasToggle = true;
    this.checked = checked;
    this.clickListener = clickListener;
  }

  /**
   * This flips only the displayed state; SettingsToggleListener changes the stored setting
   * separately.
   */
  public final void toggle() {
    checked = !checked;
  }
}
