package com.cyretec.nlp.members;

import static com.cyretec.nlp.Screens.rowText;
import static com.cyretec.nlp.Screens.rows;
import static com.cyretec.nlp.Screens.started;
import static com.cyretec.nlp.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.cyretec.nlp.NLPTestRunner;
import com.cyretec.nlp.R;
import com.cyretec.nlp.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(NLPTestRunner.class)
public class MembersTest {

	@BeforeClass
	public static void standIn() throws Exception {
		Screens.standIn();
	}

	/** Fills the screen's fields in order and presses its button. */
	static <T extends Activity> T send(T screen, int button, int[] fields, String... values) {
		// Clearing first keeps a toast from an earlier press from satisfying the next wait.
		ShadowToast.reset();
		// Fields and values pair by index, so values needs at least as many entries as fields; any
		// extra values are ignored.
		for (int i = 0; i < fields.length; i++) {
			((EditText) screen.findViewById(fields[i])).setText(values[i]);
		}
		screen.findViewById(button).performClick();
		return screen;
	}

	/**
	 * Field order here is the order in which values are passed to send, so LOGIN takes a name and
	 * then a password.
	 */
	static final int[] LOGIN = { R.id.loginname, R.id.loginpassword };
	static final int[] SIGN_UP = { R.id.signupname, R.id.signupemail, R.id.signuppassword };
	static final int[] FORGOT = { R.id.forgotpasswordeditText };

	static void toast(String text) throws InterruptedException {
		until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void seededMemberLogsInToTheMemberVideos() throws Exception {
		NLPMemberLogin login = Robolectric.setupActivity(NLPMemberLogin.class);
		// The sign-up and forgot buttons are pressed before logging in, and each started intent is
		// read off right away, before the login result.
		login.findViewById(R.id.loginsignupbutton).performClick();
		assertEquals(NLPSignUp.class.getName(), started(login).getComponent().getClassName());
		login.findViewById(R.id.loginforgotpasswordbutton).performClick();
		assertEquals(NLPForgotPassword.class.getName(), started(login).getComponent().getClassName());

		send(login, R.id.loginbutton, LOGIN, "alan", "rapport1");
		// The login result comes after the click returns, so the test waits for a started activity
		// before reading it.
		until(() -> shadowOf(login).peekNextStartedActivity() != null);
		Intent next = started(login);
		assertEquals(NLPMemberVideos.class.getName(), next.getComponent().getClassName());

		NLPMemberVideos videos = Robolectric.buildActivity(NLPMemberVideos.class, next).setup().get();
		ListView list = rows(videos, R.id.videoslist, 2);
		assertEquals("Members: Timelines", rowText(list, 1, R.id.videodynamictextView));
		list.getChildAt(0).findViewById(R.id.videosbutton).performClick();
		// The row button starts an intent whose EXTRA_INTENT carries the play intent, and that
		// inner intent's data string is what is checked.
		assertEquals("vnd.youtube:memberVid01", ((Intent) started(videos).getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
	}

	@Test
	public void newUserSignsUpThenNameAndMailAreTaken() throws Exception {
		NLPSignUp signUp = Robolectric.setupActivity(NLPSignUp.class);
		// a name beyond Latin-1 is kept as typed, so it logs in
		send(signUp, R.id.signupregisterbutton, SIGN_UP, "Łukasz", "kim@mail.example", "secret");
		toast("User Created");
		Intent next = started(signUp);
		assertEquals(NLPMemberLogin.class.getName(), next.getComponent().getClassName());
		NLPMemberLogin login = send(Robolectric.buildActivity(NLPMemberLogin.class, next).setup().get(), R.id.loginbutton, LOGIN, "Łukasz", "secret");
		until(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(NLPMemberVideos.class.getName(), started(login).getComponent().getClassName());

		// a second sign-up in the same run, as after a taken name
		send(signUp, R.id.signupregisterbutton, SIGN_UP, "Łukasz", "other@mail.example", "secret");
		toast("Username already exist!");
		// Only the email repeats the first sign-up here, so the refusal is for the email.
		send(signUp, R.id.signupregisterbutton, SIGN_UP, "kimberly", "kim@mail.example", "secret");
		toast("Email already exist!");
	}

	@Test
	public void knownMailGetsItsPasswordAndTheLogin() throws Exception {
		NLPForgotPassword forgot = Robolectric.setupActivity(NLPForgotPassword.class);
		send(forgot, R.id.forgotpasswordsendbutton, FORGOT, "alan@training.example");
		toast("Password Sent to your Email!");
		assertEquals(NLPMemberLogin.class.getName(), started(forgot).getComponent().getClassName());
	}

	@Test
	public void formsRefuseWhatTheyCheck() throws Exception {
		NLPMemberLogin login = Robolectric.setupActivity(NLPMemberLogin.class);
		// An empty password is refused as missing details, while a wrong one is refused as a bad
		// name or password.
		send(login, R.id.loginbutton, LOGIN, "alan", "");
		toast("Please Enter Details!");
		send(login, R.id.loginbutton, LOGIN, "alan", "wrong");
		toast("Wrong name or password!");

		NLPSignUp signUp = Robolectric.setupActivity(NLPSignUp.class);
		send(signUp, R.id.signupregisterbutton, SIGN_UP, "lee", "", "secret");
		toast("Please Enter Details!");
		// The test expects this address to fail the email check, giving the multi-line message
		// instead of a sign-up.
		send(signUp, R.id.signupregisterbutton, SIGN_UP, "lee", "lee@mail.example.org", "secret");
		toast("Please enter \n valid email");

		NLPForgotPassword forgot = Robolectric.setupActivity(NLPForgotPassword.class);
		send(forgot, R.id.forgotpasswordsendbutton, FORGOT, "nobody");
		toast("Please enter \n valid email");
		send(forgot, R.id.forgotpasswordsendbutton, FORGOT, "nobody@mail.example");
		toast("Invalid Email!");
		// A refused address starts no screen, so started finds nothing.
		assertEquals(null, started(forgot));
	}
}
