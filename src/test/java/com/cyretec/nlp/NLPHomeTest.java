/*
 * Checks that the home list shows the six section names in order, and that tapping each row starts
 * the matching section screen.
 */
package com.cyretec.nlp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.cyretec.nlp.aboutus.NLPAboutUs;
import com.cyretec.nlp.members.NLPMemberLogin;
import com.cyretec.nlp.products.NLPProducts;
import com.cyretec.nlp.resources.NLPResources;
import com.cyretec.nlp.success.NLPSuccessHome;
import com.cyretec.nlp.training.NLPTrainingHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(NLPTestRunner.class)
public class NLPHomeTest {

	@Test
	public void homeListsTheSixSectionsAndOpensThem() {
		NLPHome home = Robolectric.setupActivity(NLPHome.class);
		ListView list = (ListView) home.findViewById(R.id.homelist);
		// Builds the rows as child views, so getChildCount and getChildAt can be read without a
		// real window.
		shadowOf(list).populateItems();
		String[] rows = { "About Us", "Training", "Products", "NLP Resources", "Success Stories", "Members" };
		assertEquals(rows.length, list.getChildCount());
		for (int i = 0; i < rows.length; i++) {
			assertEquals(rows[i], ((TextView) list.getChildAt(i).findViewById(R.id.custom_text)).getText().toString());
		}
		Class<?>[] opened = { NLPAboutUs.class, NLPTrainingHome.class, NLPProducts.class, NLPResources.class,
				NLPSuccessHome.class, NLPMemberLogin.class };
		for (int i = 0; i < opened.length; i++) {
			shadowOf(list).performItemClick(i);
			// getNextStartedActivity removes the intent it returns, so each click is checked
			// against the screen it started, not against an earlier one.
			assertEquals(opened[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
