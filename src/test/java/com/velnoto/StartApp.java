/*
 * Drives the real start-up flow once and leaves its output for a person to inspect rather than
 * asserting on it. The splash's recorded intent is handed to a new MainActivity, and the test
 * waits for the first loaded screen and a news photo. It then renders the window at 480x800 into a
 * PNG and prints the title and every visible text.
 */
package com.velnoto;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnoto.ui.fragment.LoadableFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The app's start (README): the news server stand-in, SplashActivity, then MainActivity with its
 * first screen loaded; saves target/start.png and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	/**
	 * NATIVE graphics mode makes Robolectric draw real pixels, which the screenshot needs.
	 */
	@Test
	public void start() throws Exception {
		// The server is started before any activity so the app's first requests already go through
		// its proxy.
		TestSupport.server();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// A second of looper time lets the splash's delayed start fire; that intent, with its
		// extras, opens MainActivity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent next = shadowOf(splash).getNextStartedActivity();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// The shown screen may be any LoadableFragment, so the wait checks whatever sits in
		// content_frame.
		TestSupport.waitFor(() -> {
			Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
			return shown instanceof LoadableFragment && ((LoadableFragment) shown).isLoaded();
		});
		ImageView photo = (ImageView) main.findViewById(R.id.news_item_2_photo);
		// Photos load in the background, so the wait targets one concrete image, and the extra
		// second lets work it posted finish.
		TestSupport.waitFor(() -> photo.getDrawable() != null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		View window = main.getWindow().getDecorView();
		// EXACTLY specs force the decor view to the bitmap's size whatever its content asks for.
		window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		window.layout(0, 0, 480, 800);
		Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(shot));
		// The path is relative to the working directory, and the target folder must already exist,
		// or the write fails.
		try (OutputStream out = new FileOutputStream("target/start.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		System.out.println("Title: " + main.getSupportActionBar().getTitle());
		print(main.findViewById(R.id.content_frame));
	}

	/**
	 * Walks depth-first and prints every non-empty TextView (buttons included, being TextViews) at
	 * one indent. An invisible or gone view is skipped together with all its children.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
