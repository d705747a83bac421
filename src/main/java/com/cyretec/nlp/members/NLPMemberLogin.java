/*
 * Runs the member login screen. The login button is refused with a toast while either field is
 * empty; otherwise a network check runs and AttemptLogin sends the two fields. The task's steps
 * share the pDialog field: onPreExecute shows it, and onPostExecute dismisses it and then either
 * opens NLPMemberVideos or reports a wrong name or password. The sign-up and forgot-password
 * buttons only start their own screens.
 */
package com.cyretec.nlp.members;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cyretec.nlp.R;
import com.cyretec.nlp.utility.HttpLoginRequester;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Member login: checks the two fields locally, then posts them to LOGIN_URL in the background and
 * opens the member videos when the reply holds the user.
 */
public class NLPMemberLogin extends Activity implements View.OnClickListener {
	private EditText name, pass;
	private Button mLogin, mSignUp, mForgotPassword;
	/**
	 * Created anew in every AttemptLogin.onPreExecute and dismissed in its onPostExecute, so it
	 * refers to the latest attempt's dialog.
	 */
	private ProgressDialog pDialog;
	private static final String LOGIN_URL = "https://portal.example/api/user/login";

	TextView headerText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nlp_member_login);

		Typeface typeface = Typeface.createFromAsset(getBaseContext()
				.getAssets(), "GothamBook.ttf");
		headerText = (TextView) findViewById(R.id.header_text);
		headerText.setText("Member Login");
		headerText.setTypeface(typeface);

		name = (EditText) findViewById(R.id.loginname);
		pass = (EditText) findViewById(R.id.loginpassword);
		name.setTypeface(typeface);
		pass.setTypeface(typeface);

		mLogin = (Button) findViewById(R.id.loginbutton);
		mSignUp = (Button) findViewById(R.id.loginsignupbutton);
		mForgotPassword = (Button) findViewById(R.id.loginforgotpasswordbutton);
		mLogin.setOnClickListener(this);
		mSignUp.setOnClickListener(this);
		mForgotPassword.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.loginbutton:
			// Only an empty field counts as missing; a field holding only spaces passes and is
			// sent as typed.
			if (name.getText().length() == 0 || pass.getText().length() == 0) {
				Toast.makeText(NLPMemberLogin.this, "Please Enter Details!",
						Toast.LENGTH_SHORT).show();
			} else {
				myClickHandler();
			}
			break;
		case R.id.loginsignupbutton:
			startActivity(new Intent(NLPMemberLogin.this, NLPSignUp.class));
			break;
		case R.id.loginforgotpasswordbutton:
			startActivity(new Intent(NLPMemberLogin.this, NLPForgotPassword.class));
			break;
		default:
			break;
		}
	}

	public void myClickHandler() {
		// getActiveNetworkInfo returns null when no network is active, and the null check turns
		// that case into the toast instead of starting a task.
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			new AttemptLogin().execute(LOGIN_URL);
		} else {
			Toast.makeText(getBaseContext(), "No network connection available.",
					Toast.LENGTH_LONG).show();
		}
	}

	class AttemptLogin extends AsyncTask<String, String, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(NLPMemberLogin.this);
			pDialog.setMessage("Logging in...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		/**
		 * An IOException from the request and a JSONException from parsing both fall through to
		 * the final return false.
		 */
		protected Boolean doInBackground(String... args) {
			try {
				String data = HttpLoginRequester.getLoginResponse(args[0],
						name.getText().toString(), pass.getText().toString());
				Log.d("User Details", data);
				// Only a reply holding the user counts as a login.
				new JSONObject(data).getJSONObject("user");
				// Reached only when the reply parses as a JSON object that holds an object under
				// user; that object's contents are not kept.
				return true;
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return false;
		}

		protected void onPostExecute(Boolean loggedIn) {
			// Dismissed before branching, so the dialog closes on both success and failure.
			pDialog.dismiss();
			if (loggedIn) {
				startActivity(new Intent(NLPMemberLogin.this, NLPMemberVideos.class));
			} else {
				Toast.makeText(NLPMemberLogin.this, "Wrong name or password!",
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
