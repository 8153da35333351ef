/*
 * Shows the image-saved toast on the activity reached through the task's listener and then
 * finishes that activity, so a successful copy also closes the popup.
 */
package com.velnevio.mydefaultpname.bitly;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.utils.ToastUtils;

final class ImageSavedRunnable implements Runnable
{

    final CopyImageRunnable task;
    
    ImageSavedRunnable(CopyImageRunnable task)
    {
        this.task = task;
    }

    @Override
    public final void run()
    {
    	
        ToastUtils.show(task.listener.activity, task.listener.activity
                .getString(R.string.image_saved));
        task.listener.activity.finish();
    }
}
