/*
 * Runs one filter pass for an ESFragmentList. onPreExecute shows the loading view, hides the list
 * and collapses the side index holder. doInBackground calls the fragment's filterItems off the UI
 * thread. onPostExecute hands the result to setResults, restores any saved scroll state once and
 * rebuilds the side index when it is marked pending. A cancelled task publishes nothing, so when
 * startFilter replaces a task, only the newest one updates the screen.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velnevio.alaac2016.R;

import java.util.List;

/**
 * AsyncTask to manage filter operations on an adapter backed by lists of objects.
 */
final class FilterTask extends AsyncTask<CharSequence, Void, List> {
	final ESFragmentList fragment;
	
	FilterTask(ESFragmentList fragment) {
		this.fragment = fragment;
	}
	
    @Override
    protected List doInBackground(CharSequence... params) {
    	CharSequence constraint = params[0];
		// filterItems runs on a worker thread. A null return keeps the current results, but the
		// loading view is still swapped back to the list.
		return (!isCancelled()) ? fragment.filterItems(constraint) : null;
    }
    
    @Override
    protected void onPostExecute(List result) {
        // Publish the results on the UI thread
    	if (!isCancelled()) {
    		if (result != null) {
    			fragment.setResults(result);
	            fragment.getListView().setOnScrollListener(fragment.imageLoader.getScrollListener());
	        }
            if (fragment.listState != null) {
            	fragment.getListView().onRestoreInstanceState(fragment.listState);
                // Cleared after one use so later filter passes keep the user's current scroll
                // position instead of jumping back.
                fragment.listState = null;
            }
            
            if (fragment.sideIndexPending) {
            	fragment.buildSideIndex();
            }
            
            fragment.findView(R.id.loading).setVisibility(View.GONE);
            fragment.findView(android.R.id.list).setVisibility(View.VISIBLE);
    	}
    }
    
    @Override
    protected void onPreExecute() {
    	// Shows the loading view and hides the listview until we complete the filter operation
    	fragment.findView(R.id.loading).setVisibility(View.VISIBLE);
        fragment.findView(android.R.id.list).setVisibility(View.GONE);
        
        if (fragment.isSideIndexEnabled()) {
        	((LinearLayout)fragment.findView(R.id.sideIndex)).removeAllViews();
            if (fragment.sideIndexHolder == null) {
            	fragment.sideIndexHolder = fragment.findView(R.id.sideIndexHolder);
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)fragment.sideIndexHolder.getLayoutParams();
            // Zero width hides the holder while results load. buildSideIndex sets the width again
            // after a pending rebuild.
            params.width = 0;
            fragment.sideIndexHolder.setLayoutParams(params);
        }
    }
}
