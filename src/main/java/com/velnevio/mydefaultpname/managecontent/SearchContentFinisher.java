/*
 * Runnable that shows a toast saying there is no content to delete and then finishes the given
 * search content activity.
 */
package com.velnevio.mydefaultpname.managecontent;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.utils.ToastUtils;

final class SearchContentFinisher implements Runnable {
    final SearchContentActivity activity;
     
    SearchContentFinisher(SearchContentActivity contentActivity) {
        activity = contentActivity;
    }
    
    @Override
    public final void run() {
    	ToastUtils.show(activity, activity.getString(R.string.no_content_to_delete));
    	activity.finish();
    }
}
