/*
 * Child-click handler for the content list: it reads the section type and the tapped item from the
 * activity's sections and sectionItems. Only when the shared SwipeDetector reports a swipe does it
 * show a non-cancelable yes/no delete dialog. Yes goes to DeleteConfirmListener, which gets this
 * listener, the type, the item and both positions; no goes to DeleteCancelListener.
 */
package com.velnevio.mydefaultpname.managecontent;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ExpandableListView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.listeners.SwipeDetector;

final class ContentChildClickListener implements ExpandableListView.OnChildClickListener {
    	
    	final SearchContentActivity activity;
    	final SwipeDetector swipeDetector;
    	final ContentListAdapter adapter;
    	
        ContentChildClickListener(SearchContentActivity contentActivity, SwipeDetector pswipeDetector, ContentListAdapter pcontentListAdapter) {
            activity = contentActivity;
            swipeDetector = pswipeDetector;
            adapter = pcontentListAdapter;
        }

        @Override
        public final boolean onChildClick(ExpandableListView listView, View view, int i, int j, long l) {
        	// Get the content type
        	int contentType = activity.sections.get(i).getType();
        	
        	Object object;

        	object = activity.sectionItems.get(activity.sections.get(i)).get(j);

        	// A plain tap with no swipe does nothing here beyond the lookups above.
        	if (swipeDetector.swipeDetected()) {
        		AlertDialog alertBox = new AlertDialog.Builder(activity).create();
        		alertBox.setTitle(activity.getString(R.string.delete_content_confirmation));
                alertBox.setCancelable(false);
                alertBox.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.yes), new DeleteConfirmListener(this, contentType, object, i, j));
                alertBox.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.no), new DeleteCancelListener(this));
                alertBox.setIcon(android.R.drawable.ic_dialog_alert);
                alertBox.show();
        	}
            // Returning false leaves the click unconsumed, whether or not a swipe opened the
            // dialog.
            return false;
        }
    }
