package com.velnevio.mydefaultpname.run;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.velnevio.mydefaultpname.BannerActivity;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.activities.base.LoginTask;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.ContainerDatabaseHelper;
import com.velnevio.mydefaultpname.service.Services;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.settings.SettingsStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the device's part under Robolectric. Pumps the main looper (background AsyncTasks
 * given time), runs each service the app starts and follows each activity it starts, until the
 * app waits for the user. With a directory, saves each screen's class, visible text and picture.
 */
public final class AppHost {

	/**
	 * QUIET_MS is how long, in wall time, nothing may start before settle returns. TIMEOUT_MS
	 * bounds the whole settle at two minutes. DELAY_MS is how far ahead a delayed main-looper
	 * message may be and still be run at once.
	 */
	private static final long QUIET_MS = 1500, TIMEOUT_MS = 120000, DELAY_MS = 5000;

	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowApplication shadowApp = shadowOf(app);
	/**
	 * Controllers in launch order; the last is the top screen. Finished ones are taken out by
	 * dropFinished.
	 */
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	private final File dir;
	/**
	 * saved numbers the files: NN is this counter. lastSaved keeps one save per visit, so a screen
	 * is saved again only after another screen was saved.
	 */
	private int saved;
	private Activity lastSaved;

	/** dir: where each screen is saved (NN-Class.png and .txt), or null. */
	public AppHost(File dir) {
		// a device has been up for a while (Robolectric's clock starts near zero)
		ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
		// and has a camera, as a phone has (the QR scanners and the camera's menu items look for one)
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		this.dir = dir;
		if (dir != null) {
			dir.mkdirs();
		}
	}

	/** Starts the activity and runs the app until it waits for the user; gives the screen on top. */
	public Activity start(Class<? extends Activity> cls) {
		return start(new Intent(app, cls));
	}

	public Activity start(Intent intent) {
		launch(intent);
		return settle();
	}

	/**
	 * The shortcut to an event's home screen: logs in and downloads the event (Services.openEvent),
	 * stores the onboarding choices that StartTest makes on their screens, then goes the app's way
	 * after a login, through the event's splash.
	 */
	public Activity openHome(String eventId, String credentials) throws Exception {
		AccountDetails account = Services.openEvent(eventId, credentials);
		account.setPrivacySigned(true);
		account.setFrontMatterSigned(true);
		account.setAccountShareOptionSet(true);
		LoginTask.storeAccount(app, account);
		EventScribeApplication.setAccountDetails(account);
		AppInfo info = Conference.getConference(eventId).getApp();
		info.setLoggedIn(true);
		ContainerDatabaseHelper.getInstance(app).getDaoFor(AppInfo.class).update(info);
		SettingsInfo settings = EventScribeApplication.getUserSettings();
		settings.setWifiDownloadSet(true);
		settings.setRetinaSlidesOptionSet(true);
		settings.setCalendarOptionSet(true);
		SettingsStore store = new SettingsStore(app);
		store.save(settings);
		store.close();
		// Screens started while logging in and downloading are dropped, not followed; the app is
		// entered at BannerActivity below. The loop after this discards the recorded service
		// starts.
		shadowApp.clearNextStartedActivities();
		while (shadowApp.getNextStartedService() != null) {
			// the downloads ran already
		}
		return start(BannerActivity.class);
	}

	/**
	 * Taps the text (a button, a list row, an icon's description) on the top screen or its dialog,
	 * then runs the app until it waits again.
	 */
	public Activity tap(String text) {
		// The dialog is searched before the screen behind it. Lists are scrolled only when the
		// text is not already visible.
		View view = find(text, windows());
		if (view == null) {
			view = scrollTo(text);
		}
		if (view == null) {
			throw new AssertionError("no \"" + text + "\" on " + top() + ":\n" + visibleText());
		}
		// Walks up from the matched view. A row of an AdapterView gets an item click with its
		// position and id; otherwise the nearest clickable ancestor gets the click. If neither is
		// found nothing is clicked, but the app still settles.
		for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			if (v.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) v.getParent();
				int position = list.getPositionForView(v);
				list.performItemClick(v, position, list.getItemIdAtPosition(position));
				break;
			}
			if (v.isClickable()) {
				v.performClick();
				break;
			}
		}
		return settle();
	}

	/** Selects the item of the top screen's action bar menu (the drawer's button, search, ...), which must show it. */
	public Activity menu(int id) {
		// The menu is built afresh: onCreateOptionsMenu fills a RoboMenu. An item it hides counts
		// as absent.
		RoboMenu menu = new RoboMenu(top());
		top().onCreateOptionsMenu(menu);
		MenuItem item = menu.findItem(id);
		if (item == null || !item.isVisible()) {
			throw new AssertionError("no menu item " + id + " on " + top());
		}
		top().onOptionsItemSelected(item);
		return settle();
	}

	/** Scrolls the top screen's lists row by row until the text shows; the view, or null. */
	private View scrollTo(String text) {
		List<AbsListView> lists = new ArrayList<AbsListView>();
		collectLists(top().getWindow().getDecorView(), lists);
		for (AbsListView list : lists) {
			for (int i = 0; i < list.getCount(); i++) {
				// setSelection brings row i into view. Idling the looper lets the list lay out the
				// new row before the search. Each visible list is scrolled to its end before the
				// next list is tried.
				list.setSelection(i);
				shadowOf(Looper.getMainLooper()).idle();
				View hit = find(text, windows());
				if (hit != null) {
					return hit;
				}
			}
		}
		return null;
	}

	private static void collectLists(View view, List<AbsListView> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof AbsListView) {
			out.add((AbsListView) view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			collectLists(((ViewGroup) view).getChildAt(i), out);
		}
	}

	/** Types the text into the field of the top screen. */
	public void type(int id, String text) {
		((EditText) top().findViewById(id)).setText(text);
	}

	/** The visible text of the top screen and its dialog. */
	public String visibleText() {
		StringBuilder text = new StringBuilder();
		for (View root : windows()) {
			collectText(root, text);
		}
		return text.toString();
	}

	private List<View> windows() {
		List<View> roots = new ArrayList<View>();
		// Only the latest dialog, and only while it shows. It comes first, so a match in the
		// dialog wins over the screen behind.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			roots.add(dialog.getWindow().getDecorView());
		}
		roots.add(top().getWindow().getDecorView());
		return roots;
	}

	private static View find(String text, List<View> roots) {
		for (View root : roots) {
			View hit = findIn(root, text);
			if (hit != null) {
				return hit;
			}
		}
		return null;
	}

	private static View findIn(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		// Exact and case-sensitive: either the whole text of a TextView or the whole content
		// description.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
				|| text.contentEquals(String.valueOf(view.getContentDescription()))) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View hit = findIn(((ViewGroup) view).getChildAt(i), text);
			if (hit != null) {
				return hit;
			}
		}
		return null;
	}

	public Activity top() {
		// Null before the first launch.
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** Runs the app until nothing happens for a while: no task, service or activity start. */
	public Activity settle() {
		// Wall time, not Robolectric's clock, because AsyncTasks run on real threads. Any start
		// resets quietSince. With 50 ms sleeps, about 30 passes in a row must find nothing to do.
		long begin = System.currentTimeMillis(), quietSince = begin;
		while (System.currentTimeMillis() - quietSince < QUIET_MS) {
			if (System.currentTimeMillis() - begin > TIMEOUT_MS) {
				throw new AssertionError("the app does not settle; top: " + top());
			}
			runMainLooper();
			boolean busy = false;
			// The update `busy = true` runs only after a body has run, so busy is set only if an
			// intent was found.
			for (Intent intent; (intent = shadowApp.getNextStartedService()) != null; busy = true) {
				runService(intent);
			}
			for (Intent intent; (intent = shadowApp.getNextStartedActivity()) != null; busy = true) {
				launch(intent);
			}
			// Running AsyncTask threads count as busy, so the results they post to the main looper
			// are still run.
			busy |= ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() > 0;
			// This comes after the launches, so a screen that finished itself in onCreate goes
			// right away.
			dropFinished();
			if (busy) {
				quietSince = System.currentTimeMillis();
			}
			sleep(50);
		}
		save(top());
		return top();
	}

	/**
	 * Runs the main looper's due messages, then those delayed by up to a few seconds (a splash,
	 * a retry, a clock's tick), moving its clock as a device's would.
	 */
	private static void runMainLooper() {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		looper.idle();
		// A next time of 0 means nothing is queued. A message already due gives a negative wait,
		// clamped to 0. For example, a message at uptime+3000 runs after a 3 s clock move; one at
		// +60000 stays queued.
		long next = looper.getNextScheduledTaskTime().toMillis(), wait = next - SystemClock.uptimeMillis();
		if (next != 0 && wait <= DELAY_MS) {
			looper.idleFor(Duration.ofMillis(Math.max(wait, 0)));
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private void runService(Intent intent) {
		Class cls = load(intent);
		// An IntentService handles the intent on this thread and is destroyed. Another service
		// gets only onStartCommand, with flags 0 and startId 1, and is left alive.
		if (IntentService.class.isAssignableFrom(cls)) {
			Robolectric.buildIntentService(cls, intent).create().handleIntent().destroy();
		} else {
			Robolectric.buildService((Class<? extends Service>) cls, intent).create().startCommand(0, 1);
		}
	}

	@SuppressWarnings("unchecked")
	private void launch(Intent intent) {
		// A permission request is answered here instead of being launched as a screen.
		if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
			grantPermissions();
			return;
		}
		if (intent.getComponent() == null) {
			// another app's screen (browser, mail, calendar): not followed
			return;
		}
		Activity below = top();
		save(below);
		// The screen below is paused and stopped unless it is finishing; dropFinished destroys
		// those instead.
		if (below != null && !below.isFinishing()) {
			stack.get(stack.size() - 1).pause().stop();
		}
		stack.add(Robolectric.buildActivity((Class<? extends Activity>) load(intent), intent).setup());
	}

	/** Answers the top screen's permission request as a user allowing it. */
	private void grantPermissions() {
		// Grants exactly the permissions of the top screen's last request and reports each one as
		// granted to that screen.
		ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
		shadowApp.grantPermissions(request.requestedPermissions);
		int[] results = new int[request.requestedPermissions.length];
		Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
		top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
	}

	/** Destroys finished screens; the one below a finished top comes back. */
	private void dropFinished() {
		// Walks back to front, so removing index i leaves the lower indexes valid. When a top and
		// the screen below it finish together, both are dropped and the next live one resumes.
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> c = stack.get(i);
			if (c.get().isFinishing()) {
				boolean wasTop = i == stack.size() - 1;
				// A finished screen that was not on top is not saved; save(null) does nothing.
				save(wasTop ? c.get() : null);
				c.pause().stop().destroy();
				stack.remove(i);
				if (wasTop && !stack.isEmpty() && !top().isFinishing()) {
					stack.get(stack.size() - 1).start().resume();
				}
			}
		}
	}

	private Class<?> load(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Saves the screen's picture and its class and visible text (once per visit). */
	private void save(Activity activity) {
		// Together with lastSaved, this skips a second save of the same visit, as when launch and
		// settle both save the top screen.
		if (dir == null || activity == null || activity == lastSaved) {
			return;
		}
		lastSaved = activity;
		// The 3rd save of BucketListActivity gives "03-BucketListActivity". Past 99 the number has
		// three digits.
		String name = String.format("%02d-%s", ++saved, activity.getClass().getSimpleName());
		View root = activity.getWindow().getDecorView();
		StringBuilder text = new StringBuilder(activity.getClass().getName()).append('\n');
		collectText(root, text);
		try {
			write(new File(dir, name + ".txt"), text.toString().getBytes(StandardCharsets.UTF_8));
			// A screen not yet laid out has a size of 0. Only its text is saved, because a bitmap
			// cannot be 0 by 0.
			if (root.getWidth() > 0 && root.getHeight() > 0) {
				Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
				root.draw(new Canvas(bitmap));
				OutputStream out = new FileOutputStream(new File(dir, name + ".png"));
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
			}
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	private static void collectText(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are skipped. One line per TextView, in tree order.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectText(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	private static void write(File file, byte[] bytes) throws IOException {
		OutputStream out = new FileOutputStream(file);
		out.write(bytes);
		out.close();
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}
}
