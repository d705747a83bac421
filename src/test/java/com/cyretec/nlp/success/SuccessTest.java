/*
 * Tests the success-stories home menu and the two screens it opens: written testimonials and
 * testimonial videos. Each test clicks a menu row, builds the started screen from its intent,
 * clicks a control inside one row and checks the intent or text that results.
 */
package com.cyretec.nlp.success;

import static com.cyretec.nlp.Screens.rowText;
import static com.cyretec.nlp.Screens.rows;
import static com.cyretec.nlp.Screens.started;
import static com.cyretec.nlp.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.cyretec.nlp.NLPTestRunner;
import com.cyretec.nlp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(NLPTestRunner.class)
public class SuccessTest {

	@Test
	public void storiesReadMoreShowsTheWholeTestimonialOfThatRow() throws Exception {
		NLPSuccessHome home = Robolectric.setupActivity(NLPSuccessHome.class);
		ListView menu = rows(home, R.id.sucessstorylist, 2);
		shadowOf(menu).performItemClick(0);
		NLPSuccessStories stories = Robolectric.buildActivity(NLPSuccessStories.class, started(home)).setup().get();
		ListView list = rows(stories, R.id.storylist, 7);
		assertEquals(7, list.getAdapter().getCount());
		assertEquals("Mei: my sales calls are shorter and kinder.", rowText(list, 2, R.id.storytextView));
		list.getChildAt(2).findViewById(R.id.storycustom_readmoretextview).performClick();
		Intent readMore = started(stories);
		// The read-more click passes the row's position as a string, so row 2 yields "2" and the
		// details screen shows that row's whole testimonial.
		assertEquals("2", readMore.getStringExtra("resulttext"));
		NLPSuccessStoryDetails details = Robolectric.buildActivity(NLPSuccessStoryDetails.class, readMore).setup().get();
		assertEquals("Mei\n\nMy sales calls are shorter and kinder, and more of them end with a yes.",
				text(details, R.id.articledetailtextView).trim());
	}

	@Test
	public void testimonialVideosPlayTheirOwnVideo() throws Exception {
		NLPSuccessHome home = Robolectric.setupActivity(NLPSuccessHome.class);
		shadowOf(rows(home, R.id.sucessstorylist, 2)).performItemClick(1);
		NLPSucessStoryVideos videos = Robolectric.buildActivity(NLPSucessStoryVideos.class, started(home)).setup().get();
		ListView list = rows(videos, R.id.successvideoslist, 6);
		assertEquals(6, list.getAdapter().getCount());
		assertEquals("NLP to Improve Selling Skills", rowText(list, 3, R.id.storyvideotitletextView));
		// getChildAt(3) is the fourth laid-out row, the same row whose title was just checked, so
		// the played video belongs to that title.
		list.getChildAt(3).findViewById(R.id.storyvideosbutton).performClick();
		Intent play = started(videos).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("vnd.youtube:CNt5wuqpSac", play.getDataString());
	}
}
