package com.cyretec.nlp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import standin.ContentStandIn;

/**
 * Test helpers: the content stand-in, waiting for the screens' background tasks, and reading
 * what a screen shows.
 */
public class Screens {

	public static void standIn() throws Exception {
		ContentStandIn.start();
	}

	/** Runs the main looper until done holds, while the background tasks work. */
	public static void until(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("timed out", done.getAsBoolean());
	}

	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Waits for the list's rows and lays them out. */
	public static ListView rows(Activity screen, int id, int count) throws InterruptedException {
		ListView list = (ListView) screen.findViewById(id);
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() >= count);
		shadowOf(list).populateItems();
		return list;
	}

	public static String rowText(ListView list, int position, int id) {
		return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
	}

	public static Intent started(Activity screen) {
		return shadowOf(screen).getNextStartedActivity();
	}
}
