/*
 * Tests the about-us area against the data served by ContentStandIn. It covers the trainer list
 * and detail screens, the text, video and contact screens, the email form, a fixed profile read
 * from assets, and the intro video. The data source is started once for the class, and documents
 * laid by a test are removed after it.
 */
package com.cyretec.nlp.aboutus;

import static com.cyretec.nlp.Screens.loaded;
import static com.cyretec.nlp.Screens.rowText;
import static com.cyretec.nlp.Screens.rows;
import static com.cyretec.nlp.Screens.started;
import static com.cyretec.nlp.Screens.text;
import static com.cyretec.nlp.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.VideoView;

import com.cyretec.nlp.R;
import com.cyretec.nlp.NLPTestRunner;
import com.cyretec.nlp.Screens;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(NLPTestRunner.class)
public class NLPAboutUsTest {

	@BeforeClass
	public static void standIn() throws Exception {
		Screens.standIn();
	}

	@After
	public void stored() {
		// Resets the standin.data property after each test, so a lay in one test can't change the
		// next one.
		Screens.stored();
	}

	NLPAboutUs aboutUs() throws Exception {
		NLPAboutUs aboutUs = Robolectric.setupActivity(NLPAboutUs.class);
		// Waits until the list holds the two trainer rows, so callers can read and click rows
		// right away.
		rows(aboutUs, R.id.list, 2);
		return aboutUs;
	}

	@Test
	public void listsTheTrainersAndOpensTheirDetails() throws Exception {
		NLPAboutUs aboutUs = aboutUs();
		ListView list = (ListView) aboutUs.findViewById(R.id.list);
		assertEquals("We help people change how they think, speak and act.", text(aboutUs, R.id.maintext));
		// the about-us node has no nid, so only the two trainers are rows
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Anna Lee", rowText(list, 0, R.id.custom_text));
		assertEquals("Ben Ortiz", rowText(list, 1, R.id.custom_text));

		shadowOf(list).performItemClick(1);
		Intent details = started(aboutUs);
		ANLPTrainersDetails trainer = Robolectric.buildActivity(ANLPTrainersDetails.class, details).setup().get();
		assertEquals("Ben Ortiz", text(trainer, R.id.header_text));
		assertEquals("NLP Master Practitioner", text(trainer, R.id.trainertextView1));
		assertEquals("Ben coaches sales teams.", text(trainer, R.id.trainertextView2).trim());
		// The image travels as a trainerImage extra, so it is checked on the intent rather than on
		// the screen.
		assertEquals("http://nlp.example/sites/default/files/trainer_ben.png", details.getStringExtra("trainerImage"));

		// a node that can't be read leaves the trainer as shown
		trainer.myClickHandler("999");
		// loaded waits for the request's dialog to close, because a failed read changes no text
		// that could be waited on.
		loaded();
		assertEquals("NLP Master Practitioner", text(trainer, R.id.trainertextView1));

		trainer.myClickHandler("11");
		// Waits for the first field to change before the second is read.
		until(() -> text(trainer, R.id.trainertextView1).equals("Lead Trainer"));
		assertEquals("Anna has taught NLP for twelve years.", text(trainer, R.id.trainertextView2).trim());
	}

	@Test
	public void aTrainerNodeWithoutSubtitleGetsNoRow() throws Exception {
		// The second node has no subtitle, so the screen is expected to keep only the first node.
		Screens.lay("views/custom_trainer.json", "[{\"node_title\":\"Anna Lee\",\"nid\":\"a.png\",\"subtitle\":\"Coach\",\"body\":\"Anna\"},"
				+ "{\"node_title\":\"Ben Ortiz\",\"nid\":\"b.png\",\"body\":\"Ben\"}]");
		NLPAboutUs aboutUs = Robolectric.setupActivity(NLPAboutUs.class);
		loaded();
		ListView list = (ListView) aboutUs.findViewById(R.id.list);
		// Every row that exists must open the first trainer; the count check after the loop then
		// requires exactly one row.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			shadowOf(list).performItemClick(i);
			assertEquals("Anna Lee", started(aboutUs).getStringExtra("trainerName"));
		}
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void whatIsNlpShowsTheTextResource() throws Exception {
		NLPAboutUs aboutUs = aboutUs();
		aboutUs.findViewById(R.id.nlpbutton).performClick();
		NLPDetails details = Robolectric.buildActivity(NLPDetails.class, started(aboutUs)).setup().get();
		String text = text(details, R.id.articledetailtextView);
		assertTrue(text, text.startsWith("What is NLP?"));
		// No raw <b> tag may remain, so markup in the resource has to be rendered rather than
		// shown as text.
		assertTrue(text, !text.contains("<b>"));
	}

	@Test
	public void knowMoreWatchesTheAboutUsVideoAndRefills() throws Exception {
		NLPAboutUs aboutUs = aboutUs();
		aboutUs.findViewById(R.id.knowmorebutton).performClick();
		NLPKnowMore knowMore = Robolectric.buildActivity(NLPKnowMore.class, started(aboutUs)).setup().get();
		assertEquals("We have trained coaches, teams and leaders in NLP since 2005.", text(knowMore, R.id.knowmoretextView).trim());

		knowMore.findViewById(R.id.knowmorebutton).performClick();
		// The started intent wraps the viewing intent under EXTRA_INTENT, as a chooser does, so
		// the video address is read from the inner intent.
		Intent watch = started(knowMore).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("vnd.youtube:aboutVid001", watch.getDataString());

		// Calling myClickHandler again fetches the text anew; the test waits until the shown text
		// becomes the version that starts with The whole story.
		knowMore.myClickHandler();
		until(() -> text(knowMore, R.id.knowmoretextView).startsWith("The whole story"));
	}

	@Test
	public void contactUsOpensTheWebsiteTheCallAndTheForm() throws Exception {
		NLPAboutUs aboutUs = aboutUs();
		aboutUs.findViewById(R.id.contactusbutton).performClick();
		NLPContactUs contact = Robolectric.buildActivity(NLPContactUs.class, started(aboutUs)).setup().get();
		contact.findViewById(R.id.contactusnlplauncherimageView).performClick();
		Intent web = started(contact);
		// started hands out the intents in the order they were started, so the three checks need
		// the three taps in this sequence.
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.training.example", web.getDataString());
		contact.findViewById(R.id.contactusmobileimageView).performClick();
		Intent call = started(contact);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:+6500000000", call.getDataString());
		contact.findViewById(R.id.contactusemailusbutton).performClick();
		assertEquals(NLPEmailUs.class.getName(), started(contact).getComponent().getClassName());
	}

	@Test
	public void emailFormChecksItsFieldsThenPosts() throws Exception {
		NLPEmailUs form = Robolectric.setupActivity(NLPEmailUs.class);
		EditText name = (EditText) form.findViewById(R.id.emailnameeditText);
		EditText email = (EditText) form.findViewById(R.id.emaiemaileditText);
		EditText message = (EditText) form.findViewById(R.id.emailmessageeditText);
		name.setText("Kim");
		message.setText("When is the next course?");
		form.findViewById(R.id.emailsendbutton).performClick();
		// With the email field empty, the form refuses to send and asks for details.
		assertEquals("Please Enter Details!", ShadowToast.getTextOfLatestToast());

		email.setText("kim@Mail.example");
		form.findViewById(R.id.emailsendbutton).performClick();
		// The form's email check refuses an address with an upper-case letter in its domain.
		assertEquals("Please enter \n valid email", ShadowToast.getTextOfLatestToast());

		email.setText("kim@mail.example");
		((RadioButton) form.findViewById(R.id.emailcheckBox3)).setChecked(true);
		// the service can't be reached securely: no certificate of it is trusted
		String trusted = System.getProperty("javax.net.ssl.trustStore");
		// The send is expected to end with the server-problem toast, not a crash or silence.
		System.setProperty("javax.net.ssl.trustStore", "target/no-trust-store");
		try {
			ShadowToast.reset();
			form.findViewById(R.id.emailsendbutton).performClick();
			until(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals("There seems to be some problem with the server please try again!", ShadowToast.getTextOfLatestToast());
		} finally {
			// Restored in finally, so the next send and later tests use the previous store again.
			System.setProperty("javax.net.ssl.trustStore", trusted);
		}

		form.findViewById(R.id.emailsendbutton).performClick();
		until(() -> "Email Sent!".equals(ShadowToast.getTextOfLatestToast()));
		String reply = ShadowLog.getLogsForTag("User Details").get(0).msg;
		// The form logs the reply under User Details; the expected reply has the single key id,
		// whose value is a string of digits.
		assertTrue(reply, reply.matches("\\{\"id\":\"\\d+\"\\}"));
	}

	@Test
	public void fixedTrainerProfileComesFromAssets() {
		// The profile is chosen by a long id extra, and its text comes from the app's assets with
		// no request made.
		Intent third = new Intent().putExtra("id", 2L);
		NLPTrainersDetails trainer = Robolectric.buildActivity(NLPTrainersDetails.class, third).setup().get();
		assertTrue(text(trainer, R.id.trainertextView1).startsWith("Max Turner"));
		assertTrue(text(trainer, R.id.trainertextView2).startsWith("Max coaches sales teams"));
		// The picture is set as the view's background from a drawable resource and is checked by
		// the resource it was created from.
		assertEquals(R.drawable.big_vernon, shadowOf(trainer.findViewById(R.id.trainerimageView).getBackground()).getCreatedFromResId());
	}

	@Test
	public void introVideoPlaysAndFinishes() {
		VideoPlayer player = Robolectric.setupActivity(VideoPlayer.class);
		VideoView video = (VideoView) player.findViewById(R.id.surfacevideoview);
		// The video is a raw resource inside the app package, so it plays without a network.
		assertEquals("android.resource://com.cyretec.nlp/raw/final_corp_intro", shadowOf(video).getVideoURIString());
		assertTrue(video.isPlaying());
		// Firing the completion listener by hand marks the end of playback, after which the player
		// must finish.
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		assertTrue(player.isFinishing());
	}
}
