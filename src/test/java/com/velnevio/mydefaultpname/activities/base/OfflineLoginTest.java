/*
 * Drives event 1001's login screen with the active network removed, then put back. The container
 * download runs first, then the event's app is opened and the host settles. The current
 * NetworkInfo is saved before it is cleared, so the same object can be restored later. An offline
 * login must end on LoginError and store no account. After the network is restored and the error
 * is dismissed, the same login reaches ContentViewerActivity.
 */
package com.velnevio.mydefaultpname.activities.base;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.ContentViewerActivity;
import com.velnevio.mydefaultpname.LoginError;
import com.velnevio.mydefaultpname.apps.AppOpener;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.container.ContainerDownloadService;
import com.velnevio.mydefaultpname.run.AppHost;
import com.velnevio.mydefaultpname.run.ServerRule;
import com.velnevio.mydefaultpname.service.Services;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen without a network. */
@RunWith(RobolectricTestRunner.class)
public class OfflineLoginTest {

	@Rule
	public final ServerRule server = new ServerRule();

	/** Job: a login with the network off says the internet connection is down; with the network back it logs in. */
	@Test
	public void loginOfflineSaysTheInternetIsDown() throws Exception {
		// Runs the container download service first, so event 1001 has data for getApp() on the
		// next line to read.
		Services.run(ContainerDownloadService.class, Services.intent(ContainerDownloadService.class));
		new AppOpener(Robolectric.buildActivity(Activity.class).get(), Conference.getConference("1001").getApp()).open();
		AppHost host = new AppHost(null);
		host.settle();
		ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE));
		// Kept before the next line clears it; read after the null, the active network would give
		// nothing to restore at the end.
		NetworkInfo network = ((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		connectivity.setActiveNetworkInfo(null);

		host.tap("Log In");
		host.type(R.id.usernameET, "ana.rivera@mail.example");
		host.type(R.id.passwordET, "K4TR7P");
		assertTrue(host.tap("Log In") instanceof LoginError);
		assertTrue(host.visibleText(), host.visibleText().contains("The internet connection is down."));
		// The failed attempt must leave no account on the event, so no half-finished login
		// remains.
		assertNull(Conference.getConference("1001").getAccount());

		connectivity.setActiveNetworkInfo(network);
		// Dismisses the error so Log In can be tapped again; the username and password typed
		// earlier stay in their fields and are reused.
		host.tap("OK");
		assertTrue(host.tap("Log In") instanceof ContentViewerActivity);
	}
}
