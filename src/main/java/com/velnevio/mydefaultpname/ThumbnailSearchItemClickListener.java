package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterDisplayActivity;
import com.velnevio.mydefaultpname.presentations.PresentationData;

final class ThumbnailSearchItemClickListener implements android.widget.AdapterView.OnItemClickListener {
  final ThumbnailSearchActivity activity;

  ThumbnailSearchItemClickListener(ThumbnailSearchActivity activity) {

    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (activity.showPosters) {
      Intent pi = new Intent(activity, PosterDisplayActivity.class);
      pi.putExtra("posterData", (PosterData) activity.items.get(position));
      activity.startActivity(pi);
    } else {
      Intent intent = new Intent(activity, PresentationDisplayActivity.class);
      intent.putExtra("presentationData", (PresentationData) activity.items.get(position));
      activity.startActivity(intent);
    }
  }
}
