/*
 * Shows the copy-image error toast on the activity reached through the task's listener and then
 * finishes that activity, closing the share popup.
 */
package com.velnevio.mydefaultpname.bitly;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.utils.ToastUtils;

final class CopyImageErrorRunnable implements Runnable
{
    final CopyImageRunnable task;

    CopyImageErrorRunnable(CopyImageRunnable task)
    {
        this.task = task;
    }

    @Override
    public final void run()
    {
        ToastUtils.show(task.listener.activity, task.listener.activity.getString(R.string.copy_image_error));
        task.listener.activity.finish();
    }
}
