/*
 * Shared helpers for the Robolectric tests. server() lazily starts one NewsServer under a class
 * lock and returns that same instance on every later call. waitFor() polls a condition while
 * moving both real time and the main looper's clock, so background threads and delayed main-thread
 * messages both make progress. open() is built on waitFor.
 */
package com.velnoto;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.velnoto.stub.NewsServer;
import com.velnoto.ui.fragment.FragmentType;
import com.velnoto.ui.fragment.LoadableFragment;
import com.velnoto.ui.fragment.NavigatorHolder;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helpers: one news server stand-in per test JVM, and waiting on the app's background work. */
public final class TestSupport {
	private static NewsServer server;

	public static synchronized NewsServer server() throws IOException {
		if (server == null) {
			server = NewsServer.start();
		}
		return server;
	}

	/** Runs the main looper, its clock moving on, until the condition holds or ten seconds pass. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// The ten-second limit counts wall-clock time, not the looper's clock, which moves 100 ms
		// per round.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// A real sleep gives background threads time to work, and idleFor then runs the
			// main-thread messages due within the next 100 ms of looper time.
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		// A final idle runs whatever the change that met the condition has posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the drawer entry at this position and waits until the screen of that type has loaded. */
	public static LoadableFragment open(MainActivity main, int position, FragmentType type) throws InterruptedException {
		((ListView) main.findViewById(R.id.drawer)).performItemClick(null, position, position);
		// The fragment is looked up after the click, and the wait also needs its view, because
		// loaded data alone does not mean the screen is built.
		LoadableFragment fragment = NavigatorHolder.getInstance().getFragment(type);
		waitFor(() -> fragment.isLoaded() && fragment.getView() != null);
		return fragment;
	}
}
