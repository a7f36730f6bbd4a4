/*
 * Tests push messaging against the NewsServer and Robolectric's Android shadows: registering for
 * push, building a notification from a pushed message, where a tap leads, and the notifications
 * switch. The fields share the app's default SharedPreferences, which the app code writes and the
 * tests read back under the same keys. start() runs MainActivity through its whole lifecycle until
 * the first screen has loaded. push() plays the whole delivery: it broadcasts the message, checks
 * the receiver started GcmIntentService under a held wake lock, runs that service by hand and
 * checks the lock is released. tapped() reads notification 1, so it is only meaningful after a
 * push() has posted it.
 */
package com.velnoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;

import com.velnoto.gcm.GcmIntentService;
import com.velnoto.stub.NewsServer;
import com.velnoto.ui.fragment.FragmentType;
import com.velnoto.ui.fragment.NavigatorHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

	@Test
	public void registersAtFirstStartOnlyAndAgainForANewVersion() throws Exception {
		// The app sends its registration id to the server, and registrations() records each one,
		// so the server must be up before the first start.
		NewsServer server = TestSupport.server();
		start();
		// Registration runs in the background, and this flag is only set once the server has
		// answered, so the test polls for it rather than reading it straight after start().
		TestSupport.waitFor(() -> prefs.getBoolean("gcm_registered_on_server", false));
		String id = prefs.getString("gcm_registration_id", "");
		// GoogleCloudMessaging.register returns the sender id, a colon and a random UUID, so this
		// prefix shows the id really came from register.
		assertTrue(id.startsWith("YOUR_GCM_SENDER_ID:"));
		assertEquals(1, prefs.getInt("gcm_appVersion", 0));
		assertEquals(Arrays.asList(id), server.registrations());

		// a later start of the same version keeps the id and does not register again
		start();
		// The second start has no wait; the unchanged id here, and the exact two-item list checked
		// at the end, show it neither re-registered nor sent the id again.
		assertEquals(id, prefs.getString("gcm_registration_id", ""));
		// a new version clears the store, so the next start registers a new id
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
		start();
		// The registered flag is already true from the first run, so the wait keys on the stored
		// version, which only becomes 2 after the new registration is saved.
		TestSupport.waitFor(() -> prefs.getInt("gcm_appVersion", 0) == 2);
		String id2 = prefs.getString("gcm_registration_id", "");
		assertNotEquals(id, id2);
		assertTrue(prefs.getBoolean("gcm_registered_on_server", false));
		assertEquals(Arrays.asList(id, id2), server.registrations());
	}

	@Test
	public void pushedMessageBecomesTheNotification() throws Exception {
		// commit writes synchronously, so the service reads these values when it builds the
		// notification.
		prefs.edit().putString("notifications_ringtone", "content://settings/system/notification_sound")
				.putBoolean("notifications_vibrate", true).commit();
		push("http://mobilapi.newsportal.example/haber/1");
		Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
		// The pushed "m" extra is HTML-entity encoded, and the notification shows it decoded.
		assertEquals("Çok \"önemli\" & <haber>", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(Uri.parse("content://settings/system/notification_sound"), n.sound);
		// With notifications_vibrate true, the app sets this fixed pattern.
		assertArrayEquals(new long[] { 0, 100, 1000, 300, 200, 100, 500, 200, 100 }, n.vibrate);
		// The content intent holds a back stack of two intents, so a tap opens NewsDetailsActivity
		// on top of MainActivity, with the link in EXTRA_STREAM.
		Intent[] stack = shadowOf(n.contentIntent).getSavedIntents();
		assertEquals(2, stack.length);
		assertEquals(MainActivity.class.getName(), stack[0].getComponent().getClassName());
		assertEquals(NewsDetailsActivity.class.getName(), stack[1].getComponent().getClassName());
		assertEquals("http://mobilapi.newsportal.example/haber/1", stack[1].getStringExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void aTapOpensTheLatestMessage() throws Exception {
		// A push without a link comes first; each later push replaces notification 1, so a tap
		// follows the newest link.
		push(null);
		push("http://mobilapi.newsportal.example/haber/1");
		assertEquals("http://mobilapi.newsportal.example/haber/1", tapped().getStringExtra(Intent.EXTRA_STREAM));
		push("http://mobilapi.newsportal.example/haber/2");
		assertEquals("http://mobilapi.newsportal.example/haber/2", tapped().getStringExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void notificationsOffPostNothing() throws Exception {
		// push() still checks that the service starts and stops itself; only the posting is
		// skipped.
		prefs.edit().putBoolean("notifications", false).commit();
		push(null);
		assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
	}

	/** The intent that a tap on the notification opens last. */
	private Intent tapped() {
		// getSavedIntent gives the last intent of the saved stack, the detail screen.
		return shadowOf(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1).contentIntent).getSavedIntent();
	}

	/** Starts MainActivity, lets its first screen load and closes it. */
	private static void start() throws Exception {
		// setup() runs create, start and resume. The method reference captures the fragment once,
		// so the SON_DAKIKA fragment must already exist when setup returns.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		TestSupport.waitFor(NavigatorHolder.getInstance().getFragment(FragmentType.SON_DAKIKA)::isLoaded);
		// Destroying this activity lets the next start() build a fresh one, as a real relaunch
		// would.
		main.pause().stop().destroy();
	}

	/** Broadcasts a pushed message, runs the service the receiver starts and checks the wake lock. */
	private void push(String link) throws Exception {
		// The category is the package name, "m" carries the text and "a" the link, which may be
		// null. Without a message_type extra, getMessageType returns "gcm".
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
				.putExtra("m", "&Ccedil;ok &quot;&ouml;nemli&quot; &amp; &lt;haber&gt;").putExtra("a", link));
		// The receiver runs on the main looper, so nothing happens until it is idled.
		shadowOf(Looper.getMainLooper()).idle();
		// Robolectric only records a service start, so the test takes that intent and builds the
		// service itself.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
		// The receiver's wake lock must still be held here, since the service has not run yet.
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		// startCommand(0, 1) passes flags 0 and start id 1. The work runs off the main thread, so
		// the test waits for stopSelf before checking the lock.
		ServiceController<GcmIntentService> service = Robolectric.buildService(GcmIntentService.class, started).create().startCommand(0, 1);
		TestSupport.waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
		assertFalse(lock.isHeld());
	}
}
