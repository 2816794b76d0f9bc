/*
 * Checks push handling. MainActivity is started through MainScreenTest.startMain with its
 * registration URL pointed at a LoopbackServer. The tests then look at which path and query
 * reached that server and which id GCMRegistrar keeps. A message handed to GCMIntentService must
 * post a notification whose content intent opens the message's link once.
 */
package com.jalrator.FotosMaster.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.google.android.gcm.GCMRegistrar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	Application app = RuntimeEnvironment.getApplication();
	LoopbackServer server;

	@Before
	public void pushServiceAndAppServer() throws Exception {
		PackageInfo gsf = new PackageInfo();
		gsf.packageName = "com.google.android.gsf";
		// Makes the package manager report a package with this name as installed, before any
		// screen starts.
		shadowOf(app.getPackageManager()).installPackage(gsf);
		server = new LoopbackServer();
		// serverUrl is static, so each test repoints it at its own fresh server port.
		ServerRegistrar.serverUrl = server.url("/register");
	}

	@After
	public void stop() {
		server.server.stop(0);
	}

	MainActivity startWithStoredId(String regId) throws Exception {
		MainScreenTest screen = new MainScreenTest();
		screen.startMain();
		// Waits up to five seconds for registerTask to be cleared. It then expects the first
		// recorded request to carry the stored id as regId.
		LoopbackServer.await(() -> screen.main.registerTask == null);
		assertEquals("/register?regId=" + regId, server.requests.get(0));
		return screen.main;
	}

	@Test
	public void storedIdIsSentAndKeptOnlyWhenTheServerTakesIt() throws Exception {
		// register stores a random UUID as the id, so the screen finds one already stored and
		// sends it.
		GCMRegistrar.register(app, "sender");
		String regId = GCMRegistrar.getRegistrationId(app);
		server.answer("/register", 200, "ok".getBytes());
		startWithStoredId(regId);
		assertEquals(regId, GCMRegistrar.getRegistrationId(app));

		// createContext rejects a path that already has a context, so the old handler is removed
		// first. Clearing requests lets the second run's request be read at index 0.
		server.server.removeContext("/register");
		server.requests.clear();
		server.answer("/register", 404, new byte[0]);
		startWithStoredId(regId);
		assertEquals("", GCMRegistrar.getRegistrationId(app));
	}

	@Test
	public void withoutAStoredIdTheAppRegisters() {
		new MainScreenTest().startMain();
		// With no id stored, startup must register, which stores a new id, and must send nothing
		// to the server.
		assertNotEquals("", GCMRegistrar.getRegistrationId(app));
		assertEquals(0, server.requests.size());
	}

	Intent sendMessage(String appPackage, String appActivity) throws Exception {
		Intent message = new Intent().putExtra("message", "New photos").putExtra("url", "market://details?id=com.example.x")
				.putExtra("package", appPackage).putExtra("activity", appActivity);
		GCMIntentService service = Robolectric.buildIntentService(GCMIntentService.class, message).create().get();
		// onHandleIntent is called directly, so the message is handled on the test thread before
		// the notification is read.
		service.onHandleIntent(message);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("New photos", shadowOf(notification).getContentText());
		notification.contentIntent.send();
		MainScreenTest.idle();
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals("market://details?id=com.example.x", opened.getDataString());
		// Firing the same content intent again must start nothing, so the link opens only once.
		notification.contentIntent.send();
		MainScreenTest.idle();
		assertNull(shadowOf(app).getNextStartedActivity());
		return opened;
	}

	@Test
	public void aMessageNotifiesAndOpensItsLinkOnceInTheStoreOrTheNamedApp() throws Exception {
		// Without package and activity extras, the link must open in the store package asserted
		// here. With them, it must open the named activity class.
		assertEquals("com.android.vending", sendMessage(null, null).getComponent().getPackageName());
		assertEquals("com.example.Viewer", sendMessage("com.example", "com.example.Viewer").getComponent().getClassName());
	}
}
