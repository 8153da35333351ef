package com.velnevio.mydefaultpname;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.activities.base.LoginActivity;
import com.velnevio.mydefaultpname.attendees.AttendeeProfileActivity;
import com.velnevio.mydefaultpname.run.AppHost;
import com.velnevio.mydefaultpname.run.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.util.Map;

import static com.velnevio.mydefaultpname.service.Services.ANA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The settings screen, from the home screen's options menu (a phone's height: the scavenger hunt's logo is tall). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class SettingsTest {

	@Rule
	public final ServerRule server = new ServerRule();

	/**
	 * Job: updating the event data from the settings (the row named by the event's hamburger label 2, "Log Out" in the
	 * stand-in's data) sends the changes made while the server was out of reach and downloads what changed on the
	 * server since (here a new presentation).
	 */
	@Test
	public void updateSendsPendingChangesAndDownloadsNewData() throws Exception {
		AppHost host = new AppHost(null);
		host.openHome("1001", ANA);
		server.stop();
		host.tap("More");
		host.tap("Scavenger Hunt");
		host.tap("Keynote quiz");
		host.tap("Nine");
		host.tap("Submit");
		server.restart();
		Document event = server.data().xml("events/1001/event.xml");
		Element added = (Element) event.getElementsByTagName("presentationData").item(3).cloneNode(true); // CP-1
		added.getElementsByTagName("presentationID").item(0).setTextContent("2099");
		added.getElementsByTagName("presentationTitle").item(0).setTextContent("Late Addition: Library Podcasts");
		added.getElementsByTagName("presentationTitleSorting").item(0).setTextContent("LATE ADDITION: LIBRARY PODCASTS");
		event.getDocumentElement().appendChild(added);

		host.top().finish();
		host.settle().finish();
		host.settle();
		host.menu(R.id.settings);
		assertTrue(server.data().uploads("TaskData").isEmpty());
		host.tap("Log Out");
		assertEquals("5002", server.data().uploads("TaskData").get(0).get("taskID"));
		host.top().finish();
		host.settle();
		host.tap("Schedule");
		host.tap("Presentations");
		host.tap("By Title");
		assertTrue(host.visibleText(), host.visibleText().contains("Late Addition: Library Podcasts"));
	}

	/**
	 * Job: the settings' profile row (the event's hamburger label 1, "App Users" in the stand-in's data) opens the
	 * contact information form; a changed organization is sent as the account's shared profile and the form closes.
	 */
	@Test
	public void contactInformationIsSent() throws Exception {
		AppHost host = new AppHost(null);
		host.openHome("1001", ANA);
		SettingsActivity settings = (SettingsActivity) host.menu(R.id.settings);
		assertTrue(host.tap("App Users") instanceof AttendeeProfileActivity);
		host.type(R.id.organization_et, "Northvale County Library");
		assertEquals(settings, host.tap("Send"));
		Map<String, String> upload = server.data().uploads("AccountDetails").get(0);
		assertEquals("50001", upload.get("accountID"));
		assertEquals("Northvale County Library", upload.get("accountShareOrganization"));
	}

	/** Job: unlinking the account in the settings logs out of the event and returns to the event list. */
	@Test
	public void unlinkingReturnsToTheEventList() throws Exception {
		AppHost host = new AppHost(null);
		host.openHome("1001", ANA);
		host.menu(R.id.settings);
		host.tap("Unlink Current Account");
		assertTrue(host.tap("Yes") instanceof ContainerSearchActivity);
		assertTrue(host.visibleText().contains("Northvale Library Summit 2016"));
		assertTrue(host.tap("Northvale Library Summit 2016") instanceof LoginActivity);
	}
}
