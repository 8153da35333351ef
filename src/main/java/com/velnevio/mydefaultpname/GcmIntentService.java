/*
 * Turns incoming GCM messages into status bar notifications that open ContainerLoadActivity when
 * tapped. Messages sent to a topic and messages with no data are ignored. Otherwise the data's
 * title and message strings fill the notification, built with the platform builder on newer
 * devices and the support library builder on older ones.
 */
package com.velnevio.mydefaultpname;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.google.android.gms.gcm.GcmListenerService;

import java.util.Random;

public class GcmIntentService extends GcmListenerService {
    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param data Data bundle containing message data as key/value pairs.
     *             For Set of keys use data.keySet().
     */
	@Override
	public void onMessageReceived(String from, Bundle data) {
		// Senders starting with "/topics/" are topic broadcasts and produce no notification.
		if (from != null && from.startsWith("/topics/")) {
			// Topic messages are ignored
		} else if (!data.isEmpty()) {
			
			String title = data.getString("title");
			String message = data.getString("message");
			
			// Show the message as a notification
			Context context = getApplicationContext();
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			
			Intent notificationIntent = new Intent(context, ContainerLoadActivity.class);
			// CLEAR_TOP together with SINGLE_TOP reuses an existing ContainerLoadActivity on the
			// back stack and closes the activities above it, instead of starting a new copy.
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			
			// Every notification uses request code 0 with the same intent, so FLAG_UPDATE_CURRENT
			// makes them all share one PendingIntent. FLAG_IMMUTABLE keeps other apps from
			// altering it.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			
			// A random id below 5000 lets a new notification appear beside earlier ones. Two
			// messages that draw the same id replace each other.
			int notificationId = new Random().nextInt(5000);
	        Notification notification;
	        // The app's short name is the notification title and the message title is its text.
	        // Only the Jelly Bean branch also shows the message body, as sub text.
	        if (DeviceUtils.isJellyBeanOrLater()) {
	            notification = new Notification.Builder(context)
	                .setContentTitle(context.getString(R.string.app_name_short))
	                .setContentText(title)
	                .setSmallIcon(R.drawable.icon)
	                .setContentIntent(pendingIntent)
	                .setAutoCancel(true)
					.setDefaults(Notification.DEFAULT_LIGHTS)
					.setSubText(message)
					.setOnlyAlertOnce(true)
	                .build();
	        } else if (DeviceUtils.isHoneycombOrLater()) {
	            notification = new Notification.Builder(context)
	                .setContentTitle(context.getString(R.string.app_name_short))
	                .setContentText(title)
	                .setSmallIcon(R.drawable.icon)
	                .setContentIntent(pendingIntent)
	                .setAutoCancel(true)
					.setDefaults(Notification.DEFAULT_LIGHTS)
					.setOnlyAlertOnce(true)
	                .getNotification();
	        } else if (DeviceUtils.isHoneycombOrLater()){
	            notification = new Notification.Builder(context)
	                .setContentTitle(context.getString(R.string.app_name_short))
	                .setContentText(title)
	                .setSmallIcon(R.drawable.icon)
	                .setContentIntent(pendingIntent)
	                .setAutoCancel(true)
					.setDefaults(Notification.DEFAULT_LIGHTS)
	                .getNotification();
	        } else { // Use support lib
	        	NotificationCompat.Builder builder =
					new NotificationCompat.Builder(context)
						.setContentTitle(context.getString(R.string.app_name_short))
						.setContentText(title)
						.setSmallIcon(R.drawable.icon)
						.setContentIntent(pendingIntent);
	        	// The support builder here turns on lights by writing its notification's defaults
	        	// and flags fields directly.
	        	builder.mNotification.defaults = Notification.DEFAULT_LIGHTS;
	        	builder.mNotification.flags |= Notification.FLAG_SHOW_LIGHTS;
	            notification = builder.build();
	        }
	        notificationManager.notify(notificationId, notification);
		}
	}

}
