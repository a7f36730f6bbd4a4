/*
 * Tests SplashActivity's hand-off to MainActivity. With the splash switched off, it checks the
 * immediate start and every drawer row title. With the splash on, it checks that a rotation still
 * gives exactly one MainActivity start, and that leaving with Back gives none. Starts are read
 * from Robolectric's start queues, which record intents instead of launching them.
 */
package com.velnoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.velnoto.data.AppPrefs;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void splashOffGoesStraightToMainWithEveryDrawerEntry() throws Exception {
		TestSupport.server();
		AppPrefs prefs = AppPrefs.open(RuntimeEnvironment.getApplication());
		// ensureEditor must run before the editor field is used directly; commit then saves the
		// flag for the splash to read.
		prefs.ensureEditor();
		prefs.editor.putBoolean("splash_screen", false);
		prefs.commit();

		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// With the splash off, MainActivity is started during setup itself, so no looper time is
		// needed.
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
		MainActivity main = controller.get();
		// Any fragment in content_frame shows the first screen is up; the drawer rows do not
		// depend on it loading.
		TestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) != null);
		ListView drawer = (ListView) main.findViewById(R.id.drawer);
		// Fifteen content entries plus the settings entry, whose title comes from resources.
		String[] titles = {"Son Dakika", "Spor", "Ekonomi", "Magazin", "Teknoloji", "Dünya", "Siyaset", "Sağlık",
				"Günlük Gazeteler", "Manşetler", "Yerel Gazeteler", "Yabancı Gazeteler", "Popüler Linkler", "Favoriler",
				"Anketler", main.getString(R.string.title_activity_settings)};
		assertEquals(titles.length, drawer.getAdapter().getCount());
		for (int i = 0; i < titles.length; i++) {
			// Each row is built fresh from the adapter and read through its drawer_item text.
			TextView row = (TextView) drawer.getAdapter().getView(i, null, drawer).findViewById(R.id.drawer_item);
			assertEquals(titles[i], row.getText().toString());
		}
		controller.pause().stop().destroy();
	}

	@Test
	public void splashOpensMainOnceWhenRotatedAndNotAfterBack() {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		ActivityController<SplashActivity> rotated = Robolectric.buildActivity(SplashActivity.class).setup();
		// recreate() destroys the first instance and builds a new one, as a rotation does; any
		// delay the first one scheduled must not start a second MainActivity.
		rotated.recreate();
		looper.idleFor(Duration.ofSeconds(2));
		assertEquals(MainActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
		// The queue is application-wide, so an empty second read proves no duplicate start came
		// from either instance.
		assertNull(app.getNextStartedActivity());
		// After recreate, get() returns the new instance, which finishes once it has started
		// MainActivity.
		assertTrue(rotated.get().isFinishing());

		ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
		// Back and destroy come before the delay could fire, so the later idle must find no start.
		left.get().onBackPressed();
		left.pause().stop().destroy();
		looper.idleFor(Duration.ofSeconds(2));
		assertNull(app.getNextStartedActivity());
	}
}
