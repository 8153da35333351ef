/*
 * Handles a tap on the photo-roll entry. When the shareable has a share file, a CopyImageRunnable
 * runs on a new background thread. Otherwise an image-unavailable toast is shown and nothing is
 * copied.
 */
package com.velnevio.mydefaultpname.bitly;

import android.view.View;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.utils.ToastUtils;

final class PhotoRollClickListener implements View.OnClickListener
{
    final ShareableActivity activity;

    PhotoRollClickListener(ShareableActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        if(activity.shareable.getShareFile() != null)
        {
            (new Thread(new CopyImageRunnable(this))).start();
            return;
        } else
        {
            ToastUtils.show(activity, activity.getString(R.string.image_unavailable));
            return;
        }
    }
}
