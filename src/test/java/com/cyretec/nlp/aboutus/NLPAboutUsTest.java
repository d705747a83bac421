package com.cyretec.nlp.aboutus;

import static com.cyretec.nlp.Screens.rowText;
import static com.cyretec.nlp.Screens.rows;
import static com.cyretec.nlp.Screens.started;
import static com.cyretec.nlp.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.cyretec.nlp.R;
import com.cyretec.nlp.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NLPAboutUsTest {

	@BeforeClass
	public static void standIn() throws Exception {
		Screens.standIn();
	}

	@Test
	public void listsTheTrainersAndOpensTheirDetails() throws Exception {
		NLPAboutUs aboutUs = Robolectric.setupActivity(NLPAboutUs.class);
		ListView list = rows(aboutUs, R.id.list, 2);
		assertEquals("We help people change how they think, speak and act.", text(aboutUs, R.id.maintext));
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Anna Lee", rowText(list, 0, R.id.custom_text));
		assertEquals("Ben Ortiz", rowText(list, 1, R.id.custom_text));

		shadowOf(list).performItemClick(1);
		Intent details = started(aboutUs);
		assertEquals("NLP Master Practitioner", details.getStringExtra("trainerSubtitle"));
		ANLPTrainersDetails trainer = Robolectric.buildActivity(ANLPTrainersDetails.class, details).setup().get();
		assertEquals("Ben Ortiz", text(trainer, R.id.header_text));
		assertEquals("Ben coaches sales teams.", text(trainer, R.id.trainertextView2).trim());
	}
}
