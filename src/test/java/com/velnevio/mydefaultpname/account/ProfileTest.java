package com.velnevio.mydefaultpname.account;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.run.AppHost;
import com.velnevio.mydefaultpname.run.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static com.velnevio.mydefaultpname.service.Services.ANA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The account's registration (My Profile in the side drawer). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	@Rule
	public final ServerRule server = new ServerRule();

	/**
	 * Job: the drawer's My Profile opens the registration form; a changed last name is kept on the device and sent to
	 * the server, and the form closes.
	 */
	@Test
	public void changedNameIsSent() throws Exception {
		AppHost host = new AppHost(null);
		host.openHome("1001", ANA);
		host.menu(R.id.nav_menu);
		assertTrue(host.tap("My Profile (Ana Rivera)") instanceof BasicProfileActivity);
		host.type(R.id.last_name_et, "Rivera-Lund");

		assertTrue(host.tap("Send") instanceof BrickWallActivity);
		Map<String, String> upload = server.data().uploads("AccountUpdate").get(0);
		assertEquals("50001", upload.get("AccountID"));
		assertEquals("Rivera-Lund", upload.get("LastName"));
		assertEquals("Rivera-Lund", EventDatabaseHelper.getInstance(host.top()).daoFor(AccountDetails.class).queryForAll().get(0).getAccountLastName());
	}
}
