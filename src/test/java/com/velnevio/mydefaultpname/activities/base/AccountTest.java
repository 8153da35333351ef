package com.velnevio.mydefaultpname.activities.base;

import android.app.Activity;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.LoginError;
import com.velnevio.mydefaultpname.apps.AppOpener;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.container.ContainerDownloadService;
import com.velnevio.mydefaultpname.run.AppHost;
import com.velnevio.mydefaultpname.run.ServerRule;
import com.velnevio.mydefaultpname.service.Services;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs of the login screens: a refused login, creating an account, asking for the access key. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@Rule
	public final ServerRule server = new ServerRule();

	private AppHost host;

	@Before
	public void setUp() throws Exception {
		// the container is there and event 1001 picked: its login screens come up
		Services.run(ContainerDownloadService.class, Services.intent(ContainerDownloadService.class));
		new AppOpener(Robolectric.buildActivity(Activity.class).get(), Conference.getConference("1001").getApp()).open();
		host = new AppHost(null);
		host.settle();
	}

	/** Job: a login with a wrong access key is refused with the server's reason. */
	@Test
	public void wrongAccessKeyIsRefused() {
		host.tap("Log In");
		host.type(R.id.usernameET, "ana.rivera@mail.example");
		host.type(R.id.passwordET, "WRONG1");
		assertTrue(host.tap("Log In") instanceof LoginError);
		assertTrue(host.visibleText().contains("The e-mail address or access key is not correct."));
		assertEquals(null, Conference.getConference("1001").getAccount());
	}

	/** Job: creating an account, after the event's code, registers it on the server and logs in with it. */
	@Test
	public void createAccount() throws Exception {
		host.tap("Create Account");
		host.type(R.id.eventCodeET, "nls16");
		host.tap("Submit");
		host.type(R.id.firstNameET, "Lena");
		host.type(R.id.lastNameET, "Okafor");
		host.type(R.id.emailET, "lena.okafor@mail.example");
		host.tap("Create Account");
		assertNotNull(server.data().account("1001", "accountEmail", "lena.okafor@mail.example"));
		assertEquals("Lena", Conference.getConference("1001").getAccount().getAccountFirstName());
	}

	/** Job: the access key is sent for a known e-mail address; an unknown one gets the error. */
	@Test
	public void accessKeyQuery() {
		host.tap("Log In");
		host.tap("Forgot your access key?");
		host.type(R.id.emailET, "nobody@mail.example");
		host.tap("Send Access Key");
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		host.type(R.id.emailET, "ana.rivera@mail.example");
		host.tap("Send Access Key");
		assertEquals("Please check your email.", ShadowToast.getTextOfLatestToast());
	}
}
