package com.velnevio.mydefaultpname.service;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.activities.base.LoginTask;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppOpener;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.RetrieveConfigInfoData;
import com.velnevio.mydefaultpname.container.ContainerDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.IntentServiceController;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Test support: runs the app's services on the test's thread, as their worker thread would. */
public final class Services {

	/** The login form's credentials of Ana Rivera, an account of event 1001 in the stand-in's data. */
	public static final String ANA = "Username=ana.rivera%40mail.example&password=K4TR7P";

	/** Her login to event 1002. */
	public static final String ANA_1002 = "Username=ana.rivera%40mail.example&password=H2ZX8N";

	/** The login of Ben Okafor, an account of event 1002. */
	public static final String BEN = "Username=ben.okafor%40mail.example&password=P9WQ3M";

	private Services() {
	}

	/** An intent for the service with these string extras (name, value pairs). */
	public static Intent intent(Class<?> service, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), service);
		// extras must have an even length; an odd one throws on the last name.
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return intent;
	}

	/** Creates the service, hands it the intent (onHandleIntent) and destroys it. */
	public static void run(Class<? extends IntentService> service, Intent intent) throws Exception {
		// onHandleIntent is protected, hence the reflection. It runs on the test's thread, so the
		// service's worker thread is never used.
		IntentServiceController<? extends IntentService> controller = Robolectric.buildIntentService(service, intent).create();
		Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
		handle.setAccessible(true);
		try {
			handle.invoke(controller.get(), intent);
		} catch (InvocationTargetException e) {
			// Unwraps the reflection wrapper, so the test sees the service's own Error or
			// exception. The finally still destroys the service after a failure.
			if (e.getCause() instanceof Error) {
				throw (Error) e.getCause();
			}
			throw (Exception) e.getCause();
		} finally {
			controller.destroy();
		}
	}

	/** Runs the last start of this service that the app asked for (Robolectric only records the starts). */
	public static void runStarted(Class<? extends IntentService> service) throws Exception {
		Intent found = null;
		// Drains every recorded start, including other services' starts, which are lost. The last
		// start of this service wins.
		for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null;) {
			if (started.getComponent().getClassName().equals(service.getName())) {
				found = started;
			}
		}
		assertNotNull(service.getSimpleName() + " was not started", found);
		run(service, found);
	}

	/**
	 * Downloads the container, opens the event as the container screen does and logs in with the credentials
	 * ("Username=..&password=.." or the QR code's "aid=..") as the login screen does; returns the stored account.
	 */
	public static AccountDetails login(String eventId, String credentials) throws Exception {
		run(ContainerDownloadService.class, intent(ContainerDownloadService.class));
		AppInfo app = Conference.getConference(eventId).getApp();
		// A bare Activity gives AppOpener a screen to open from. Whatever it starts is only
		// recorded.
		new AppOpener(Robolectric.buildActivity(Activity.class).get(), app).open();
		// This logs in on the test's thread. The stored account is what later services and screens
		// read.
		AccountDetails account = LoginTask.login(RuntimeEnvironment.getApplication(), credentials, app).getAccountDetails();
		LoginTask.storeAccount(RuntimeEnvironment.getApplication(), account);
		return account;
	}

	/** Logs in, then downloads the event's configuration and tables. */
	public static AccountDetails openEvent(String eventId, String credentials) throws Exception {
		AccountDetails account = login(eventId, credentials);
		// Configuration before event info, as in EventDownloadTest.
		run(RetrieveConfigInfoData.class, intent(RetrieveConfigInfoData.class, "eventId", eventId));
		run(RetrieveEventInfo.class, intent(RetrieveEventInfo.class, "conferenceIdExtra", eventId));
		return account;
	}
}
