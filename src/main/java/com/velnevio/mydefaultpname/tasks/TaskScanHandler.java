package com.velnevio.mydefaultpname.tasks;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.qrcodes.QrCodeHandler;
import com.velnevio.mydefaultpname.qrcodes.ScanEvent;

import de.greenrobot.event.EventBus;

/**
 * A task code ("taskid=..."): the task list checks it against the task it asked to scan for; with no such
 * list open, the task with that id is marked scanned and opened.
 */
public final class TaskScanHandler implements QrCodeHandler {

	@Override
	public void handleScan(Context context, String result, Conference conference) {
		if (TaskSearchActivity.selectedTask != null && EventBus.getDefault().hasSubscriberForEvent(ScanEvent.class)) {
			EventBus.getDefault().post(new ScanEvent(result));
			return;
		}
		TaskDao taskDao = new TaskDao(context, conference);
		TaskData task = taskDao.findTask(result.substring(result.indexOf("=") + 1).trim());
		if (task == null) {
			Toast.makeText(context, context.getString(R.string.qr_scan_unknown), Toast.LENGTH_LONG).show();
		} else {
			task.setScanned("1");
			taskDao.save(task);
			Intent intent = new Intent(context, TaskDisplayActivity.class);
			intent.putExtra("taskExtra", task);
			context.startActivity(intent);
		}
		taskDao.close();
	}
}
