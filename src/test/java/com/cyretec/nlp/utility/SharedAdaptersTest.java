/*
 * Tests the shared adapters and helpers directly rather than through the screens that own them:
 * the by-date schedule row adapter, the story list's offline warning, AllConstants and the podcast
 * list's player. Most tests need only an NLPHome activity as the context. The podcast tests call
 * Screens.standIn themselves and register media with ShadowMediaPlayer so that a player can
 * prepare. The podcast adapter's mp field is read directly to follow the player across clicks on
 * its rows.
 */
package com.cyretec.nlp.utility;

import static com.cyretec.nlp.Screens.loaded;
import static com.cyretec.nlp.Screens.rows;
import static com.cyretec.nlp.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyretec.nlp.NLPHome;
import com.cyretec.nlp.NLPTestRunner;
import com.cyretec.nlp.R;
import com.cyretec.nlp.Screens;
import com.cyretec.nlp.constants.AllConstants;
import com.cyretec.nlp.modelclasses.Story;
import com.cyretec.nlp.modelclasses.TrainingSchedule;
import com.cyretec.nlp.resources.NLPProdcasts;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(NLPTestRunner.class)
public class SharedAdaptersTest {

	@Test
	public void scheduleRowsLabelDateTimeAndTitle() {
		NLPHome home = Robolectric.setupActivity(NLPHome.class);
		ArrayList<TrainingSchedule> rows = new ArrayList<TrainingSchedule>();
		rows.add(new TrainingSchedule("2027-01-15", "09:00", "NLP Practitioner", "Anna Lee"));
		// getView with a null convertView and a fresh ListView as parent inflates a new row from
		// the given layout and binds item 0.
		View row = new MyCustomListByDate(home, R.layout.training_schedule_list_row, rows).getView(0, null, new ListView(home));
		assertEquals("Date: 2027-01-15", ((TextView) row.findViewById(R.id.trainingschedulelisttextView1)).getText().toString());
		assertEquals("Time: 09:00", ((TextView) row.findViewById(R.id.trainingschedulelisttextView2)).getText().toString());
		assertEquals("Title: NLP Practitioner", ((TextView) row.findViewById(R.id.trainingschedulelisttextView3)).getText().toString());
	}

	@Test
	public void storyListWarnsWhenOffline() {
		NLPHome home = Robolectric.setupActivity(NLPHome.class);
		// A null active network makes the device report no connection, so myClickHandler shows the
		// warning toast even with an empty story list.
		shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		new StoryCustomList(home, R.layout.story_custom_list, new ArrayList<Story>()).myClickHandler();
		assertEquals("No network connection available.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void allConstantsGivesTheFontOfTheContextPassed() {
		new AllConstants(Robolectric.setupActivity(NLPHome.class));
		assertNotNull(AllConstants.gauthamFont);
	}

	@Test
	public void podcastRowTapPlaysThatRowAndASecondTapPauses() throws Exception {
		Screens.standIn();
		String episode = "http://content.example/sites/default/files/episode2.mp3";
		// MediaInfo(60000, 0) gives the episode a 60000 ms duration and no preparation delay, so
		// preparing its player succeeds.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(episode), new MediaInfo(60000, 0));
		NLPProdcasts podcasts = Robolectric.setupActivity(NLPProdcasts.class);
		ListView list = rows(podcasts, R.id.prodcastlist, 2);
		ProdcastCustomList adapter = (ProdcastCustomList) list.getAdapter();
		// Clicking row 1 starts its episode, and the test waits for playing instead of checking at
		// once.
		list.getChildAt(1).performClick();
		until(() -> adapter.mp.isPlaying());
		MediaPlayer playing = adapter.mp;
		assertEquals(DataSource.toDataSource(episode), shadowOf(playing).getDataSource());
		// rows bound again, as on scrolling, keep the player that plays
		adapter.getView(0, null, list);
		// A second click on the same row pauses the player instead of restarting it, so the player
		// kept from before is the one that stops.
		list.getChildAt(1).performClick();
		until(() -> !playing.isPlaying());
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(playing).getState());
	}

	@Test
	public void podcastThatFailsToPrepareIsTriedAgain() throws Exception {
		Screens.standIn();
		NLPProdcasts podcasts = Robolectric.setupActivity(NLPProdcasts.class);
		ListView list = rows(podcasts, R.id.prodcastlist, 2);
		ProdcastCustomList adapter = (ProdcastCustomList) list.getAdapter();
		// nothing is known of episode 1 yet, so its player can't be prepared
		list.getChildAt(0).performClick();
		// Idling the main looper delivers the failed preparation, after which the row shows its
		// play label again.
		shadowOf(Looper.getMainLooper()).idle();
		loaded();
		assertEquals("Play podcast audio", ((TextView) list.getChildAt(0).findViewById(R.id.prodcastbuttontextView)).getText().toString());
		// Registering episode 1 now lets the next click prepare a player and play.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://content.example/sites/default/files/episode1.mp3"), new MediaInfo(60000, 0));
		list.getChildAt(0).performClick();
		until(() -> adapter.mp.isPlaying());
	}
}
