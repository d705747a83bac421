/*
 * Provides static helpers for the screen tests. They start ContentStandIn, lay test documents over
 * its data through the standin.data property, and drive the main looper while background tasks
 * finish. They also read text and rows out of a screen's views.
 */
package com.cyretec.nlp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

import standin.ContentStandIn;

/**
 * Test helpers: the content stand-in, waiting for the screens' background tasks, and reading
 * what a screen shows.
 */
public class Screens {

	public static void standIn() throws Exception {
		ContentStandIn.start();
	}

	/** Lays documents (a path in the data folder, then its text) over the stand-in's data. */
	public static void lay(String... documents) throws IOException {
		File folder = Files.createTempDirectory("standin").toFile();
		// Arguments come in pairs of path and text, so an odd count throws on the last path. Paths
		// may hold subfolders, which are created on the way.
		for (int i = 0; i < documents.length; i += 2) {
			File file = new File(folder, documents[i]);
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), documents[i + 1].getBytes(StandardCharsets.UTF_8));
		}
		// The new folder is listed before the stored data folder. Each call makes a fresh folder,
		// so only the latest lay remains in the property.
		System.setProperty("standin.data", folder + File.pathSeparator + ContentStandIn.HOME + "/data");
	}

	/** Takes the laid documents away again. */
	public static void stored() {
		System.setProperty("standin.data", ContentStandIn.HOME + "/data");
	}

	/** Waits until the latest progress dialog is gone, that is its task has ended. */
	public static void loaded() throws InterruptedException {
		// Expects some dialog to have been shown already; with none, getLatestDialog has nothing
		// to return.
		until(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	/** Runs the main looper until done holds, while the background tasks work. */
	public static void until(BooleanSupplier done) throws InterruptedException {
		// Runs at most 200 rounds with a 25 ms sleep each, about five seconds in all. Each round
		// runs the main looper's queued work, such as results posted back from background threads.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		// One last idle runs work posted after the final check, before the assert.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("timed out", done.getAsBoolean());
	}

	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Waits for the list's rows and lays them out. */
	public static ListView rows(Activity screen, int id, int count) throws InterruptedException {
		ListView list = (ListView) screen.findViewById(id);
		// Waits on the adapter count, because rows can only be laid out once the screen has set
		// its adapter.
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
