/*
 * Resolves scanned QR text that none of the more specific handlers claimed. It takes the part
 * after the last '=' as an id and tries a poster, then a presentation, then a task with that id,
 * opening the first match. If nothing matches, the whole scanned text is opened as a web address.
 * Each manager or DAO is closed after its lookup.
 */
package com.velnevio.mydefaultpname.qrcodes;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterManager;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationManager;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.TaskDao;
import com.velnevio.mydefaultpname.tasks.TaskDisplayActivity;

public final class DefaultScanHandler implements QrCodeHandler {

	@Override
	public final void handleScan(Context context, String result, Conference conf) {
		// With no '=', lastIndexOf gives -1 and +1 makes 0, so the whole text is the id; for
		// "a?id=42" the id is "42".
		String pid = result.substring(result.lastIndexOf("=") + 1);
		
		PosterManager posterManager = new PosterManager(context);
		PosterData poster = posterManager.findPoster(pid);
		posterManager.close();
		
		if(poster != null) {
			Navigator.openPoster(context, poster);
		} else {
			// Check if the scan matches an existing presentation ID
			PresentationManager manager = new PresentationManager(context, conf);
			Presentation pres = manager.getPresentation(pid);					
			manager.close();
			
			if (pres != null) {
				Navigator.openPresentation(context, pres.getId());
			} else {					
				TaskDao taskDao = new TaskDao(context, conf);
				TaskData task = taskDao.findTask(pid);
			
				if(task == null) {
					try {
						String url = result;
						if(!url.toLowerCase().startsWith("http://") && !url.toLowerCase().startsWith("https://")) {
							url = "http://" + url;
						}
						Uri uri = Uri.parse(url);
						Intent startBrowser = new Intent(Intent.ACTION_VIEW, uri);
						// The given context need not be an Activity, and starting an activity from
						// a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
						startBrowser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(startBrowser);
					} catch (ActivityNotFoundException anf) {
						Toast.makeText(context, context.getString(R.string.qr_scan_unknown), Toast.LENGTH_LONG).show();
					}
				}  else {
					// The task is marked scanned and saved before its display screen opens, and
					// the task itself travels as the taskExtra extra.
					task.setScanned("1");
					taskDao.save(task);
					
					Intent taskDisplay = new Intent(context, TaskDisplayActivity.class);
					taskDisplay.putExtra("taskExtra", task);
					context.startActivity(taskDisplay);
				}
				// Reached on both task outcomes, so the DAO is closed either way.
				taskDao.close();
			}
		}
				
	}

}
