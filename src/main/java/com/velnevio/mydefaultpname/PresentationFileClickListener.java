/*
 * Opens a presenter's PDF from the public Downloads folder if it is there; otherwise it opens the
 * download URL, unless the wifi-only setting blocks it.
 */
package com.velnevio.mydefaultpname;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.network.NetworkUtils;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.schedules.PdfDownloadRequest;

import java.io.File;
import java.util.Map;

/**
 * Opens a presenter's downloaded file, or its URL if the file is not downloaded yet.
 */
final class PresentationFileClickListener implements View.OnClickListener {

	final PresentationDisplayActivity activity;
	/**
	 * Raw map keyed by presenter id whose values are cast to PdfDownloadRequest.
	 */
	final Map downloadMap;
	final PresenterData presenter;
	
	PresentationFileClickListener(PresentationDisplayActivity activity, Map downloadMap, PresenterData presenter) {
		this.activity = activity;
		this.downloadMap = downloadMap;
		this.presenter = presenter;
	}

	@Override
	public final void onClick(View v) {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
	    // The map must hold an entry for this presenter; a missing key yields null and getFileName
	    // then throws.
	    File file = new File(dir, ((PdfDownloadRequest) downloadMap.get(presenter.getId())).getFileName());
	    if (file.exists()) {
		    Navigator.openPdf(v.getContext(), file);
	    } else if (activity.getSettings().isWifiOnly()
	    	&& !NetworkUtils.isWifiConnected(v.getContext())) {
	    	Toast.makeText(v.getContext(), "Cannot download if wifi is not connected.", Toast.LENGTH_LONG).show();
	    } else {
	    	Navigator.openUrl(v.getContext(), ((PdfDownloadRequest) downloadMap.get(presenter.getId())).getUrl());
	    }
	}
}
