/*
 * Opens the item tapped in the thumbnail search grid: the poster when the activity lists posters,
 * and otherwise the presentation, by its id.
 */
package com.velnevio.mydefaultpname;

import android.view.View;
import android.widget.AdapterView;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.PresentationData;

final class ThumbnailSearchItemClickListener implements android.widget.AdapterView.OnItemClickListener {
  final ThumbnailSearchActivity activity;

  ThumbnailSearchItemClickListener(ThumbnailSearchActivity activity) {

    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The cast follows showPosters, so items must hold PosterData when it is true and
    // PresentationData when it is false; otherwise a ClassCastException is thrown.
    if (activity.showPosters) {
      Navigator.openPoster(activity, (PosterData) activity.items.get(position));
    } else {
      Navigator.openPresentation(activity, ((PresentationData) activity.items.get(position)).getId());
    }
  }
}
