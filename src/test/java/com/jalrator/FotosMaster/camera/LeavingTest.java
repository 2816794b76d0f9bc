/*
 * Checks what the back key does on the main screen. Before the user has rated, a first back only
 * warns and a second back shows the rating dialog. Once the rating flag is set, the second back
 * shows the promotion dialog instead. That dialog is filled from a list fetched from a local test
 * server. The tests press both dialogs' buttons and check the intents they start and whether the
 * activity finishes.
 */
package com.jalrator.FotosMaster.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ImageView;

import com.jalrator.FotosMaster.image.BitmapUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LeavingTest {
	MainScreenTest screen = new MainScreenTest();
	MainActivity main;
	LoopbackServer server;

	@Before
	public void start() throws Exception {
		screen.startMain();
		main = screen.main;
		server = new LoopbackServer();
	}

	@After
	public void stop() {
		server.server.stop(0);
	}

	void back() {
		// Only the down event is sent. Queued main-thread work then runs so that toasts and
		// dialogs exist before the checks.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		MainScreenTest.idle();
	}

	@Test
	public void backOnceWarnsAndBackTwiceAsksForARating() {
		back();
		assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(main.isFinishing());
		back();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rate Me", shadowOf(rate).getTitle().toString());
		// The negative button opens this app's store page and sets the rating preference without
		// finishing the activity.
		rate.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		MainScreenTest.idle();
		assertEquals("market://details?id=com.jalrator.FotosMaster.camera",
				shadowOf(main).getNextStartedActivity().getDataString());
		assertTrue(main.prefs.getBoolean("rating", false));
		assertFalse(main.isFinishing());

		// Clearing the flag and setting exitPending makes the next single back count as the second
		// one. The positive button of the rating dialog it shows finishes the activity.
		main.prefs.edit().putBoolean("rating", false).commit();
		main.exitPending = true;
		back();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		MainScreenTest.idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void onceRatedBackTwiceListsTheServersAppsThatAreNotInstalled() throws Exception {
		// Mounted storage lets icons be cached on disk. Of the three listed apps, the one whose
		// store id matches the installed package is expected to be dropped, leaving 2.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.installed";
		shadowOf(main.getPackageManager()).installPackage(installed);
		byte[] png = BitmapUtils.toPngBytes(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		server.answer("/a.png", 200, png);
		server.answer("/b.png", 200, png);
		String icon = server.url("/b.png");
		server.answer("/list", 200, ("[" + app("Alpha", server.url("/a.png"), "market", "market://details?id=com.example.alpha")
				+ "," + app("Here", icon, "market", "market://details?id=com.example.installed")
				+ "," + app("Beta", icon, "web", "http://127.0.0.1/page?id=com.example.beta") + "]").getBytes());
		Thread.sleep(200);
		AppPromotion.serverUrl = server.url("/list");
		main.promotion.loadItems();
		// loadItems completes asynchronously, so the test waits for the two items.
		LoopbackServer.await(() -> main.promotion.items.size() == 2);

		main.prefs.edit().putBoolean("rating", true).commit();
		back();
		back();
		GridView apps = main.promotion.dialog.findViewById(R.id.gridview);
		assertTrue(main.promotion.dialog.isShowing());
		assertEquals(2, apps.getCount());
		File cached = new File(Environment.getExternalStorageDirectory() + "/Temp/" + FileNameHasher.toFileName(icon));
		ImageView shown = apps.getChildAt(1).findViewById(R.id.sItemIcon);
		int placeholder = main.getResources().getDrawable(R.drawable.icon, null).getIntrinsicWidth();
		// The placeholder is the app icon, so a background of a different width means the
		// downloaded 8x8 picture has replaced it.
		assertTrue(LoopbackServer.await(() -> shown.getBackground() != null
				&& shown.getBackground().getIntrinsicWidth() != placeholder));
		assertTrue(cached.exists());

		// A market item opens its url in the store app's package. A web item opens its url as
		// given.
		apps.performItemClick(apps.getChildAt(0), 0, 0);
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals("com.android.vending", store.getComponent().getPackageName());
		assertEquals("market://details?id=com.example.alpha", store.getDataString());
		apps.performItemClick(apps.getChildAt(1), 1, 1);
		assertEquals("http://127.0.0.1/page?id=com.example.beta", shadowOf(main).getNextStartedActivity().getDataString());

		// After each button that leaves the dialog, two backs show it again. button4 starts a
		// chooser, button3 opens this app's store page, and button1 closes the dialog and finishes
		// the activity.
		main.promotion.dialog.findViewById(R.id.button4).performClick();
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
		back();
		back();
		main.promotion.dialog.findViewById(R.id.button3).performClick();
		assertEquals("market://details?id=com.jalrator.FotosMaster.camera",
				shadowOf(main).getNextStartedActivity().getDataString());
		back();
		back();
		main.promotion.dialog.findViewById(R.id.button1).performClick();
		assertFalse(main.promotion.dialog.isShowing());
		assertTrue(main.isFinishing());
	}

	/**
	 * Builds one JSON list entry. Values go in unescaped, so they must contain no quotes.
	 */
	static String app(String name, String img, String type, String url) {
		return "{\"name\":\"" + name + "\",\"img\":\"" + img + "\",\"type\":\"" + type + "\",\"url\":\"" + url
				+ "\",\"jifen\":\"1\",\"desc\":\"" + name + " app\"}";
	}
}
