/*
 * Opens the detail screen for a tapped result in the grouped universal search list. The group at
 * groupPosition supplies a type code and, through groupResults, the list that holds the tapped
 * object. The type decides how that object is cast and which Navigator call is made; for booths,
 * an activity intent is used instead.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.velnevio.mydefaultpname.activities.ActivityIntents;
import com.velnevio.mydefaultpname.activities.ActivityType;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeaker;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.whoswho.WhoData;

final class UniversalSearchChildClickListener implements ExpandableListView.OnChildClickListener {
  final UniversalSearchActivity activity;

  UniversalSearchChildClickListener(UniversalSearchActivity activity) {

    this.activity = activity;
  }

  @Override
  public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                    int childPosition, long id) {
    int type = activity.groups.get(groupPosition).getType();
    // groups and groupResults must stay in step, because the group object itself is the key into
    // groupResults and childPosition indexes that group's result list.
    Object object =
        activity.groupResults.get(activity.groups.get(groupPosition)).get(childPosition);
    // Types 1 to 8 map to presentation, presenter, poster, poster speaker, booth, app user,
    // attendee and who entries; any other type opens nothing.
    switch (type) {
      case 1:
        Navigator
            .openPresentation(activity, ((PresentationData) object).getId());
        break;
      case 2:
        Navigator
            .openPresenter(activity, ((PresenterData) object).getId());
        break;
      case 3:
        Navigator.openPoster(activity, (PosterData) object);
        break;
      case 4:
        Navigator
            .openSpeakerBio(activity, ((PosterSpeaker) object).getId());
        break;
      case 5:
        // Booths are opened through an intent rather than a Navigator call: the booth ID goes into
        // a bundle under the key boothId for the exhibitor hub.
        Bundle exhibitorBundle = new Bundle();
        exhibitorBundle.putString("boothId", ((BoothData) object).getBoothID());
        activity.startActivity(
            ActivityIntents.createIntent(activity, ActivityType.EXHIBITOR_HUB, exhibitorBundle));
        break;
      case 6:
        Navigator.openAppUser(activity, (AppUser) object);
        break;
      case 7:
        Navigator.openAttendee(activity, (AttendeeData) object);
        break;
      case 8:
        Navigator
            .openWhoView(activity, ((WhoData) object).getWhoID());
        break;
    }
    // Returns false for every type, so the click is reported as not handled.
    return false;
  }
}
