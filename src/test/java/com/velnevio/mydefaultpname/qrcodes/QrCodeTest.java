package com.velnevio.mydefaultpname.qrcodes;

import android.app.Activity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.velnevio.alaac2016.R;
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

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The QR code scanners: the login scanner and the scanner's handlers, each fed a code as the scanner library hands it. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {

	/** The login form's credentials of Ben Okafor, an account of event 1002 (whose data the scanners' tests use). */
	public static final String BEN = "Username=ben.okafor%40mail.example&password=P9WQ3M";

	@Rule
	public final ServerRule server = new ServerRule();

	/** Hands the scanner on top the code, as the camera view does once it has read one. */
	static Activity scan(AppHost host, String text) {
		((ZXingScannerView.ResultHandler) host.top()).handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
		return host.settle();
	}

	/** Job: login by QR code: the login screen's QR icon opens the scanner, and an account's code logs it in. */
	@Test
	public void loginByQrCode() throws Exception {
		Services.run(ContainerDownloadService.class, Services.intent(ContainerDownloadService.class));
		new AppOpener(Robolectric.buildActivity(Activity.class).get(), Conference.getConference("1001").getApp()).open();
		AppHost host = new AppHost(null);
		host.settle();
		host.top().findViewById(R.id.scanQR).performClick();
		assertTrue(host.settle() instanceof LoginScannerActivity);
		scan(host, "http://www.qr-profiles.example/app/appusers/appusersDisplay.asp?appuser=NTAwMDF8MTAwMXxOVkN8QW5hfFJpdmVyYXwx");
		assertEquals("Ana", Conference.getConference("1001").getAccount().getAccountFirstName());
		assertTrue(Conference.getConference("1001").getApp().isLoggedIn());
	}
}
