package com.cyretec.nlp.resources;

import static com.cyretec.nlp.Screens.rowText;
import static com.cyretec.nlp.Screens.rows;
import static com.cyretec.nlp.Screens.started;
import static com.cyretec.nlp.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.cyretec.nlp.NLPTestRunner;
import com.cyretec.nlp.R;
import com.cyretec.nlp.Screens;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(NLPTestRunner.class)
public class ResourcesTest {

	@BeforeClass
	public static void standIn() throws Exception {
		Screens.standIn();
	}

	/** Lays documents with empty views over the stand-in's data. */
	static void emptyViews() {
		// The value is a path list joined with the platform's path separator, with the empty-views
		// directory first.
		System.setProperty("standin.data", "src/test/standin-empty" + File.pathSeparator + "stubs/content-service/data");
	}

	@After
	public void storedViews() {
		Screens.stored();
	}

	@Test
	public void menuOpensQuotesVideosAndPodcasts() throws Exception {
		NLPResources menu = Robolectric.setupActivity(NLPResources.class);
		ListView list = rows(menu, R.id.resourceslist, 3);
		// Menu item i must start opened[i], so the array order is the menu's row order.
		Class<?>[] opened = { NLPArticles.class, NLPVideos.class, NLPProdcasts.class };
		for (int i = 0; i < opened.length; i++) {
			shadowOf(list).performItemClick(i);
			assertEquals(opened[i].getName(), started(menu).getComponent().getClassName());
		}
	}

	@Test
	public void quotesShowFlatAndReadMoreShowsTheWholeQuote() throws Exception {
		NLPArticles quotes = Robolectric.setupActivity(NLPArticles.class);
		ListView list = rows(quotes, R.id.articlewishlist, 2);
		// markup stripped and the paragraphs' line breaks flattened to spaces
		assertEquals("The map is not the territory.  Every map leaves something out.", rowText(list, 0, R.id.articletextView));
		list.getChildAt(0).findViewById(R.id.articlereadmoretextView).performClick();
		NLPArticlesDetails details = Robolectric.buildActivity(NLPArticlesDetails.class, started(quotes)).setup().get();
		// The details screen keeps the paragraph breaks that the list row flattens.
		assertTrue(text(details, R.id.articledetailtextView).contains("The map is not the territory.\n\nEvery map"));
	}

	@Test
	public void emptyQuotesViewFallsBackToNode209() throws Exception {
		emptyViews();
		NLPArticles quotes = Robolectric.setupActivity(NLPArticles.class);
		ListView list = rows(quotes, R.id.articlewishlist, 1);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Whatever you can do, begin it.", rowText(list, 0, R.id.articletextView));
	}

	@Test
	public void weeklyVideoIsTheFirstAndPlays() throws Exception {
		NLPVideos videos = Robolectric.setupActivity(NLPVideos.class);
		ListView list = rows(videos, R.id.videoslist, 1);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Week 1: Building Rapport", rowText(list, 0, R.id.videodynamictextView));
		list.getChildAt(0).findViewById(R.id.videosbutton).performClick();
		Intent play = started(videos).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("vnd.youtube:weekVid001", play.getDataString());
	}

	@Test
	public void videosClosedWhileLoadingLeaveNoDialogAndNoList() throws Exception {
		List<Runnable> held = new ArrayList<Runnable>();
		// Tasks handed to the paused AsyncTask executor are held in the list instead of run, so
		// the videos screen can be destroyed while its load is still pending.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		ActivityController<NLPVideos> videos = Robolectric.buildActivity(NLPVideos.class).setup();
		Dialog progress = ShadowDialog.getLatestDialog();
		videos.destroy();
		// Destroying the screen must already have dismissed the progress dialog shown while
		// loading.
		assertFalse(progress.isShowing());
		// The held work runs only now, and idling the main looper delivers its results; the list
		// must still have no adapter.
		held.forEach(Runnable::run);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(((ListView) videos.get().findViewById(R.id.videoslist)).getAdapter());
	}

	@Test
	public void emptyVideosViewFallsBackToNode210() throws Exception {
		emptyViews();
		NLPVideos videos = Robolectric.setupActivity(NLPVideos.class);
		ListView list = rows(videos, R.id.videoslist, 1);
		assertEquals("Learning Video", rowText(list, 0, R.id.videodynamictextView));
		list.getChildAt(0).findViewById(R.id.videosbutton).performClick();
		assertEquals("vnd.youtube:fallbackVid1", ((Intent) started(videos).getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
	}

	@Test
	public void podcastPlayIconOpensAnAudioChooser() throws Exception {
		NLPProdcasts podcasts = Robolectric.setupActivity(NLPProdcasts.class);
		ListView list = rows(podcasts, R.id.prodcastlist, 2);
		assertEquals("Episode 2: Rapport", rowText(list, 1, R.id.prodcaststatictextView));
		list.getChildAt(1).findViewById(R.id.prodcastbutton).performClick();
		Intent chooser = started(podcasts);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent audio = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("http://content.example/sites/default/files/episode2.mp3", audio.getDataString());
		assertEquals("audio/*", audio.getType());
	}
}
