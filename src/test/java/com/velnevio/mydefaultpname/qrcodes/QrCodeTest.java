package com.velnevio.mydefaultpname.qrcodes;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.PresentationDisplayActivity;
import com.velnevio.mydefaultpname.appusers.ui.AppUserView;
import com.velnevio.mydefaultpname.apps.AppOpener;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorMapActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.container.ContainerDownloadService;
import com.velnevio.mydefaultpname.grabbag.GrabBagActivity;
import com.velnevio.mydefaultpname.posters.PosterDisplayActivity;
import com.velnevio.mydefaultpname.presenters.ui.PresenterView;
import com.velnevio.mydefaultpname.run.AppHost;
import com.velnevio.mydefaultpname.run.ServerRule;
import com.velnevio.mydefaultpname.service.Services;
import com.velnevio.mydefaultpname.tasks.TaskDisplayActivity;
import com.velnevio.mydefaultpname.tasks.TaskSearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import static com.velnevio.mydefaultpname.service.Services.BEN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The QR code scanners: the login scanner and the scanner's handlers, each fed a code as the scanner library hands it. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {

	@Rule
	public final ServerRule server = new ServerRule();

	/** Hands the scanner on top the code, as its camera view does once it has read one. */
	private static void scan(AppHost host, String text) {
		((ZXingScannerView.ResultHandler) host.top()).handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
	}

	/** Goes back from the screen on top, then opens the scanner again with the item of this label. */
	private static void scanAgain(AppHost host, String label) {
		// Finishing the screen the code opened goes back to the list or menu that holds the
		// scanner item.
		host.top().finish();
		host.settle();
		// The scanner must be on top again before the next scan() call casts it.
		assertTrue(host.tap(label) instanceof SimpleScannerActivity);
	}

	/** Job: login by QR code: the login screen's QR icon opens the scanner, and an account's code logs it in. */
	@Test
	public void loginByQrCode() throws Exception {
		// Runs the container download so the events exist before one is opened.
		Services.run(ContainerDownloadService.class, Services.intent(ContainerDownloadService.class));
		// Opens event 1001's app from a plain activity; while logged out this leads to its login
		// screen.
		new AppOpener(Robolectric.buildActivity(Activity.class).get(), Conference.getConference("1001").getApp()).open();
		AppHost host = new AppHost(null);
		// settle() brings the login screen to the top.
		host.settle();
		host.top().findViewById(R.id.scanQR).performClick();
		// The QR icon opens the login scanner.
		assertTrue(host.settle() instanceof LoginScannerActivity);
		// The account is carried in the appuser parameter of the code.
		scan(host, "http://www.qr-profiles.example/app/appusers/appusersDisplay.asp?appuser=NTAwMDF8MTAwMXxOVkN8QW5hfFJpdmVyYXwx");
		host.settle();
		assertEquals("Ana", Conference.getConference("1001").getAccount().getAccountFirstName());
		// The scan filled in the account and logged the app in.
		assertTrue(Conference.getConference("1001").getApp().isLoggedIn());
	}

	/**
	 * Job: a task that needs a scan (qrScanMode 1) opens the scanner with the task's scan title; a code of another task
	 * is refused, the task's own code opens the task.
	 */
	@Test
	public void taskCodeOpensTheTask() throws Exception {
		AppHost host = new AppHost(null);
		host.openHome("1002", BEN);
		host.tap("More");
		host.tap("Scavenger Hunt");
		assertTrue(host.tap("Robot demo") instanceof SimpleScannerActivity);
		assertTrue(host.visibleText().contains("Scan Task Code"));
		// Another task's id: the scanner closes with a toast and leaves the user on the task list.
		scan(host, "taskid=5102");
		assertTrue(host.settle() instanceof TaskSearchActivity);
		assertEquals("That code does not belong to this task.", ShadowToast.getTextOfLatestToast());
		// Reopens the scanner for the same task.
		host.tap("Robot demo");
		scan(host, "taskid=5101");
		assertTrue(host.settle() instanceof TaskDisplayActivity);
		assertTrue(host.visibleText().contains("Which arm picked the egg?"));
	}

	/** Job: the Scan tile (action 12): a code ending in a poster's or a presentation's id opens it, other text opens as a web address. */
	@Test
	public void scanTileOpensPostersPresentationsAndWebAddresses() throws Exception {
		AppHost host = new AppHost(null);
		host.openHome("1002", BEN);
		host.tap("More");
		host.tap("Scan");
		// The poster id after "pid=" opens that poster.
		scan(host, "https://www.conference-app.example/posters?EventID=1002&pid=4101");
		assertTrue(host.settle() instanceof PosterDisplayActivity);
		assertTrue(host.visibleText().contains("Low-Power Sensors for Piers"));
		scanAgain(host, "Scan");
		// A bare "pid=" with a presentation's id works too.
		scan(host, "pid=2101");
		assertTrue(host.settle() instanceof PresentationDisplayActivity);
		assertTrue(host.visibleText().contains("Clouds That Do Not Leak"));
		scanAgain(host, "Scan");
		scan(host, "www.harbor-tech.example/map");
		Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.harbor-tech.example/map", browser.getDataString());
	}

	/** Job: the task list's scanner icon (config posterQRscanner 1): an exhibitor's, a presenter's and an app user's codes open them. */
	@Test
	public void scannerOpensBoothsPresentersAndAppUsers() throws Exception {
		AppHost host = new AppHost(null);
		host.openHome("1002", BEN);
		host.tap("More");
		host.tap("Scavenger Hunt");
		// The icon's label comes from the qr string resource, so it is tapped by that text.
		String qr = host.top().getString(R.string.qr);
		host.tap(qr);
		scan(host, "https://www.conference-app.example/exhibitors?boothID=311");
		assertTrue(host.settle() instanceof ExhibitorMapActivity);
		assertTrue(host.visibleText().contains("Tidewater Robotics"));
		scanAgain(host, qr);
		scan(host, "https://www.conference-app.example/presenters?HID=3101");
		assertTrue(host.settle() instanceof PresenterView);
		assertTrue(host.visibleText().contains("Okafor, Ben"));
		scanAgain(host, qr);
		// An app user of this event opens that user's profile.
		scan(host, "http://www.qr-profiles.example/app/appusers/appusersDisplay.asp?appuser=NTAwMTJ8MTAwMnxOVkN8QW5hfFJpdmVyYXwx");
		assertTrue(host.settle() instanceof AppUserView);
		assertTrue(host.visibleText().contains("Ana Rivera"));
	}

	/** Job: codes that the event does not know (an app user of another event, an empty code) are reported as not recognised. */
	@Test
	public void unknownCodesAreReported() throws Exception {
		AppHost host = new AppHost(null);
		host.openHome("1002", BEN);
		host.tap("More");
		host.tap("Scan");
		// The same code that logs in to event 1001 above is unknown to event 1002.
		scan(host, "http://www.qr-profiles.example/app/appusers/appusersDisplay.asp?appuser=NTAwMDF8MTAwMXxOVkN8QW5hfFJpdmVyYXwx");
		String unknown = host.top().getString(R.string.qr_scan_unknown);
		// An unknown code closes the scanner back to the screen that opened it, with a toast.
		assertTrue(host.settle() instanceof GrabBagActivity);
		assertEquals(unknown, ShadowToast.getTextOfLatestToast());
		// Clears the toasts so the next check reads only the toast of the empty code.
		ShadowToast.reset();
		host.tap("Scan");
		// An empty code is reported the same way.
		scan(host, "");
		assertTrue(host.settle() instanceof GrabBagActivity);
		assertEquals(unknown, ShadowToast.getTextOfLatestToast());
	}
}
