/*
 * Opens a presentation's PDF handout on click. With PDF access, a file of the matching name in the
 * public Downloads folder is opened directly. Otherwise the PDF URL is opened, over Wi-Fi only
 * when the conference setting requires it. Without access, a toast explains the access level.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.network.NetworkUtils;
import com.velnevio.mydefaultpname.utils.UrlUtils;

import java.io.File;

final class HandoutClickListener implements View.OnClickListener {
	final HandoutMenuItem menuItem;
	
	HandoutClickListener(HandoutMenuItem menuItem) {
		this.menuItem = menuItem;
	}
	
	@Override
	public final void onClick(View view) {
		if (menuItem.presentation.hasPdfAccess()) {
            File path = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS);
            // The local file name is derived from the PDF URL by UrlUtils.getFileName, so an
            // earlier download is recognized only by that name.
            File file = new File(path, UrlUtils.getFileName(menuItem.presentation.getPDFUrl()));

            // Check and see if the PDF has been downloaded already
            if (file.exists()) {
                Navigator.openPdf(view.getContext(), file);
            } else {
            	// When the Wi-Fi-only setting is on and Wi-Fi is not connected, nothing is opened
            	// and a long toast is shown instead.
            	if (HandoutMenuItem.isWifiOnly(menuItem)) {
                	if(NetworkUtils.isWifiConnected(view.getContext())) {
                    	Navigator.openUrl(view.getContext(), menuItem.presentation.getPDFUrl());
                	} else {
                		Toast.makeText(view.getContext(), 
	                    		"Cannot download if wifi is not connected.", Toast.LENGTH_LONG).show();
                	}
                } else {
                	Navigator.openUrl(view.getContext(), menuItem.presentation.getPDFUrl());
                }
            }
        } else {
        	Toast.makeText(view.getContext(), 
        			view.getContext().getResources().getString(R.string.handout_access_level), Toast.LENGTH_LONG).show();
        }
	}

}
