/*
 * Turns the network off for the whole test, then opens ten screens that fetch data and expects
 * each one to show the no-network toast by itself.
 */
package com.cyretec.nlp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.cyretec.nlp.aboutus.NLPAboutUs;
import com.cyretec.nlp.members.NLPMemberVideos;
import com.cyretec.nlp.products.NLPProducts;
import com.cyretec.nlp.resources.NLPArticles;
import com.cyretec.nlp.resources.NLPProdcasts;
import com.cyretec.nlp.resources.NLPVideos;
import com.cyretec.nlp.training.NLPFreeTrainingDetails;
import com.cyretec.nlp.training.NLPTrainingList;
import com.cyretec.nlp.training.NLPTrainingSchedule;
import com.cyretec.nlp.training.TrainingScheduleByDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(NLPTestRunner.class)
public class OfflineTest {

	@Test
	public void everyNetworkScreenSaysSoWithoutANetwork() {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		Class<?>[] screens = { NLPAboutUs.class, NLPProducts.class, NLPArticles.class, NLPVideos.class, NLPProdcasts.class,
				NLPTrainingList.class, NLPFreeTrainingDetails.class, TrainingScheduleByDate.class, NLPTrainingSchedule.class,
				NLPMemberVideos.class };
		for (Class<?> screen : screens) {
			// Cleared before every screen, so the toast read below comes from that screen and not
			// the one before it.
			ShadowToast.reset();
			Robolectric.setupActivity(screen.asSubclass(Activity.class));
			// The screen's simple name is the failure message, so a failure names the screen that
			// missed the toast.
			assertEquals(screen.getSimpleName(), "No network connection available.", ShadowToast.getTextOfLatestToast());
		}
	}
}
