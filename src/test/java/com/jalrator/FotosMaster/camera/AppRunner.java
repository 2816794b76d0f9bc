/*
 * Drives the app under Robolectric from its launcher entry to the main screen and reports what
 * that screen shows. The splash is built from whichever activity resolves for the launcher intent.
 * The test then waits for the splash to start the next activity and builds MainActivity from that
 * intent. It prints the grid size, the cell count and the button descriptions, and saves a picture
 * of the window. Native graphics mode makes the drawing produce real pixels for the saved file.
 */
package com.jalrator.FotosMaster.camera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;

import com.jalrator.FotosMaster.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * Starts the app as a phone would, from its launcher intent, and shows its main screen:
 * mvn -B test -Dtest=AppRunner
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {
	@Test
	public void run() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launch, 0).get(0);
		launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
		Activity splash = Robolectric.buildActivity(
				Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
		System.out.println("Started " + splash.getClass().getSimpleName());
		Intent next = null;
		// The splash starts MainActivity from a Timer after 2000 ms of real time, so this polls
		// every 100 ms, about 20 rounds, until the started intent appears.
		while (next == null) {
			Thread.sleep(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// Runs queued main-thread work so the grid has laid out its cells before they are counted.
		ShadowLooper.idleMainLooper();
		GridView grid = main.findViewById(R.id.gridview_symbol);
		StringBuilder buttons = new StringBuilder();
		for (int id : new int[] { R.id.btn_delete, R.id.btn_ic4, R.id.btn_view, R.id.btn_gallery, R.id.btn_select }) {
			buttons.append(' ').append(main.findViewById(id).getContentDescription());
		}
		System.out.println("Main screen: a " + AppContextHolder.cubeNum + "x" + AppContextHolder.cubeNum + " grid of "
				+ grid.getChildCount() + " cells showing the symbol's pieces; buttons:" + buttons);
		View root = main.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		FileOutputStream out = new FileOutputStream("target/main-screen.png");
		screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: target/main-screen.png");
	}
}
