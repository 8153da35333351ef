package com.velnevio.mydefaultpname.managecontent;

import com.velnevio.alaac2016.R;

final class SearchContentFinisher implements Runnable {
    final SearchContentActivity activity;
     
    SearchContentFinisher(SearchContentActivity contentActivity) {
        activity = contentActivity;
    }
    
    @Override
    public final void run() {
    	activity.showToast(activity.getString(R.string.no_content_to_delete));
    	activity.finish();
    }
}
